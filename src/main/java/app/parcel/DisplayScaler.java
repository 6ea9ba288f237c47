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
    public int calculateDtToFit(int i2, int i3, int i4, int i5, int i6) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns i4 minus i2 and ignores the other arguments.
                return i4 - i2;
            default:
                return super.calculateDtToFit(i2, i3, i4, i5, i6);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics metrics) {
        switch (this.kind) {
            case 1:
                // Kind 1 returns 100 divided by densityDpi, so 160 dpi gives 0.625.
                return 100.0f / metrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(metrics);
        }
    }
}
