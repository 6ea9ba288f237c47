/*
 * View holder that passes the large banner layout and its parent to the AppViewHolder constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class BannerLargeHolder extends AppViewHolder {

    public BannerLargeHolder(ViewGroup parent) {
        super(R.layout.item_banner_large, parent);
    }

}
