package banner.item;

import A0.D_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fangge.banner.R;

import delegate.DelegateAdapter;

import model.FileEntry;

import app.view.AppViewHolder;

import java.util.List;

/**
 * 照片页的照片项适配器，所有变体都用 bindPhoto 绑定。
 */
public final class PhotoAdapter extends DelegateAdapter {

    public final Context context;
    public final int itemCount;

    public PhotoAdapter(Context context) {
        this.context = context;
        // The count is always 1, whatever data is supplied.
        this.itemCount = 1;
        // Keys run 1 to 6 while the viewType runs 5 down to 0.
        delegates.put(1, new PhotoItemDelegate(this, 5));
        delegates.put(2, new PhotoItemDelegate(this, 4));
        delegates.put(3, new PhotoItemDelegate(this, 3));
        delegates.put(4, new PhotoItemDelegate(this, 2));
        delegates.put(5, new PhotoItemDelegate(this, 1));
        delegates.put(6, new PhotoItemDelegate(this, 0));
    }

    @Override
    public int getItemCount(List dataList) {
        return itemCount;
    }

    /** 公共绑定逻辑，所有照片变体一致：文件名 + 选中标记或照片图像。 */
    public static void bindPhoto(PhotoAdapter adapter, AppViewHolder vh, FileEntry entry) {
        vh.setLabel(entry.name);

        ImageView img = vh.findCachedView(R.id.img_icon);
        // A selected entry shows only the fixed marker and starts no image load.
        if (entry.selected) {
            img.setImageResource(R.drawable.ic_bookable);
            return;
        }

        com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b.d(adapter.context);
        String localUri = "file://" + entry.path;
        Context glideContext = requestManager.b;
        com.bumptech.glide.b glide = requestManager.a;
        com.bumptech.glide.k_2 builder = new com.bumptech.glide.k_2(glide, requestManager, Drawable.class, glideContext).x(localUri);
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) builder
            .a((I0.e_2) new I0.e_2().p(new D_2(), true))
            .i(160, 160))
            .e(R.drawable.ic_photo_default))
            .w(img);
    }

}
