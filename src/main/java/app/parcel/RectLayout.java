package app.parcel;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.owen.tvrecyclerview.BaseLayoutManager;

import java.lang.ref.WeakReference;

/**
 * Which constructor runs decides the types: paint is a TextPaint or a Rect array, and scratchRects
 * is a text updater or a Rect array.
 */
public  final class RectLayout {
    public final Object scratchRects;
    public float itemSize;
    public boolean vertical;
    public Object cachedText;
    public Object callback;
    public final Object paint;
    
    public RectLayout(text.TextConfig uiService) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.scratchRects = new text.TextUpdater(1, this);
        this.vertical = true;
        this.callback = new WeakReference(uiService);
    }
    
    public RectLayout(int orientation, Rect[] rects, float containerSize) {
        // Only orientation 2 counts as vertical.
        boolean bl = orientation == 2;
        this.vertical = bl;
        this.paint = rects;
        this.itemSize = containerSize;
        // There is one scratch Rect for each input rect.
        this.scratchRects = new Rect[((Rect[])rects).length];
        orientation = 0;
        while (orientation < ((Rect[])this.paint).length) {
            ((Rect[])this.scratchRects)[orientation] = new Rect();
            ++orientation;
        }
    }
    
    public RectLayout(BaseLayoutManager layoutManager, int n) {
        this.vertical = false;
        this.paint = new Rect[n];
        this.scratchRects = new Rect[n];
        for (int i = 0; i < n; ++i) {
            ((Rect[])this.paint)[i] = new Rect();
            ((Rect[])this.scratchRects)[i] = new Rect();
        }
        int n2 = layoutManager.J();
        int n3 = layoutManager.G();
        // Each lane gets o less J() and G(), divided by n. For example, 1000 less 20 and 30 over 4
        // lanes gives 237.5.
        this.itemSize = (float)(layoutManager.o - n2 - n3) / (float)n;
        int n4 = layoutManager.H();
        int n5 = layoutManager.J();
        // Splits the available space into n equal lanes
        for (int i = 0; i < n; ++i) {
            float size = this.itemSize;
            int n6 = (int)((float)i * size);
            boolean bl = this.vertical;
            int n7 = (bl ? n6 : 0) + n4;
            if (bl) {
                n6 = 0;
            }
            int n8 = n6 + n5;
            int n9 = bl ? (int)size + n7 : n7;
            int n10 = bl ? n8 : (int)size + n8;
            ((Rect[])this.paint)[i].set(n7, n8, n9, n10);
        }
    }

    /**
     * The text is measured only once. The first call while vertical is true caches the width in
     * itemSize and clears vertical, and later calls return that cache whatever the argument. Null
     * text measures as 0.
     */
    public float measureWidth(String charSequence) {
        if (!this.vertical) {
            return this.itemSize;
        }
        TextPaint textPaint = (TextPaint)this.paint;
        boolean bl = charSequence == null;
        this.itemSize = bl ? (float)0 : textPaint.measureText(charSequence, 0, charSequence.length());
        this.vertical = false;
        return this.itemSize;
    }
    
    /**
     * Moves each rect so its leading edge sits at n and collapses it to zero height when vertical,
     * or zero width otherwise. It also drops callback and cachedText.
     */
    public final void offsetAll(int n) {
        for (int i = 0; i < ((Rect[])this.paint).length; ++i) {
            int n2;
            Rect rect = ((Rect[])this.paint)[i];
            boolean bl = this.vertical;
            int n3 = bl ? rect.left : n;
            n2 = bl ? n : rect.top;
            rect.offsetTo(n3, n2);
            if (bl) {
                rect.bottom = rect.top;
            } else {
                rect.right = rect.left;
            }
        }
        this.callback = null;
        this.cachedText = null;
    }
}
