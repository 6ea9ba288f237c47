/*
 * Delegate for IndicatorAdapter rows. Its fixed viewType builds the text holder for 0 and the dot
 * holder for any other value. Both bind branches hand off to IndicatorAdapter.bindIndicator, which
 * labels a row by its position alone. The item is cast to String but never read, so a non-String
 * item still throws ClassCastException. Attach, detach and recycle do nothing, and payload binds
 * and failed recycles go to the listener's default methods.
 */
package banner.item;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener;

import android.content.Context;

import java.util.List;

/**
 * 分页指示条的页码项委派适配器。
 *
 * 两个变体绑定逻辑相同，仅布局不同。
 */
public final class IndicatorItemDelegate implements OnMultiItemAdapterListener {

    public final int viewType;
    public final IndicatorAdapter adapter;

    public IndicatorItemDelegate(IndicatorAdapter adapter, int viewType) {
        this.viewType = viewType;
        this.adapter = adapter;
    }

    @Override
    public ViewHolder onCreate(Context context, ViewGroup parent, int type) {
        // The type argument is ignored; the holder depends only on this instance's viewType.
        switch (viewType) {
            case 0: return new IndicatorTextHolder(parent);
            default: return new IndicatorDotHolder(parent);
        }
    }

    @Override
    public void onBind(ViewHolder holder, int position, Object item) {
        switch (viewType) {
            case 0: {
                IndicatorTextHolder vh = (IndicatorTextHolder) holder;
                String marker = (String) item;
                // The casts must match the holder that onCreate built for this viewType.
                IndicatorAdapter.bindIndicator(adapter, vh, position);
                return;
            }

            // This branch is reached for the dot holder, so this cast must stay in step with the
            // default case of onCreate.
            default: {
                IndicatorDotHolder vh = (IndicatorDotHolder) holder;
                String marker = (String) item;
                IndicatorAdapter.bindIndicator(adapter, vh, position);
                return;
            }
        }
    }

    @Override
    public void onBind(ViewHolder holder, int position, Object item, List payloads) {
        // Payload updates are handled by the listener's default method with this delegate.
        OnMultiItemAdapterListener.super.onBind(holder, position, item, payloads);
    }

    /**
     * Attach, detach and recycle need no work here, because every bind sets the label again.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    @Override
    public boolean onFailedToRecycleView(ViewHolder holder) {
        return OnMultiItemAdapterListener.super.onFailedToRecycleView(holder);
    }

}
