// Stand-in for the obfuscated androidx.fragment launched-request record that ParcelCreatorFactory
// builds for code 12.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public class J_2 implements Parcelable {
    public String who;
    public int requestCode;

    public J_2(Parcel in) {
        this.who = in.readString();
        this.requestCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.who);
        dest.writeInt(this.requestCode);
    }
}
