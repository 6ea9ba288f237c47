/*
 * View holder that passes the banner caption layout and its parent to the AppViewHolder
 * constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class BannerCaptionHolder extends AppViewHolder {

    public BannerCaptionHolder(ViewGroup parent) {
        super(R.layout.item_banner_caption, parent);
    }

}
