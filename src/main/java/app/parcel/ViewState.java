/*
 * Base saved state that parcels a position and an optional Bundle, in that order. EMPTY marks "no
 * parent state". The Parcel constructor stores EMPTY because the parcel holds no parent state, and
 * the copy constructor turns EMPTY back into null.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ViewState implements Parcelable {

    public static final ViewState EMPTY = new ViewState();
    public static final Parcelable.Creator<ViewState> CREATOR = new ParcelCreatorFactory(2);

    public final Parcelable superState;
    public int position;
    public Bundle extras;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeParcelable(this.extras, flags);
    }

    public ViewState() {
        this.superState = null;
    }

    public ViewState(ViewState superState) {
        this.superState = superState == EMPTY ? null : superState;
    }

    public ViewState(Parcel in) {
        this.superState = EMPTY;
        this.position = in.readInt();
        // Uses the class loader of the runtime class, so a subclass such as RectState reads with
        // its own loader.
        this.extras = in.readParcelable(getClass().getClassLoader());
    }
}
