// Stand-in for the outside widget library's snapshot state that ParcelCreatorFactory builds for code 13.
package widget;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableSnapshot implements Parcelable {
    public String key;
    public int position;

    public ParcelableSnapshot(Parcel in) {
        this.key = in.readString();
        this.position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeInt(this.position);
    }
}
