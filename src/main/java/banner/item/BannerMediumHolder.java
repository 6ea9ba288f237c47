/*
 * View holder that passes the medium banner layout and its parent to the AppViewHolder
 * constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class BannerMediumHolder extends AppViewHolder {

    public BannerMediumHolder(ViewGroup parent) {
        super(R.layout.item_banner_medium, parent);
    }

}
