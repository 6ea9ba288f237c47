/*
 * View holder built from the shared item_photo layout, the same layout as every other photo
 * holder.
 */
package banner.item;

import android.view.ViewGroup;

import com.fangge.banner.R;

import app.view.AppViewHolder;

public final class PhotoTileHolder extends AppViewHolder {

    public PhotoTileHolder(ViewGroup parent) {
        super(R.layout.item_photo, parent);
    }

}
