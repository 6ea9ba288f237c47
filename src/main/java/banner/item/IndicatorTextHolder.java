/*
 * View holder that passes the indicator text layout and its parent to the AppViewHolder
 * constructor.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class IndicatorTextHolder extends AppViewHolder {

    public IndicatorTextHolder(ViewGroup parent) {
        super(R.layout.item_indicator_text, parent);
    }

}
