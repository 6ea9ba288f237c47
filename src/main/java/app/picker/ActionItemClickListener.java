/*
 * Routes a tap in a CategoryDialog list by type, reading data as the AppItemAction that opened the
 * sheet and adapter as the list that was tapped. The option-menu branch reads the tapped MenuEntry
 * title and then opens a RenameDialog, removes the category from the main grid and deletes it in
 * the background, or starts a move. The other branch moves the action's app into the tapped
 * category, from the open folder when the action's kind is 1 and otherwise from the main grid. It
 * removes the app from the on-screen list first, then runs the database work on an io thread and
 * delivers results on the main thread.
 */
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
 * Item click handler for CategoryDialog lists. Type 0 handles the text option menu; any other
 * type moves an app into the tapped category. The category with an empty id means "create a new
 * category".
 */
public final class ActionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int type;
    public final BottomSheet dialog;
    /**
     * Read as an AppItemAction in both branches.
     */
    public final Object data;
    /**
     * Read as a BannerCompositeAdapter; onClick uses this field rather than its quickAdapter
     * argument.
     */
    public final BaseQuickAdapter adapter;

    public ActionItemClickListener(BottomSheet bottomSheet, Object data, BaseQuickAdapter listAdapter, int type) {
        this.type = type;
        this.dialog = bottomSheet;
        this.data = data;
        this.adapter = listAdapter;
    }

    @Override
    public final void onClick(BaseQuickAdapter quickAdapter, View view, int index) {
        BaseQuickAdapter listAdapter = this.adapter;
        Object data = this.data;
        BottomSheet dialog = this.dialog;
        switch (this.type) {
            case 0:
                CategoryDialog categoryDialog = (CategoryDialog) dialog;
                AppItemAction appItemAction = (AppItemAction) data;
                String title = ((MenuEntry) ((BannerCompositeAdapter) listAdapter).getItem(index)).title;
                MainActivity mainActivity = appItemAction.activity;
                // Titles are compared by exact text; a title that matches none of the three cases
                // only dismisses the sheet.
                boolean isRename = title.equals("修改名称");
                AppItem appItem = (AppItem) appItemAction.payload;
                int position = appItemAction.position;
                if (isRename) {
                    // The new AppItemAction keeps the activity, position and item, with kind 4,
                    // and RenameDialog calls it on confirm.
                    new RenameDialog(mainActivity, mainActivity).showRename(title, appItem, new AppItemAction(mainActivity, position, appItem, 4));
                } else if (title.equals("删除分类")) {
                    // The entry leaves the grid at once, before the background delete by AppLoader
                    // type 0 finishes; MessageConsumer code 1 handles its result on the main
                    // thread.
                    mainActivity.appAdapter.removeAt(position);
                    AppLoader appLoader = new AppLoader(0, appItem);
                    Observable.create(appLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(mainActivity, 1));
                } else if (title.equals("调整位置")) {
                    mainActivity.startMove(position);
                }
                categoryDialog.dismiss();
                return;
            default:
                ((CategoryDialog) dialog).dismiss();
                AppItemAction moveAction = (AppItemAction) data;
                AppItem category = (AppItem) ((BannerCompositeAdapter) listAdapter).getItem(index);
                // Kind 1 moves the app out of the open folder, and any other kind moves it out of
                // the main grid.
                switch (moveAction.kind) {
                    case 1:
                        MainActivity folderActivity = moveAction.activity;
                        // The row with an empty packageName creates a category. A RenameDialog
                        // titled "添加分类" asks for the name, and the AppLoadAction it confirms into
                        // carries the app, its position and kind 1, so the move can follow the
                        // creation.
                        if (category.packageName.isEmpty()) {
                            AppItem newFolder = new AppItem();
                            newFolder.name = "";
                            new RenameDialog(folderActivity, folderActivity).showRename("添加分类", newFolder, new AppLoadAction(folderActivity, newFolder, (AppItem) moveAction.payload, moveAction.position, 1));
                            return;
                        }
                        // Removing the last entry of the open folder closes the folder view
                        if (folderActivity.folderAdapter.getItemCount() == 1 && folderActivity.binding.folderGrid.getVisibility() == View.VISIBLE) {
                            // Focus goes to the app grid before the folder views are hidden, so it
                            // does not stay on them.
                            folderActivity.binding.appGrid.requestFocus();
                            folderActivity.binding.folderGrid.setVisibility(View.GONE);
                            folderActivity.binding.folderPanel.setVisibility(View.GONE);
                        }
                        // The count check ran before this removal, so a count of 1 meant the
                        // folder was about to become empty.
                        folderActivity.folderAdapter.removeAt(moveAction.position);
                        AppMoveTask appMoveTask = new AppMoveTask(folderActivity, (AppItem) moveAction.payload, category, 0);
                        // AppMoveTask type 0 runs on an io thread, and MessageConsumer code 3 gets
                        // its result on the main thread.
                        Observable.create(appMoveTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(folderActivity, 3));
                        return;
                    default:
                        MainActivity gridActivity = moveAction.activity;
                        if (category.packageName.isEmpty()) {
                            AppItem newFolder = new AppItem();
                            newFolder.name = "";
                            // Same create flow as the folder branch, but with kind 0 in the
                            // AppLoadAction.
                            new RenameDialog(gridActivity, gridActivity).showRename("添加分类", newFolder, new AppLoadAction(gridActivity, newFolder, (AppItem) moveAction.payload, moveAction.position, 0));
                            return;
                        }
                        gridActivity.appAdapter.removeAt(moveAction.position);
                        AppDbTask appDbTask = new AppDbTask((AppItem) moveAction.payload, category, 0);
                        // The grid move uses AppDbTask and MessageConsumer code 2, where the
                        // folder move uses AppMoveTask and code 3.
                        Observable.create(appDbTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(gridActivity, 2));
                        return;
                }
        }
    }
}
