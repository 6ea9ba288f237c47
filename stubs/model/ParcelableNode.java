// Stand-in for the outside library's tree node state that ParcelCreatorFactory builds for code 7.
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableNode implements Parcelable {
    public String name;
    public int depth;

    public ParcelableNode(Parcel in) {
        this.name = in.readString();
        this.depth = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.depth);
    }
}
