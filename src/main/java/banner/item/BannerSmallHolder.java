/*
 * View holder that passes the small banner layout and its parent to the AppViewHolder constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class BannerSmallHolder extends AppViewHolder {

    public BannerSmallHolder(ViewGroup parent) {
        super(R.layout.item_banner_small, parent);
    }

}
