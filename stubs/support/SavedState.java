// Stand-in for the outside support library's saved state that ParcelCreatorFactory builds for code 19.
package support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SavedState implements Parcelable {
    public Bundle values;

    public SavedState(Parcel in) {
        this.values = in.readBundle(SavedState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.values);
    }
}
