// Stand-in for the obfuscated material datepicker month (a year and a month) that
// ParcelCreatorFactory builds for code 18 and reads inside code 16.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreatorFactory;

public class p_2 implements Parcelable {
    public static final Parcelable.Creator<p_2> CREATOR = new ParcelCreatorFactory(18);

    public final int year;
    public final int month;

    public p_2(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static p_2 a(int year, int month) {
        return new p_2(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.month);
    }
}
