/*
 * View holder that passes the indicator dot layout and its parent to the AppViewHolder
 * constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class IndicatorDotHolder extends AppViewHolder {

    public IndicatorDotHolder(ViewGroup parent) {
        super(R.layout.item_indicator_dot, parent);
    }

}
