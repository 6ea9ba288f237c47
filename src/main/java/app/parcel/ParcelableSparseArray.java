/*
 * Serves two unrelated roles through the same fields. As an animator listener, `values` holds an
 * ActionBarContextView, `size` the visibility applied when the animation ends, and `batchMode`
 * records a cancel. As a growable IntArrayState array, used by RectState, `values` holds the array
 * and `batchMode` turns off the size cap in `ensureCapacity`.
 */
package app.parcel;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.Arrays;

public final class ParcelableSparseArray implements ViewPropertyAnimatorListener {
    public Object values;
    public int size;
    public boolean batchMode;

    public ParcelableSparseArray() {
    }

    @Override
    public void onAnimationEnd(View view) {
        // A cancelled animation still ends, but then skips the final visibility change.
        // `onAnimationStart` clears the flag for the next run.
        if (this.batchMode) {
            return;
        }
        // The cast fails unless this object was built with the ActionBarContextView constructor.
        ActionBarContextView actionBarContextView = (ActionBarContextView) this.values;
        actionBarContextView.visibilityAnimator = null;
        ActionBarContextView.applyVisibility(actionBarContextView, this.size);
    }

    @Override
    public void onAnimationStart(View view) {
        ActionBarContextView.makeVisible((ActionBarContextView) values);
        batchMode = false;
    }

    @Override
    public void onAnimationCancel(View view) {
        batchMode = true;
    }

    public void ensureCapacity(int desired) {
        IntArrayState[] currentArray = (IntArrayState[]) values;
        if (null == currentArray) {
            // The first allocation has at least 11 slots. For example, desired 3 gives max(3, 10)
            // + 1 = 11.
            int initial = Math.max(desired, 10) + 1;
            values = new IntArrayState[initial];
            Arrays.fill((IntArrayState[]) values, null);
            return;
        }
        if (desired >= currentArray.length) {
            int newSize = currentArray.length;
            // Doubles until index `desired` fits. For example, length 11 and desired 15 gives 22,
            // which the cap below reduces to 16 when size is 16.
            while (newSize <= desired) {
                newSize *= 2;
            }
            // Outside batch mode the new length is capped by size, when size holds desired
            if (!batchMode && size > desired) {
                newSize = Math.min(newSize, size);
            }
            values = new IntArrayState[newSize];
            System.arraycopy(currentArray, 0, (IntArrayState[]) values, 0, currentArray.length);
            Arrays.fill((IntArrayState[]) values, currentArray.length, ((IntArrayState[]) values).length, null);
        }
    }

    public ParcelableSparseArray(ActionBarContextView values) {
        this.values = values;
        this.batchMode = false;
    }
}
