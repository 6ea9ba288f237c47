package banner.item;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fangge.banner.MainActivity;
import com.fangge.banner.R;

import com.bumptech.glide.Glide;

import app.util.AppGlobals;
import app.util.UiHelper;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import app.model.AppItem;

import app.view.AppViewHolder;

import java.util.List;

/**
 * 轮播页的广告项适配器。
 *
 * 按 iconStyle 选择已注册的布局变体，各变体都用 bindBanner 绑定标题与图片。
 */
public final class BannerAdapter extends BaseMultiItemAdapter {

    public final MainActivity activity;

    public BannerAdapter(MainActivity activity) {
        this.activity = activity;
        // Keys run 1 to 8 while the viewType runs 7 down to 0, so key 1 gets the fallback layout
        // and key 8 gets the large one.
        addItemType(1, new BannerItemDelegate(this, 7));
        addItemType(2, new BannerItemDelegate(this, 6));
        addItemType(3, new BannerItemDelegate(this, 5));
        addItemType(4, new BannerItemDelegate(this, 4));
        addItemType(5, new BannerItemDelegate(this, 3));
        addItemType(6, new BannerItemDelegate(this, 2));
        addItemType(7, new BannerItemDelegate(this, 1));
        addItemType(8, new BannerItemDelegate(this, 0));
    }

    @Override
    public int getItemViewType(int position, List dataList) {
        // The type comes from the shared display settings, not from dataList, so it changes only
        // when iconStyle changes.
        return UiHelper.settings.iconStyle;
    }

    /** 公共绑定逻辑，所有广告变体一致：标题 + 本地图片。 */
    public static void bindBanner(BannerAdapter adapter, AppViewHolder vh, AppItem entry) {
        // 存在副标题优先展示，否则展示主标题
        if (entry.newName.isEmpty()) {
            vh.setLabel(entry.name);
        } else {
            vh.setLabel(entry.newName);
        }

        // 加载本地存储中的图片，以 iconKey（为空时用包名）作为缓存签名
        ImageView img = vh.findCachedView(R.id.img_icon);
        String localUri = "file://" + AppGlobals.instance.iconDir + entry.packageName + ".png";
        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(adapter.activity).load(localUri);
        // Keying the signature on iconKey lets a changed key reload the same local file; with an
        // empty key the package name serves as the key.
        String signatureKey = entry.iconKey.isEmpty() ? entry.packageName : entry.iconKey;
        com.bumptech.glide.RequestBuilder<Drawable> builder = request.signature(new ObjectKey(signatureKey));
        builder
            .apply(new RequestOptions().transform(new CenterCrop()))
            .override(320, 180)
            .error(R.drawable.ic_banner_default)
            .into(img);
    }

}
