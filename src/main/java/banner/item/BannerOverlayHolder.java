/*
 * View holder that passes the banner overlay layout and its parent to the AppViewHolder
 * constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class BannerOverlayHolder extends AppViewHolder {

    public BannerOverlayHolder(ViewGroup parent) {
        super(R.layout.item_banner_overlay, parent);
    }

}
