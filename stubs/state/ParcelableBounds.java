// Stand-in for the outside library's bounds state that ParcelCreatorFactory builds for code 4.
package state;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableBounds implements Parcelable {
    public int width;
    public int height;

    public ParcelableBounds(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }
}
