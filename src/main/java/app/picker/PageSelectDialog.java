/*
 * Bottom sheet that lists pages as a grid of tappable labels and reports the chosen page through
 * AppEventHandler type 1. The constructor wires the outer root and the inner content to click
 * listeners and finds the list. showPages must be called to show the sheet and fill the list, each
 * time it is used.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.action.AppEventHandler;
import app.banner.action.SheetStateListener;
import app.dialog.BottomSheet;
import app.util.UiHelper;
import banner.item.IndicatorAdapter;
import com.fangge.banner.R;

public final class PageSelectDialog extends BottomSheet {
    public static final int defaultMode = 0;

    public final RecyclerView pageList;
    /**
     * Replaced on every showPages call, so each showing starts from a fresh list.
     */
    public IndicatorAdapter pageAdapter;

    public PageSelectDialog(Activity activity, Context context) {
        super(activity, context, R.layout.dialog_page_select);
        findViewById(R.id.sheet_root).setOnClickListener(new DialogClickListener(1, this));
        findViewById(R.id.sheet_content).setOnClickListener(new SimpleClickListener(2));
        this.pageList = (RecyclerView) findViewById(R.id.page_list);
    }

    /**
     * Lists page numbers 1-based, with the current page shown as "当前". Icon style 4 uses a
     * horizontal grid, any other style a vertical one. A currentPage outside 0..pageCount-1
     * simply labels nothing as current.
     */
    public final void showPages(int spanCount, int pageCount, int currentPage, boolean flag, SheetStateListener listener) {
        show();
        // spanCount sets the number of rows in the horizontal layout and the number of columns in
        // the vertical one.
        this.pageList.setLayoutManager(new GridLayoutManager(getContext(), spanCount, UiHelper.settings.iconStyle == 4 ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL, false));
        this.pageAdapter = new IndicatorAdapter(currentPage, flag);
        for (int i = 0; i < pageCount; i++) {
            if (i == currentPage) {
                this.pageAdapter.add("当前");
            } else {
                // Example: pageCount 3 with currentPage 1 gives "1", "当前", "3".
                this.pageAdapter.add("" + (i + 1));
            }
        }
        this.pageList.setAdapter(this.pageAdapter);
        this.pageAdapter.setOnItemClickListener(new AppEventHandler(this, 1, listener));
    }
}
