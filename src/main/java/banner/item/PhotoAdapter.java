/*
 * Adapter for the photo page. It registers six delegates, but getItemViewType returns a constant
 * 1, so every row goes to the delegate with viewType 5, which builds PhotoFrameHolder. bindPhoto
 * labels the row with the file name. It then shows a fixed icon for directories, or else loads the
 * file itself through Glide.
 */
package banner.item;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fangge.banner.R;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import app.model.FileEntry;

import app.view.AppViewHolder;

import java.util.List;

/**
 * 照片页的照片项适配器，所有变体都用 bindPhoto 绑定。
 */
public final class PhotoAdapter extends BaseMultiItemAdapter {

    public final Context context;
    public final int viewType;

    /**
     * Type n is registered with delegate viewType 6 minus n, so type 1 maps to 5 and type 6 maps
     * to 0.
     */
    public PhotoAdapter(Context context) {
        this.context = context;
        // The view type is always 1, whatever data is supplied.
        this.viewType = 1;
        addItemType(1, new PhotoItemDelegate(this, 5));
        addItemType(2, new PhotoItemDelegate(this, 4));
        addItemType(3, new PhotoItemDelegate(this, 3));
        addItemType(4, new PhotoItemDelegate(this, 2));
        addItemType(5, new PhotoItemDelegate(this, 1));
        addItemType(6, new PhotoItemDelegate(this, 0));
    }

    @Override
    public int getItemViewType(int position, List dataList) {
        return viewType;
    }

    /** 公共绑定逻辑，所有照片变体一致：文件名 + 选中标记或照片图像。 */
    public static void bindPhoto(PhotoAdapter adapter, AppViewHolder vh, FileEntry entry) {
        vh.setLabel(entry.name);

        ImageView img = vh.findCachedView(R.id.img_icon);
        if (entry.isDirectory) {
            // Clearing cancels any pending Glide load into this reused view. Without it, a late
            // photo from an earlier binding could overwrite the directory icon.
            Glide.with(adapter.context).clear(img);
            img.setImageResource(R.drawable.ic_bookable);
            return;
        }

        String localUri = "file://" + entry.path;
        com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(adapter.context).load(localUri);
        // The image is centre-cropped, sized to 160 by 160, and falls back to ic_photo_default if
        // the file cannot be loaded.
        builder
            .apply(new RequestOptions().transform(new CenterCrop()))
            .override(160, 160)
            .error(R.drawable.ic_photo_default)
            .into(img);
    }

}
