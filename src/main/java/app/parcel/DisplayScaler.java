/*
 * A smooth scroller whose behaviour is picked by `kind`. Kind 0 changes only the fit distance and
 * kind 1 changes only the speed. For anything else, each hook falls back to LinearSmoothScroller's
 * default.
 */
package app.parcel;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class DisplayScaler extends LinearSmoothScroller {

    public final int kind;
    
    public DisplayScaler(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns boxStart minus viewStart and ignores the other arguments.
                return boxStart - viewStart;
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics metrics) {
        switch (this.kind) {
            case 1:
                // Gives milliseconds per pixel that shrink as density rises, for example 100 / 320
                // dpi = 0.3125 ms per pixel.
                return 100.0f / metrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(metrics);
        }
    }
}
