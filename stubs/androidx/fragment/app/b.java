// Stand-in for the obfuscated androidx.fragment back-stack record state that ParcelCreatorFactory
// builds for code 9.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public class b implements Parcelable {
    public int[] ops;
    public String name;

    public b(Parcel in) {
        this.ops = in.createIntArray();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.ops);
        dest.writeString(this.name);
    }
}
