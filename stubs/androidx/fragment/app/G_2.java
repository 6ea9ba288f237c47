// Stand-in for the obfuscated androidx.fragment state of one fragment that ParcelCreatorFactory
// builds for code 11.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public class G_2 implements Parcelable {
    public String className;
    public String who;

    public G_2(Parcel in) {
        this.className = in.readString();
        this.who = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.className);
        dest.writeString(this.who);
    }
}
