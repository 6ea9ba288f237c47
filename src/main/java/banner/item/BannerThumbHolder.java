/*
 * View holder that passes the banner thumbnail layout and its parent to the AppViewHolder
 * constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class BannerThumbHolder extends AppViewHolder {

    public BannerThumbHolder(ViewGroup parent) {
        super(R.layout.item_banner_thumb, parent);
    }

}
