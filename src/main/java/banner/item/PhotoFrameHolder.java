/*
 * View holder built from the shared item_photo layout; PhotoAdapter sends every row to this one.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class PhotoFrameHolder extends AppViewHolder {

    public PhotoFrameHolder(ViewGroup parent) {
        super(R.layout.item_photo, parent);
    }

}
