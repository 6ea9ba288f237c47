package app.picker;

import android.view.View;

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

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fangge.banner.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Item click handler for OptionListDialog lists. Type 0 handles the text option menu; any other
 * type moves an app into the tapped category. The category with an empty id means "create a new
 * category".
 */
public final class ActionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int type;
    public final BottomSheet dialog;
    public final Object data;
    public final BaseQuickAdapter adapter;

    public ActionItemClickListener(BottomSheet bottomSheet, Object obj, BaseQuickAdapter listAdapter, int i) {
        this.type = i;
        this.dialog = bottomSheet;
        this.data = obj;
        this.adapter = listAdapter;
    }

    @Override
    public final void onClick(BaseQuickAdapter quickAdapter, View view, int i) {
        BaseQuickAdapter listAdapter = this.adapter;
        Object obj = this.data;
        BottomSheet dialog = this.dialog;
        switch (this.type) {
            case 0:
                CategoryDialog optionListDialog = (CategoryDialog) dialog;
                AppItemAction appItemAction = (AppItemAction) obj;
                // Options are matched by their displayed title, so renaming a menu label silently
                // disables its branch.
                String title = ((MenuEntry) ((BannerCompositeAdapter) listAdapter).getItem(i)).title;
                MainActivity mainActivity = appItemAction.activity;
                boolean equals = title.equals("修改名称");
                AppItem appItem = (AppItem) appItemAction.payload;
                int position = appItemAction.position;
                if (equals) {
                    new RenameDialog(mainActivity, mainActivity).showRename(title, appItem, new AppItemAction(mainActivity, position, appItem, 4));
                } else if (title.equals("删除分类")) {
                    // The row is removed from the UI first; the database delete runs in the
                    // background afterwards.
                    mainActivity.appAdapter.removeAt(position);
                    AppLoader appLoader = new AppLoader(0, appItem);
                    Observable.create(appLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(mainActivity, 1));
                } else if (title.equals("调整位置")) {
                    mainActivity.startMove(position);
                }
                optionListDialog.dismiss();
                return;
            default:
                ((CategoryDialog) dialog).dismiss();
                AppItemAction appItemAction2 = (AppItemAction) obj;
                AppItem appItem2 = (AppItem) ((BannerCompositeAdapter) listAdapter).getItem(i);
                // Action 1 moves an app out of an open folder; any other action moves it from the
                // main list.
                switch (appItemAction2.kind) {
                    case 1:
                        MainActivity mainActivity3 = appItemAction2.activity;
                        if (appItem2.packageName.isEmpty()) {
                            AppItem appItem4 = new AppItem();
                            appItem4.name = "";
                            new RenameDialog(mainActivity3, mainActivity3).showRename("添加分类", appItem4, new AppLoadAction(mainActivity3, appItem4, (AppItem) appItemAction2.payload, appItemAction2.position, 1));
                            return;
                        }
                        // Removing the last entry of the open folder closes the folder view
                        if (mainActivity3.folderAdapter.getItemCount() == 1 && mainActivity3.binding.folderGrid.getVisibility() == View.VISIBLE) {
                            mainActivity3.binding.appGrid.requestFocus();
                            mainActivity3.binding.folderGrid.setVisibility(View.GONE);
                            mainActivity3.binding.folderPanel.setVisibility(View.GONE);
                        }
                        // Removed from the folder adapter before the background move, which
                        // reports back through MessageConsumer 3.
                        mainActivity3.folderAdapter.removeAt(appItemAction2.position);
                        AppMoveTask appMoveTask = new AppMoveTask(mainActivity3, (AppItem) appItemAction2.payload, appItem2, 0);
                        Observable.create(appMoveTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(mainActivity3, 3));
                        return;
                    default:
                        MainActivity mainActivity2 = appItemAction2.activity;
                        if (appItem2.packageName.isEmpty()) {
                            AppItem appItem3 = new AppItem();
                            appItem3.name = "";
                            new RenameDialog(mainActivity2, mainActivity2).showRename("添加分类", appItem3, new AppLoadAction(mainActivity2, appItem3, (AppItem) appItemAction2.payload, appItemAction2.position, 0));
                            return;
                        }
                        mainActivity2.appAdapter.removeAt(appItemAction2.position);
                        AppDbTask appDbTask = new AppDbTask((AppItem) appItemAction2.payload, appItem2, 0);
                        Observable.create(appDbTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(mainActivity2, 2));
                        return;
                }
        }
    }
}
