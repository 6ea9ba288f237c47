/*
 * Saved state of two ints and an optional int array. `writeToParcel` writes rowIndex, columnIndex,
 * the array length and then each element, and the Parcel constructor reads them back in exactly
 * that order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class IntArrayState implements Parcelable {
    public int rowIndex;
    public int columnIndex;
    public int[] items;

    public static final Parcelable.Creator<IntArrayState> CREATOR = new ParcelCreatorFactory(0);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rowIndex);
        dest.writeInt(this.columnIndex);
        // A null array is written as length 0.
        int length = this.items != null ? this.items.length : 0;
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            dest.writeInt(this.items[i]);
        }
    }

    public IntArrayState(Parcel in) {
        this.rowIndex = in.readInt();
        this.columnIndex = in.readInt();
        int length = in.readInt();
        // Length 0 leaves items null, so an empty array comes back as null rather than empty.
        if (length > 0) {
            this.items = new int[length];
            for (int i = 0; i < length; i++) {
                this.items[i] = in.readInt();
            }
        }
    }
}
