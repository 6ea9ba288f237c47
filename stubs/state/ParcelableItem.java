// Stand-in for the outside library's item state that ParcelCreatorFactory builds for code 6.
package state;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem implements Parcelable {
    public long id;
    public String label;

    public ParcelableItem(Parcel in) {
        this.id = in.readLong();
        this.label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.label);
    }
}
