/*
 * Adapter whose fixed type decides both the row layout and how each item is read, for every row it
 * shows. Type 0 shows menu entries by title and icon resource. Type 1 shows file entries and hides
 * the caption icon on the first row. Any other type shows AppItem rows, with one of two icons
 * chosen by whether packageName is empty. The viewType argument from the list is never consulted,
 * so all rows of one adapter share the same layout.
 */
package banner.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.fangge.banner.R;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.model.AppItem;
import app.model.FileEntry;
import app.model.MenuEntry;

import app.view.AppViewHolder;

/**
 * 三种条目（菜单 / 文件 / 广告）共用的适配器，type 决定布局和绑定方式。
 */
public final class BannerCompositeAdapter extends BaseQuickAdapter {

    /**
     * Set once in the constructor; a different type needs a new adapter instance.
     */
    public final int type;

    public BannerCompositeAdapter(int type) {
        // The adapter starts with an empty mutable list, so no rows appear until data is given to
        // the base adapter.
        super(new java.util.ArrayList<>());
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Only the type field chooses the layout here, so type 2 or above uses the same menu
        // layout as type 0.
        switch (type) {
            case 0: return new AppViewHolder(R.layout.item_main_menu, parent);
            case 1: return new AppViewHolder(R.layout.item_folder, parent);
            default: return new AppViewHolder(R.layout.item_main_menu, parent);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Object item) {
        // This switch must match onCreateViewHolder. The default case casts to AppItem, so any type
        // other than 0 or 1 must be given AppItem data.
        switch (type) {
            case 0: {
                AppViewHolder vh = (AppViewHolder) holder;
                MenuEntry entry = (MenuEntry) item;

                vh.setLabel(entry.title);
                vh.<ImageView>findCachedView(R.id.img_icon).setImageResource(entry.iconRes);

                return;
            }

            case 1: {
                AppViewHolder vh = (AppViewHolder) holder;
                FileEntry entry = (FileEntry) item;
                vh.setLabel(entry.name);
                // 首项隐藏图标，其余项显示
                ImageView iconView = vh.findCachedView(R.id.img_caption);
                // The else branch matters because a recycled holder may arrive with the icon still
                // hidden from row 0. Without it, later rows could lose their icon.
                if (position == 0) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                }

                return;
            }

            default: {
                AppViewHolder vh = (AppViewHolder) holder;
                AppItem entry = (AppItem) item;
                vh.setLabel(entry.name);
                // 有图片名时显示一种图标，否则显示另一种
                if (!entry.packageName.isEmpty()) {
                    // An empty packageName selects the other icon; a null packageName would throw
                    // here.
                    vh.<ImageView>findCachedView(R.id.img_icon).setImageResource(R.drawable.ic_bookable);
                } else {
                    vh.<ImageView>findCachedView(R.id.img_icon).setImageResource(R.drawable.ic_not_available);
                }

                return;
            }
        }
    }

}
