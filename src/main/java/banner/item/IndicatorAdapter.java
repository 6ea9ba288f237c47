/*
 * Page indicator adapter in which the looping flag sends every row to one of two delegates.
 * bindIndicator then labels each row from its position and currentPage only.
 */
package banner.item;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import app.view.AppViewHolder;

import java.util.List;

/**
 * 分页指示条适配器，looping 决定使用哪个已注册的布局变体。
 */
public final class IndicatorAdapter extends BaseMultiItemAdapter {

    public final boolean looping;
    public final int currentPage;

    public IndicatorAdapter(int currentPage, boolean looping) {
        // When not looping the type is 1, which reaches delegate viewType 1 and so the dot holder.
        // Looping gives type 2, which reaches the text holder.
        addItemType(1, new IndicatorItemDelegate(this, 1));
        addItemType(2, new IndicatorItemDelegate(this, 0));

        this.currentPage = currentPage;
        this.looping = looping;
    }

    @Override
    public int getItemViewType(int position, List dataList) {
        // The type ignores dataList and is 2 when looping, otherwise 1.
        return looping ? 2 : 1;
    }

    /** 当前页显示"当前"，其余页显示从 1 开始的页码。 */
    public static void bindIndicator(IndicatorAdapter adapter, AppViewHolder vh, int position) {
        // For example, with currentPage 2, positions 0 to 3 show 1, 2, 当前 and 4.
        if (position == adapter.currentPage) {
            vh.setLabel("当前");
        } else {
            vh.setLabel((position + 1) + "");
        }
    }

}
