// Stand-in for the outside library's range state that ParcelCreatorFactory builds for code 5.
package state;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableRange implements Parcelable {
    public int start;
    public int end;

    public ParcelableRange(Parcel in) {
        this.start = in.readInt();
        this.end = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.start);
        dest.writeInt(this.end);
    }
}
