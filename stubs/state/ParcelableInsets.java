// Stand-in for the outside library's insets state that ParcelCreatorFactory builds for code 3.
package state;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableInsets implements Parcelable {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public ParcelableInsets(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.right = in.readInt();
        this.bottom = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.right);
        dest.writeInt(this.bottom);
    }
}
