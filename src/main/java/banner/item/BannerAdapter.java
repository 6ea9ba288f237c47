package banner.item;

import A0.D_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fangge.banner.MainActivity;
import com.fangge.banner.R;

import common.DelegateUtils;

import config.AppGlobals;
import config.DisplayConfig;

import delegate.DelegateAdapter;

import model.AppItem;

import app.view.AppViewHolder;

import java.util.List;

/**
 * 轮播页的广告项适配器。
 *
 * 按 DisplayConfig 选择已注册的布局变体，各变体都用 bindBanner 绑定标题与图片。
 */
public final class BannerAdapter extends DelegateAdapter {

    public final MainActivity activity;

    public BannerAdapter(MainActivity activity) {
        this.activity = activity;
        // Keys run 1 to 8 while the viewType runs 7 down to 0, so key 1 gets the fallback layout
        // and key 8 gets the large one.
        delegates.put(1, new BannerItemDelegate(this, 7));
        delegates.put(2, new BannerItemDelegate(this, 6));
        delegates.put(3, new BannerItemDelegate(this, 5));
        delegates.put(4, new BannerItemDelegate(this, 4));
        delegates.put(5, new BannerItemDelegate(this, 3));
        delegates.put(6, new BannerItemDelegate(this, 2));
        delegates.put(7, new BannerItemDelegate(this, 1));
        delegates.put(8, new BannerItemDelegate(this, 0));
    }

    @Override
    public int getItemCount(List dataList) {
        // The count comes from the shared DisplayConfig, not from dataList, so it changes only
        // when bannerCount changes.
        return DisplayConfig.instance.bannerCount;
    }

    /** 公共绑定逻辑，所有广告变体一致：标题 + 本地图片。 */
    public static void bindBanner(BannerAdapter adapter, AppViewHolder vh, AppItem entry) {
        // 存在副标题优先展示，否则展示主标题
        if (entry.subtitle.isEmpty()) {
            vh.setLabel(entry.title);
        } else {
            vh.setLabel(entry.subtitle);
        }

        // 加载本地存储中的图片，以 imageUrl（为空时用图片名）作为缓存签名
        ImageView img = vh.findCachedView(R.id.img_icon);
        String localUri = DelegateUtils.buildPath(new StringBuilder("file://").append(AppGlobals.instance.storagePath), entry.imageName, ".png");
        com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b.d(adapter.activity);
        Context glideContext = requestManager.b;
        com.bumptech.glide.b glide = requestManager.a;
        I0.a_2 request = new com.bumptech.glide.k_2(glide, requestManager, Drawable.class, glideContext).x(localUri);
        // Keying the signature on imageUrl lets a changed URL reload the same local file; with an
        // empty URL the image name serves as the key.
        String signatureKey = entry.imageUrl.isEmpty() ? entry.imageName : entry.imageUrl;
        com.bumptech.glide.k_2 builder = (com.bumptech.glide.k_2) request.m(new L0.b(signatureKey));
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) builder
            .a((I0.e_2) new I0.e_2().p(new D_2(), true))
            .i(320, 180))
            .e(R.drawable.ic_banner_default))
            .w(img);
    }

}
