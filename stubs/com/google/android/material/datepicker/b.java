// Stand-in for the obfuscated material datepicker calendar constraints that ParcelCreatorFactory
// builds for code 16. It is written as start, end, current, validator, first day, the order that
// code 16 reads back; the constructor takes the validator before current.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class b implements Parcelable {
    public final p_2 start;
    public final p_2 end;
    public final d_2 validator;
    public final p_2 current;
    public final int firstDayOfWeek;

    public b(p_2 start, p_2 end, d_2 validator, p_2 current, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.current = current;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.start, 0);
        dest.writeParcelable(this.end, 0);
        dest.writeParcelable(this.current, 0);
        dest.writeParcelable(this.validator, 0);
        dest.writeInt(this.firstDayOfWeek);
    }
}
