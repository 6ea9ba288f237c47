/*
 * View holder that passes the banner fallback layout and its parent to the AppViewHolder
 * constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class BannerFallbackHolder extends AppViewHolder {

    public BannerFallbackHolder(ViewGroup parent) {
        super(R.layout.item_banner_fallback, parent);
    }

}
