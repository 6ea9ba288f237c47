/*
 * Holds rects or text metrics, with field types that depend on the constructor. The text
 * constructor puts a TextPaint in `paint` and treats `vertical` as "width not yet measured". The
 * rect-array constructor keeps the caller's rects with blank scratch copies. The layout
 * constructor builds lane rects from a BaseLayoutManager's height and padding.
 */
package app.parcel;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.owen.tvrecyclerview.BaseLayoutManager;

import java.lang.ref.WeakReference;

public  final class RectLayout {
    public final Object scratchRects;
    public float itemSize;
    public boolean vertical;
    public Object cachedText;
    public Object callback;
    public final Object paint;
    
    public RectLayout(text.TextConfig uiService) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // `vertical` starts true here so that the first `measureWidth` call measures text instead
        // of returning the unset `itemSize`.
        this.scratchRects = new text.TextUpdater(1, this);
        this.vertical = true;
        this.callback = new WeakReference(uiService);
    }
    
    public RectLayout(int orientation, Rect[] rects, float containerSize) {
        // Orientation 2 counts as vertical and every other value as horizontal.
        boolean isVertical = orientation == 2;
        this.vertical = isVertical;
        // Keeps the caller's array itself, and `scratchRects` gets a new empty Rect for each
        // entry.
        this.paint = rects;
        this.itemSize = containerSize;
        this.scratchRects = new Rect[((Rect[])rects).length];
        // Reuses the parameter as the loop index.
        orientation = 0;
        while (orientation < ((Rect[])this.paint).length) {
            ((Rect[])this.scratchRects)[orientation] = new Rect();
            ++orientation;
        }
    }
    
    public RectLayout(BaseLayoutManager layoutManager, int laneCount) {
        // Always false here, so each lane below is zero-width and stacked downward by `itemSize`.
        this.vertical = false;
        this.paint = new Rect[laneCount];
        this.scratchRects = new Rect[laneCount];
        for (int i = 0; i < laneCount; ++i) {
            ((Rect[])this.paint)[i] = new Rect();
            ((Rect[])this.scratchRects)[i] = new Rect();
        }
        int paddingTop = layoutManager.getPaddingTop();
        int paddingBottom = layoutManager.getPaddingBottom();
        // Each lane gets the height less the top and bottom padding, divided by laneCount. For
        // example, 1000 less 20 and 30 over 4 lanes gives 237.5.
        this.itemSize = (float)(layoutManager.layoutHeight - paddingTop - paddingBottom) / (float)laneCount;
        int left = layoutManager.getPaddingLeft();
        int top = layoutManager.getPaddingTop();
        // Splits the available space into laneCount equal lanes
        for (int i = 0; i < laneCount; ++i) {
            float size = this.itemSize;
            // With 237.5 per lane, lane 2 has offset 475. With top padding 20 it spans from 495 to
            // 495 + 237 = 732, because the size is cut to an int.
            int offset = (int)((float)i * size);
            boolean isVertical = this.vertical;
            int laneLeft = (isVertical ? offset : 0) + left;
            if (isVertical) {
                offset = 0;
            }
            int laneTop = offset + top;
            int laneRight = isVertical ? (int)size + laneLeft : laneLeft;
            int laneBottom = isVertical ? laneTop : (int)size + laneTop;
            ((Rect[])this.paint)[i].set(laneLeft, laneTop, laneRight, laneBottom);
        }
    }

    public float measureWidth(String label) {
        // Once a width has been measured, or for instances that are not text, this returns the
        // cached `itemSize` unchanged.
        if (!this.vertical) {
            return this.itemSize;
        }
        TextPaint textPaint = (TextPaint)this.paint;
        boolean isNull = label == null;
        // A null label measures as 0. Either way the result is cached and later calls reuse it.
        this.itemSize = isNull ? (float)0 : textPaint.measureText(label, 0, label.length());
        this.vertical = false;
        return this.itemSize;
    }
    
    /**
     * Moves each rect so its leading edge sits at offset and collapses it to zero height when
     * vertical, or zero width otherwise. It also drops callback and cachedText.
     */
    public final void offsetAll(int offset) {
        // Casts `paint` to Rect[], so this works only on instances built by a rect constructor.
        for (int i = 0; i < ((Rect[])this.paint).length; ++i) {
            int top;
            Rect rect = ((Rect[])this.paint)[i];
            boolean isVertical = this.vertical;
            int left = isVertical ? rect.left : offset;
            top = isVertical ? offset : rect.top;
            rect.offsetTo(left, top);
            if (isVertical) {
                rect.bottom = rect.top;
            } else {
                rect.right = rect.left;
            }
        }
        this.callback = null;
        this.cachedText = null;
    }
}
