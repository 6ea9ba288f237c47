/*
 * A single Parcelable.Creator class that serves many parcelable types, chosen by the integer type
 * given at construction. `createFromParcel` and `newArray` switch on the same codes, so each code
 * builds one class and arrays of that class. Any code outside 0 to 20 falls to ParcelImpl's
 * creator. Classes expose an instance as their CREATOR, such as IntArrayState with 0, RectState
 * with 1 and ViewState with 2.
 */
package app.parcel;

import state.ParcelableBounds;
import state.ParcelableInsets;
import state.ParcelableItem;
import state.ParcelableRange;

import model.ParcelableNode;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.versionedparcelable.ParcelImpl;

import widget.ParcelableState;
import widget.ParcelableOffset;
import widget.ParcelableSnapshot;

import com.google.android.material.datepicker.p_2;

public final class ParcelCreatorFactory implements Parcelable.Creator {
    /**
     * Fixed at construction, so one instance always produces the same class.
     */
    public final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each code here must match the same code in `newArray`, so a new type needs a case in
        // both switches.
        switch (type) {
            case 0:
                return new IntArrayState(parcel);
            case 1:
                return new RectState(parcel);
            case 2:
                return new ViewState(parcel);
            case 3:
                return new ParcelableInsets(parcel);
            case 4:
                return new ParcelableBounds(parcel);
            case 5:
                return new ParcelableRange(parcel);
            case 6:
                return new ParcelableItem(parcel);
            case 7:
                return new ParcelableNode(parcel);
            case 8:
                // Delegates to ActivityResult's own creator instead of calling a constructor.
                return ActivityResult.CREATOR.createFromParcel(parcel);
            case 9:
                return new androidx.fragment.app.b(parcel);
            case 10:
                return new androidx.fragment.app.B_2(parcel);
            case 11:
                return new androidx.fragment.app.G_2(parcel);
            case 12:
                return new androidx.fragment.app.J_2(parcel);
            case 13:
                return new ParcelableSnapshot(parcel);
            case 14:
                return new ParcelableState(parcel);
            case 15:
                return new ParcelableOffset(parcel);
            case 16:
                // The writer must put these four parcelables and the int in this order: start,
                // end, current, validator, then the int. The constructor takes them in a different
                // order, with validator before current.
                p_2 start = (p_2) parcel.readParcelable(p_2.class.getClassLoader());
                p_2 end = (p_2) parcel.readParcelable(p_2.class.getClassLoader());
                p_2 current = (p_2) parcel.readParcelable(p_2.class.getClassLoader());
                com.google.android.material.datepicker.d_2 validator = (com.google.android.material.datepicker.d_2) parcel.readParcelable(com.google.android.material.datepicker.d_2.class.getClassLoader());
                int readInt = parcel.readInt();
                return new com.google.android.material.datepicker.b(start, end, validator, current, readInt);
            case 17:
                // Rebuilt from a single long.
                return new com.google.android.material.datepicker.d_2(parcel.readLong());
            case 18:
                // Java evaluates arguments left to right, so the first int read becomes the first
                // argument.
                return p_2.a(parcel.readInt(), parcel.readInt());
            case 19:
                return new support.SavedState(parcel);
            case 20:
                return new extra.ParcelableTags(parcel);
            default:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array typed to the class that `createFromParcel` builds for this code, with
        // all `size` slots null.
        switch (type) {
            case 0:
                return new IntArrayState[size];
            case 1:
                return new RectState[size];
            case 2:
                return new ViewState[size];
            case 3:
                return new ParcelableInsets[size];
            case 4:
                return new ParcelableBounds[size];
            case 5:
                return new ParcelableRange[size];
            case 6:
                return new ParcelableItem[size];
            case 7:
                return new ParcelableNode[size];
            case 8:
                return new ActivityResult[size];
            case 9:
                return new androidx.fragment.app.b[size];
            case 10:
                return new androidx.fragment.app.B_2[size];
            case 11:
                return new androidx.fragment.app.G_2[size];
            case 12:
                return new androidx.fragment.app.J_2[size];
            case 13:
                return new ParcelableSnapshot[size];
            case 14:
                return new ParcelableState[size];
            case 15:
                return new ParcelableOffset[size];
            case 16:
                return new com.google.android.material.datepicker.b[size];
            case 17:
                return new com.google.android.material.datepicker.d_2[size];
            case 18:
                return new p_2[size];
            case 19:
                return new support.SavedState[size];
            case 20:
                return new extra.ParcelableTags[size];
            default:
                return new ParcelImpl[size];
        }
    }
}
