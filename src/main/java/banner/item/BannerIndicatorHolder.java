/*
 * View holder that passes the banner indicator layout and its parent to the AppViewHolder
 * constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class BannerIndicatorHolder extends AppViewHolder {

    public BannerIndicatorHolder(ViewGroup parent) {
        super(R.layout.item_banner_indicator, parent);
    }

}
