/*
 * View holder built from the shared item_photo layout, the same layout as every other photo
 * holder.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class PhotoGridHolder extends AppViewHolder {

    public PhotoGridHolder(ViewGroup parent) {
        super(R.layout.item_photo, parent);
    }

}
