/*
 * Extends ViewState with a gravity, a weight, an optional Rect array and an optional sparse list
 * of IntArrayState. `writeToParcel` writes the parent fields first, then gravity as an index, the
 * weight, the rect count and each rect, and then the slot count and each slot. The Parcel
 * constructor reads them back in that order.
 */
package app.parcel;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import util.ArrayUtils;

public final class RectState extends ViewState {

    public Rect[] rects;
    public int gravity;
    public float weight;
    public ParcelableSparseArray sparseRects;

    public static final Parcelable.Creator<RectState> CREATOR = new ParcelCreatorFactory(1);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The index written here is turned back into a value on reading through the first two
        // entries of `ArrayUtils.values`, so it must be 0 or 1.
        dest.writeInt(ArrayUtils.toIndex(this.gravity));
        dest.writeFloat(this.weight);
        int length = this.rects != null ? this.rects.length : 0;
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            this.rects[i].writeToParcel(dest, 1);
        }
        ParcelableSparseArray sparseArray = this.sparseRects;
        // Counts every slot of the backing array, including null slots, which are written as null
        // parcelables.
        length = sparseArray != null && ((IntArrayState[]) sparseArray.values) != null ? ((IntArrayState[]) sparseArray.values).length : 0;
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            IntArrayState state = null;
            ParcelableSparseArray sparseArray1 = this.sparseRects;
            if (((IntArrayState[]) sparseArray1.values) != null && i < ((IntArrayState[]) sparseArray1.values).length && i >= 0) {
                state = ((IntArrayState[]) sparseArray1.values)[i];
            }
            dest.writeParcelable(state, flags);
        }
    }

    public RectState(Parcel in) {
        super(in);
        // The stored value is looked up by the index written in the parcel
        int[] copy = new int[2];
        System.arraycopy(ArrayUtils.values, 0, copy, 0, 2);
        this.gravity = copy[in.readInt()];
        this.weight = in.readFloat();
        int length = in.readInt();
        if (length > 0) {
            this.rects = new Rect[length];
            for (int i = 0; i < length; i++) {
                this.rects[i] = new Rect();
                this.rects[i].readFromParcel(in);
            }
        }
        int length2 = in.readInt();
        if (length2 > 0) {
            // The first `ensureCapacity` call allocates 11 slots, so three stored entries come
            // back in an 11-slot array that a later write emits as 11 entries.
            this.sparseRects = new ParcelableSparseArray();
            for (int i = 0; i < length2; i++) {
                IntArrayState state = (IntArrayState) in.readParcelable(RectState.class.getClassLoader());
                ParcelableSparseArray sparseArray = this.sparseRects;
                // Batch mode around `ensureCapacity` skips the cap by `size`, which is 0 on this
                // new instance.
                sparseArray.batchMode = true;
                sparseArray.ensureCapacity(i);
                ((IntArrayState[]) sparseArray.values)[i] = state;
                sparseArray.batchMode = false;
            }
        }
    }
    
    /**
     * Builds a state on top of `superState` with no gravity, weight or rects set.
     */
    public RectState(ViewState superState) {
        super(superState);
    }
}
