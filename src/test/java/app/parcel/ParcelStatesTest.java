/*
 * Robolectric tests that write parcelable states into a real Parcel and read them back through
 * their creators, checking each field survives and how null, empty and out-of-range inputs return.
 * They also check that ParcelCreatorFactory maps codes 0 to 20 onto one type each, with ParcelImpl
 * outside that range, and how ParcelableSparseArray grows its values and, built around a view,
 * sets visibility as an animation listener. The roundTrip helper is shared by most tests and
 * recycles its parcel whatever happens.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.datepicker.b;
import com.google.android.material.datepicker.d_2;
import com.google.android.material.datepicker.p_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parcelable states, their creators and the sparse array. */
@RunWith(RobolectricTestRunner.class)
public class ParcelStatesTest {

    /**
     * Rewinding to 0 between write and read is needed or the creator would start at the end; the
     * finally recycles even when reading throws, as the gravity case does.
     */
    private static <T> T roundTrip(Parcelable source, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            source.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static IntArrayState intState(int row, int column, int[] items) {
        // The state is made by reading an empty parcel and its fields are then overwritten by
        // hand; the parcel is recycled at once.
        Parcel empty = Parcel.obtain();
        IntArrayState state = new IntArrayState(empty);
        empty.recycle();
        state.rowIndex = row;
        state.columnIndex = column;
        state.items = items;
        return state;
    }

    @Test
    public void intArrayStateReadsBackItsFieldsAndNullForNullOrEmptyItems() {
        IntArrayState back = roundTrip(intState(3, 4, new int[]{5, 6, 7}), IntArrayState.CREATOR);
        assertEquals(3, back.rowIndex);
        assertEquals(4, back.columnIndex);
        assertArrayEquals(new int[]{5, 6, 7}, back.items);

        // A null array and a zero-length array both read back as null, and the column after the
        // empty array still reads as 2.
        assertNull(roundTrip(intState(1, 2, null), IntArrayState.CREATOR).items);
        IntArrayState empty = roundTrip(intState(1, 2, new int[0]), IntArrayState.CREATOR);
        assertNull(empty.items);
        assertEquals(2, empty.columnIndex);
    }

    @Test
    public void viewStateReadsBackPositionAndExtras() {
        ViewState state = new ViewState();
        state.position = 9;
        state.extras = new Bundle();
        state.extras.putString("key", "value");

        ViewState back = roundTrip(state, ViewState.CREATOR);
        assertEquals(9, back.position);
        assertEquals("value", back.extras.getString("key"));
        // The read state's superState is the shared EMPTY, while a state built from EMPTY holds no
        // super state.
        assertSame(ViewState.EMPTY, back.superState);
        assertNull(new ViewState(ViewState.EMPTY).superState);
    }

    @Test
    public void rectStateReadsBackGravityRectsAndSparseEntries() {
        RectState state = new RectState(ViewState.EMPTY);
        state.position = 2;
        state.gravity = 2;
        state.weight = 0.5f;
        state.rects = new Rect[]{new Rect(1, 2, 3, 4), new Rect(5, 6, 7, 8)};
        state.sparseRects = new ParcelableSparseArray();
        // Capacity 0 gives 11 slots; only slot 3 is filled, so the read-back checks slots 0 and 10
        // for null.
        state.sparseRects.ensureCapacity(0);
        ((IntArrayState[]) state.sparseRects.values)[3] = intState(7, 8, new int[]{9});

        RectState back = roundTrip(state, RectState.CREATOR);
        assertEquals(2, back.position);
        assertEquals(2, back.gravity);
        assertEquals(0.5f, back.weight, 0f);
        assertArrayEquals(state.rects, back.rects);
        IntArrayState[] entries = (IntArrayState[]) back.sparseRects.values;
        // All 11 slots return, empty ones as null.
        assertEquals(11, entries.length);
        assertEquals(7, entries[3].rowIndex);
        assertArrayEquals(new int[]{9}, entries[3].items);
        assertNull(entries[0]);
        assertNull(entries[10]);

        // A gravity outside ArrayUtils.values is written as index -1, which the reader rejects.
        RectState plain = new RectState(ViewState.EMPTY);
        // A fresh RectState's default gravity is outside that table, so the read throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> roundTrip(plain, RectState.CREATOR));
    }

    @Test
    public void factoryBuildsTheTypeOfEachCodeAndItsArrays() {
        Class<?>[] types = {IntArrayState.class, RectState.class, ViewState.class,
                state.ParcelableInsets.class, state.ParcelableBounds.class, state.ParcelableRange.class,
                state.ParcelableItem.class, model.ParcelableNode.class, androidx.activity.result.ActivityResult.class,
                androidx.fragment.app.b.class, androidx.fragment.app.B_2.class, androidx.fragment.app.G_2.class,
                androidx.fragment.app.J_2.class, widget.ParcelableSnapshot.class, widget.ParcelableState.class,
                widget.ParcelableOffset.class, b.class, d_2.class, p_2.class, support.SavedState.class,
                extra.ParcelableTags.class};
        // Reading an empty parcel is enough to get an instance of each code's type, and newArray
        // must return an array of that exact component type.
        for (int code = 0; code <= 20; code++) {
            ParcelCreatorFactory factory = new ParcelCreatorFactory(code);
            Parcel parcel = Parcel.obtain();
            Object built = factory.createFromParcel(parcel);
            parcel.recycle();
            assertSame("code " + code, types[code], built.getClass());
            Object[] array = factory.newArray(3);
            assertEquals(3, array.length);
            assertSame("code " + code, types[code], array.getClass().getComponentType());
        }
        assertTrue(IntArrayState.CREATOR.newArray(1) instanceof IntArrayState[]);
        assertTrue(RectState.CREATOR.newArray(1) instanceof RectState[]);
        assertTrue(ViewState.CREATOR.newArray(1) instanceof ViewState[]);
        // Codes outside 0..20 fall to ParcelImpl.
        assertTrue(new ParcelCreatorFactory(21).newArray(1) instanceof ParcelImpl[]);
        Parcel parcel = Parcel.obtain();
        // -1 is also outside the range and reads to a ParcelImpl.
        assertSame(ParcelImpl.class, new ParcelCreatorFactory(-1).createFromParcel(parcel).getClass());
        parcel.recycle();
    }

    @Test
    public void factoryReadsConstraintsAndMonthInWrittenOrder() {
        // Every field gets a distinct value so a swap in read order would show: start 2020/1, end
        // 2021/12, current 2020/6, point 99 and first day 2.
        b constraints = new b(p_2.a(2020, 1), p_2.a(2021, 12), new d_2(99L), p_2.a(2020, 6), 2);
        b back = (b) roundTrip(constraints, new ParcelCreatorFactory(16));
        assertEquals(2020, back.start.year);
        assertEquals(12, back.end.month);
        assertEquals(6, back.current.month);
        assertEquals(99L, back.validator.point);
        assertEquals(2, back.firstDayOfWeek);

        // Code 18 reads the other type alone; year and month return as given.
        p_2 month = (p_2) roundTrip(p_2.a(2024, 3), new ParcelCreatorFactory(18));
        assertEquals(2024, month.year);
        assertEquals(3, month.month);
    }

    @Test
    public void sparseArrayGrowsAsItsCommentsSay() {
        ParcelableSparseArray array = new ParcelableSparseArray();
        array.ensureCapacity(0);
        assertEquals(11, ((IntArrayState[]) array.values).length);

        ParcelableSparseArray twenty = new ParcelableSparseArray();
        twenty.ensureCapacity(20);
        // Asking for 20 gives exactly 21 slots.
        assertEquals(21, ((IntArrayState[]) twenty.values).length);

        // In batch mode the length doubles until desired fits: 11 with 30 grows to 44, keeping entries.
        IntArrayState kept = intState(1, 1, null);
        ((IntArrayState[]) array.values)[5] = kept;
        array.batchMode = true;
        array.ensureCapacity(30);
        // 11 doubles to 22, which cannot hold 30, then to 44; slot 5 is copied across, and 43
        // later fits without growth.
        assertEquals(44, ((IntArrayState[]) array.values).length);
        assertSame(kept, ((IntArrayState[]) array.values)[5]);
        array.ensureCapacity(43);
        assertEquals(44, ((IntArrayState[]) array.values).length);

        // Outside batch mode the doubled length is capped by size.
        ParcelableSparseArray capped = new ParcelableSparseArray();
        capped.ensureCapacity(0);
        capped.size = 30;
        capped.ensureCapacity(25);
        // Asked for 25 with size 30, the array ends at the size, 30 slots.
        assertEquals(30, ((IntArrayState[]) capped.values).length);
        // A size that cannot hold desired does not cap: 30 with 40 grows to 60.
        capped.ensureCapacity(40);
        // 30 doubles to 60, which holds 40.
        assertEquals(60, ((IntArrayState[]) capped.values).length);
    }

    @Test
    public void sparseArrayAsListenerSetsTheViewVisibility() {
        ActionBarContextView view = new ActionBarContextView(RuntimeEnvironment.getApplication());
        view.setVisibility(View.INVISIBLE);
        ParcelableSparseArray listener = new ParcelableSparseArray(view);
        // size carries the visibility applied when the animation ends, here GONE.
        listener.size = View.GONE;
        view.visibilityAnimator = view.animate();

        listener.onAnimationStart(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        listener.onAnimationEnd(view);
        // The end clears the view's visibilityAnimator and applies the stored GONE.
        assertNull(view.visibilityAnimator);
        assertEquals(View.GONE, view.getVisibility());

        // Once cancelled, the end leaves the view alone until the next start.
        listener.onAnimationStart(view);
        view.visibilityAnimator = view.animate();
        listener.onAnimationCancel(view);
        // After a cancel the end changes neither visibility nor the animator; the next start
        // resets that, so a later end applies GONE again.
        listener.onAnimationEnd(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.visibilityAnimator != null);
        listener.onAnimationStart(view);
        listener.onAnimationEnd(view);
        assertEquals(View.GONE, view.getVisibility());
    }
}
