// Stand-in for the obfuscated androidx.activity result class (a result code and its data intent)
// that ParcelCreatorFactory builds for code 8.
package androidx.activity.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable {
    public int resultCode;
    public Intent data;

    public a_2(Parcel in) {
        this.resultCode = in.readInt();
        this.data = in.readParcelable(Intent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeParcelable(this.data, flags);
    }
}
