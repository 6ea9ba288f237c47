// Stand-in for the obfuscated androidx.fragment manager state (the active fragment keys) that
// ParcelCreatorFactory builds for code 10.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B_2 implements Parcelable {
    public ArrayList<String> active;

    public B_2(Parcel in) {
        this.active = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.active);
    }
}
