package app.picker;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.banner.action.AppDbTask;
import app.banner.action.AppItemAction;
import app.banner.action.AppLoadAction;
import app.banner.action.AppLoader;
import app.banner.action.AppMoveTask;
import app.banner.action.MessageConsumer;
import app.dialog.BottomSheet;
import app.model.AppItem;
import app.model.MenuEntry;
import banner.item.BannerCompositeAdapter;

import com.fangge.banner.MainActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Item click handler for OptionListDialog lists. Type 0 handles the text option menu; any other
 * type moves an app into the tapped category. The category with an empty id means "create a new
 * category".
 */
public final class ActionItemClickListener implements O0.e_2 {
    public final int type;
    public final BottomSheet dialog;
    public final Object data;
    public final O0.f adapter;

    public ActionItemClickListener(BottomSheet bottomSheet, Object obj, O0.f listAdapter, int i) {
        this.type = i;
        this.dialog = bottomSheet;
        this.data = obj;
        this.adapter = listAdapter;
    }

    @Override
    public final void b(View view, int i) {
        O0.f listAdapter = this.adapter;
        Object obj = this.data;
        BottomSheet dialog = this.dialog;
        switch (this.type) {
            case 0:
                OptionListDialog optionListDialog = (OptionListDialog) dialog;
                AppItemAction appItemAction = (AppItemAction) obj;
                // Options are matched by their displayed title, so renaming a menu label silently
                // disables its branch.
                String title = ((MenuEntry) ((BannerCompositeAdapter) listAdapter).o(i)).title;
                MainActivity mainActivity = appItemAction.activity;
                boolean equals = title.equals("修改名称");
                AppItem appItem = (AppItem) appItemAction.payload;
                int position = appItemAction.position;
                if (equals) {
                    new RenameDialog(mainActivity, mainActivity).showRename(title, appItem, new AppItemAction(mainActivity, position, appItem, 4));
                } else if (title.equals("删除分类")) {
                    // The row is removed from the UI first; the database delete runs in the
                    // background afterwards.
                    mainActivity.mainAdapter.w(position);
                    AppLoader appLoader = new AppLoader(0, appItem);
                    new T1.c_2(appLoader).j0(Y1.f.a).J(N1.b.a()).h0(new MessageConsumer(mainActivity, 1));
                } else if (title.equals("调整位置")) {
                    mainActivity.startMove(position);
                }
                optionListDialog.dismiss();
                return;
            default:
                ((OptionListDialog) dialog).dismiss();
                AppItemAction appItemAction2 = (AppItemAction) obj;
                AppItem appItem2 = (AppItem) ((BannerCompositeAdapter) listAdapter).o(i);
                // Action 1 moves an app out of an open folder; any other action moves it from the
                // main list.
                switch (appItemAction2.action) {
                    case 1:
                        MainActivity mainActivity3 = appItemAction2.activity;
                        if (appItem2.id.isEmpty()) {
                            AppItem appItem4 = new AppItem();
                            appItem4.name = "";
                            new RenameDialog(mainActivity3, mainActivity3).showRename("添加分类", appItem4, new AppLoadAction(mainActivity3, appItem4, (AppItem) appItemAction2.payload, appItemAction2.position, 1));
                            return;
                        }
                        // Removing the last entry of the open folder closes the folder view
                        if (mainActivity3.folderAdapter.a() == 1 && ((TvRecyclerView) mainActivity3.binding.folderList).getVisibility() == 0) {
                            ((TvRecyclerView) mainActivity3.binding.mainList).requestFocus();
                            ((TvRecyclerView) mainActivity3.binding.folderList).setVisibility(8);
                            ((ConstraintLayout) mainActivity3.binding.folderPanel).setVisibility(8);
                        }
                        // Removed from the folder adapter before the background move, which
                        // reports back through MessageConsumer 3.
                        mainActivity3.folderAdapter.w(appItemAction2.position);
                        AppMoveTask appMoveTask = new AppMoveTask(mainActivity3, (AppItem) appItemAction2.payload, appItem2, 0);
                        new T1.c_2(appMoveTask).j0(Y1.f.a).J(N1.b.a()).h0(new MessageConsumer(mainActivity3, 3));
                        return;
                    default:
                        MainActivity mainActivity2 = appItemAction2.activity;
                        if (appItem2.id.isEmpty()) {
                            AppItem appItem3 = new AppItem();
                            appItem3.name = "";
                            new RenameDialog(mainActivity2, mainActivity2).showRename("添加分类", appItem3, new AppLoadAction(mainActivity2, appItem3, (AppItem) appItemAction2.payload, appItemAction2.position, 0));
                            return;
                        }
                        mainActivity2.mainAdapter.w(appItemAction2.position);
                        AppDbTask appDbTask = new AppDbTask((AppItem) appItemAction2.payload, appItem2, 0);
                        new T1.c_2(appDbTask).j0(Y1.f.a).J(N1.b.a()).h0(new MessageConsumer(mainActivity2, 2));
                        return;
                }
        }
    }
}
