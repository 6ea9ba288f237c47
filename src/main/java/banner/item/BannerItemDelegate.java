package banner.item;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener;

import android.content.Context;

import app.model.AppItem;

import java.util.List;

/**
 * 轮播页的广告项委派适配器。
 *
 * 各变体绑定逻辑一致，viewType 只决定 onCreate 时使用的布局。
 */
public final class BannerItemDelegate implements OnMultiItemAdapterListener {

    public final int viewType;
    public final BannerAdapter adapter;

    /**
     * viewType is fixed per instance and picks both the holder class and the cast used in
     * onBind, so the two switches must list the same cases.
     */
    public BannerItemDelegate(BannerAdapter adapter, int viewType) {
        this.viewType = viewType;
        this.adapter = adapter;
    }

    @Override
    public ViewHolder onCreate(Context context, ViewGroup parent, int type) {
        // Values 0 to 6 map to the named holders; any other value, including the 7 registered by
        // BannerAdapter, gets the fallback layout.
        switch (viewType) {
            case 0: return new BannerLargeHolder(parent);
            case 1: return new BannerSmallHolder(parent);
            case 2: return new BannerMediumHolder(parent);
            case 3: return new BannerOverlayHolder(parent);
            case 4: return new BannerCaptionHolder(parent);
            case 5: return new BannerThumbHolder(parent);
            case 6: return new BannerIndicatorHolder(parent);
            default: return new BannerFallbackHolder(parent);
        }
    }

    @Override
    public void onBind(ViewHolder holder, int position, Object item) {
        // Each cast must match the holder that onCreate built for the same viewType, or the
        // cast throws ClassCastException; every branch then does the same bindBanner call.
        switch (viewType) {
            case 0: {
                BannerLargeHolder vh = (BannerLargeHolder) holder;
                AppItem entry = (AppItem) item;
                BannerAdapter.bindBanner(adapter, vh, entry);
                return;
            }

            case 1: {
                BannerSmallHolder vh = (BannerSmallHolder) holder;
                AppItem entry = (AppItem) item;
                BannerAdapter.bindBanner(adapter, vh, entry);
                return;
            }

            case 2: {
                BannerMediumHolder vh = (BannerMediumHolder) holder;
                AppItem entry = (AppItem) item;
                BannerAdapter.bindBanner(adapter, vh, entry);
                return;
            }

            case 3: {
                BannerOverlayHolder vh = (BannerOverlayHolder) holder;
                AppItem entry = (AppItem) item;
                BannerAdapter.bindBanner(adapter, vh, entry);
                return;
            }

            case 4: {
                BannerCaptionHolder vh = (BannerCaptionHolder) holder;
                AppItem entry = (AppItem) item;
                BannerAdapter.bindBanner(adapter, vh, entry);
                return;
            }

            case 5: {
                BannerThumbHolder vh = (BannerThumbHolder) holder;
                AppItem entry = (AppItem) item;
                BannerAdapter.bindBanner(adapter, vh, entry);
                return;
            }

            case 6: {
                BannerIndicatorHolder vh = (BannerIndicatorHolder) holder;
                AppItem entry = (AppItem) item;
                BannerAdapter.bindBanner(adapter, vh, entry);
                return;
            }

            // Reached for the fallback holder, so the cast here must stay in step with the default
            // of onCreate.
            default: {
                BannerFallbackHolder vh = (BannerFallbackHolder) holder;
                AppItem entry = (AppItem) item;
                BannerAdapter.bindBanner(adapter, vh, entry);
                return;
            }
        }
    }

    @Override
    public void onBind(ViewHolder holder, int position, Object item, List payloads) {
        // Payload updates go through the listener's default method with this delegate, so they
        // end up using the same binding as onBind.
        OnMultiItemAdapterListener.super.onBind(holder, position, item, payloads);
    }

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
        // Clearing is left to the listener's default method for every variant.
        return OnMultiItemAdapterListener.super.onFailedToRecycleView(holder);
    }

}
