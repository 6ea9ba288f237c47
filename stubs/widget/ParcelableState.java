// Stand-in for the outside widget library's saved state that ParcelCreatorFactory builds for code 14.
package widget;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableState implements Parcelable {
    public int state;

    public ParcelableState(Parcel in) {
        this.state = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
    }
}
