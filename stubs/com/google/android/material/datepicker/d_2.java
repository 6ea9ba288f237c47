// Stand-in for the obfuscated material datepicker date validator (one point in time, in
// milliseconds) that ParcelCreatorFactory builds for code 17 and reads inside code 16.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreatorFactory;

public class d_2 implements Parcelable {
    public static final Parcelable.Creator<d_2> CREATOR = new ParcelCreatorFactory(17);

    public final long point;

    public d_2(long point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.point);
    }
}
