/*
 * Robolectric tests that pin down several small launcher parts: lane rects cut from a layout
 * manager's height, scroller variants chosen by kind, the TaskRunnable kinds, the null check,
 * SheetStateListener's state handling and two view holders. Views are built on the Robolectric
 * application or a set-up activity and sized by hand through the layout helper where numbers
 * matter. Tests touching shared statics, the executor registry and EmojiCompat, restore them in
 * finally blocks so later tests start clean.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.action.SheetStateListener;
import app.emoji.Checks;
import app.emoji.TaskRunnable;
import app.parcel.DisplayScaler;
import app.parcel.RectLayout;
import app.view.AppViewHolder;
import app.view.FrameHolder;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.owen.tvrecyclerview.BaseLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

import scheduling.Registry;

/** RectLayout, DisplayScaler, TaskRunnable and Checks, SheetStateListener and the view holders. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * EXACTLY specs force the view to exactly width by height whatever it prefers, and layout at
     * the origin places it there.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void rectLayoutSplitsLayoutManagerHeightIntoLanesAndOffsetsThem() {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setPadding(10, 20, 0, 30);
        BaseLayoutManager manager = new BaseLayoutManager();
        recyclerView.setLayoutManager(manager);
        // With zero items the RecyclerView never asks for a holder, so the null is unused; the
        // adapter only lets a layout pass run.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });
        layout(recyclerView, 500, 1000);
        // The manager keeps the full height, padding included, which RectLayout then reduces.
        assertEquals(1000, manager.layoutHeight);

        // 1000 less 20 and 30 over 4 lanes is 237.5; lanes stack down from the padding, zero wide.
        RectLayout lanes = new RectLayout(manager, 4);
        assertEquals(237.5f, lanes.itemSize, 0f);
        Rect[] rects = (Rect[]) lanes.paint;
        // The numbers fit a top of 20 plus i lane sizes cut to an int and a bottom 237 below it:
        // lane 3 starts at 20 + 3 × 237.5 = 732.5, kept as 732, and ends at 969.
        assertEquals(new Rect(10, 20, 10, 257), rects[0]);
        assertEquals(new Rect(10, 257, 10, 494), rects[1]);
        assertEquals(new Rect(10, 732, 10, 969), rects[3]);

        lanes.callback = new Object();
        lanes.cachedText = "text";
        // Here the offset replaces each rect's left and right, so lane 1 moves from x 10 to x 40
        // with top and bottom kept; callback and cachedText were set just before so their nulls
        // show the offset also clears them.
        lanes.offsetAll(40);
        assertEquals(new Rect(40, 257, 40, 494), rects[1]);
        assertNull(lanes.callback);
        assertNull(lanes.cachedText);

        // Orientation 2 is vertical: each rect moves its top to the offset and collapses its height.
        Rect[] given = {new Rect(0, 5, 50, 60), new Rect(50, 5, 100, 60)};
        // scratchRects gets one slot per given rect.
        RectLayout vertical = new RectLayout(2, given, 50f);
        assertEquals(2, ((Rect[]) vertical.scratchRects).length);
        vertical.offsetAll(7);
        // given[1] was 50, 5, 100, 60: left and right stay while top and bottom both become 7.
        assertEquals(new Rect(50, 7, 100, 7), given[1]);
        assertFalse(new RectLayout(1, new Rect[0], 1f).vertical);
    }

    @Test
    public void rectLayoutMeasuresTextWidthOnce() {
        RectLayout text = new RectLayout(new text.TextConfig() { });
        float width = text.measureWidth("launcher");
        assertFalse(text.vertical);
        // The first width is kept: longer text or null later returns the same number.
        assertEquals(width, text.measureWidth("a much longer piece of text"), 0f);
        assertEquals(width, text.measureWidth(null), 0f);

        // When the first call passes null, the result is 0.
        assertEquals(0f, new RectLayout(new text.TextConfig() { }).measureWidth(null), 0f);
    }

    @Test
    public void displayScalerKindsZeroAndOneElseTheScrollersOwnAnswer() {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.densityDpi = 160;
        // The subclass exposes the protected speed method so the stock scroller's answer can serve
        // as the expected value.
        var scroller = new LinearSmoothScroller(context) {
            float speed(DisplayMetrics m) {
                return calculateSpeedPerPixel(m);
            }
        };

        DisplayScaler offset = new DisplayScaler(context, 0);
        // Kind 0 returns 90, which is boxStart 100 minus viewStart 10, instead of the stock end
        // snap 300 − 50 = 250, and keeps the stock speed.
        assertEquals(90, offset.calculateDtToFit(10, 50, 100, 300, LinearSmoothScroller.SNAP_TO_END));
        assertEquals(scroller.speed(metrics), offset.calculateSpeedPerPixel(metrics), 0f);

        DisplayScaler speed = new DisplayScaler(context, 1);
        // At 160 dpi kind 1 gives 0.625 ms per pixel, 100 over 160, and keeps the stock end snap
        // of 250.
        assertEquals(0.625f, speed.calculateSpeedPerPixel(metrics), 0f);
        assertEquals(250, speed.calculateDtToFit(10, 50, 100, 300, LinearSmoothScroller.SNAP_TO_END));

        DisplayScaler other = new DisplayScaler(context, 2);
        // Any other kind, here 2, matches the stock scroller in both methods.
        assertEquals(scroller.calculateDtToFit(10, 50, 100, 300, LinearSmoothScroller.SNAP_TO_END),
                other.calculateDtToFit(10, 50, 100, 300, LinearSmoothScroller.SNAP_TO_END));
        assertEquals(scroller.speed(metrics), other.calculateSpeedPerPixel(metrics), 0f);
    }

    @Test
    public void taskRunnableKinds() throws Exception {
        Checks.EMPTY_RUNNABLE.run();
        assertEquals("EmptyRunnable", Checks.EMPTY_RUNNABLE.toString());

        // Kind 1: shut-down executors leave the registry, the others lose their cancelled tasks.
        ScheduledThreadPoolExecutor stopped = new ScheduledThreadPoolExecutor(1);
        ScheduledThreadPoolExecutor running = new ScheduledThreadPoolExecutor(1);
        stopped.shutdown();
        Registry.executors.put(stopped, Boolean.TRUE);
        Registry.executors.put(running, Boolean.TRUE);
        ScheduledFuture<?> task = running.schedule(() -> { }, 1, TimeUnit.HOURS);
        // A cancelled task stays queued unless someone purges it, which is why one entry is
        // counted before the run.
        task.cancel(false);
        assertEquals(1, running.getQueue().size());
        try {
            new TaskRunnable(1).run();
            assertFalse(Registry.executors.containsKey(stopped));
            assertTrue(Registry.executors.containsKey(running));
            assertEquals(0, running.getQueue().size());
        } finally {
            // The registry is static, so its entries and the live thread are removed for the tests
            // that follow.
            running.shutdownNow();
            Registry.executors.clear();
        }

        // Other kinds load a configured EmojiCompat inside a balanced trace section.
        List<String> sectionsDuringLoad = new ArrayList<>();
        // The anonymous subclass reaches Config's protected constructor; its loader copies the
        // trace sections open when loading runs.
        EmojiCompat.Config config = new EmojiCompat.Config(callback -> sectionsDuringLoad.addAll(ShadowTrace.getCurrentSections())) { };
        // Manual loading keeps reset from starting the load, so only the run below triggers it.
        EmojiCompat.reset(config.setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL));
        try {
            new TaskRunnable(2).run();
            assertEquals(EmojiCompat.LOAD_STATE_LOADING, EmojiCompat.get().getLoadState());
            // Exactly one section was open during the load and none remain after, so the run's
            // begin and end are paired.
            assertEquals(List.of("EmojiCompat.EmojiCompatInitializer.run"), sectionsDuringLoad);
            assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        } finally {
            EmojiCompat.reset((EmojiCompat) null);
        }
        // With EmojiCompat reset to none, the run still leaves no section open.
        new TaskRunnable(2).run();
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test
    public void checkNotNullThrowsWithTheMessage() {
        // A non-null value passes; the message matters only on null.
        Checks.checkNotNull("value", "unused");
        NullPointerException error = assertThrows(NullPointerException.class,
                () -> Checks.checkNotNull(null, "value is missing"));
        assertEquals("value is missing", error.getMessage());
    }

    @Test
    public void sheetStateListenerRejectsDraggingAndSettlingAndSetsStateNowOrAfterLayout() {
        SideSheetBehavior behavior = new SideSheetBehavior();
        // Dragging and settling are refused before any change, so the state stays 0.
        IllegalArgumentException dragging = assertThrows(IllegalArgumentException.class,
                () -> new SheetStateListener(behavior, 1, 0).perform(null, null));
        assertEquals("STATE_DRAGGING should not be set externally.", dragging.getMessage());
        IllegalArgumentException settling = assertThrows(IllegalArgumentException.class,
                () -> new SheetStateListener(behavior, 2, 0).perform(null, null));
        assertEquals("STATE_SETTLING should not be set externally.", settling.getMessage());
        assertEquals(0, behavior.state);

        // No sheet view: the state is set at once.
        assertTrue(new SheetStateListener(behavior, 3, 0).perform(null, null));
        assertEquals(3, behavior.state);

        // A laid-out sheet whose parent waits for layout: the state is set after that pass.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View sheet = new View(activity);
        parent.addView(sheet);
        activity.setContentView(parent);
        // Idling runs the first layout pass, so the sheet counts as laid out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isLaidOut());
        behavior.viewRef = new WeakReference<>(sheet);
        // With the parent waiting for layout the change is deferred: the state is still 3 after
        // perform and becomes 5 once the looper runs.
        parent.requestLayout();
        assertTrue(new SheetStateListener(behavior, 5, 0).perform(sheet, null));
        assertEquals(3, behavior.state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, behavior.state);

        // A sheet not laid out yet gets the state at once.
        FrameLayout fresh = new FrameLayout(context);
        View unlaid = new View(context);
        fresh.addView(unlaid);
        fresh.requestLayout();
        behavior.viewRef = new WeakReference<>(unlaid);
        new SheetStateListener(behavior, 4, 0).perform(unlaid, null);
        assertEquals(4, behavior.state);
    }

    @Test
    public void appViewHolderCachesViewsByIdAndRejectsMissingIds() {
        FrameLayout parent = new FrameLayout(context);
        AppViewHolder holder = new AppViewHolder(android.R.layout.simple_list_item_1, parent);
        assertNull(holder.itemView.getParent());

        View text = holder.findCachedView(android.R.id.text1);
        assertTrue(text instanceof TextView);
        // The found view is stored under its id and a second lookup returns that same instance.
        assertSame(text, holder.viewCache.get(android.R.id.text1));
        assertSame(text, holder.findCachedView(android.R.id.text1));

        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> holder.findCachedView(12345));
        assertEquals("No view found with id 12345", error.getMessage());
        assertNull(holder.viewCache.get(12345));
    }

    @Test
    public void frameHolderFillsItsParent() {
        FrameLayout parent = new FrameLayout(context);
        FrameHolder holder = new FrameHolder(parent);
        assertSame(holder.itemView, holder.frame);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.frame.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.frame.getLayoutParams().height);

        parent.addView(holder.frame);
        layout(parent, 300, 200);
        // Laid out in a 300 by 200 parent, the MATCH_PARENT frame takes exactly that size.
        assertEquals(300, holder.frame.getWidth());
        assertEquals(200, holder.frame.getHeight());
    }
}
