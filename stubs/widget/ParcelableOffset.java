// Stand-in for the outside widget library's offset state that ParcelCreatorFactory builds for code 15.
package widget;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableOffset implements Parcelable {
    public int offset;

    public ParcelableOffset(Parcel in) {
        this.offset = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.offset);
    }
}
