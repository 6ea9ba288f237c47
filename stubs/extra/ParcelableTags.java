// Stand-in for the outside library's tag list state that ParcelCreatorFactory builds for code 20.
package extra;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelableTags implements Parcelable {
    public ArrayList<String> tags;

    public ParcelableTags(Parcel in) {
        this.tags = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.tags);
    }
}
