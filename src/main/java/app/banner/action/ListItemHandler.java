/*
 * Plays two roles, depending on where it is plugged in. As an Observable source it saves the open
 * folder's item order, gives the folder a new icon key and emits an AppMove with the folder's
 * position in appAdapter. As a click listener it launches the tapped app; for a folder on the main
 * grid it instead loads the children on the io scheduler and hands them to ResultConsumer on the
 * main thread. A failed launch shows a message and queues a full reload on AppGlobals' executor.
 */
package app.banner.action;

import android.view.View;

import app.model.AppItem;
import app.model.AppMove;
import app.util.AppGlobals;
import app.util.UiHelper;

import com.fangge.banner.MainActivity;
import com.fangge.banner.db.MyDb;

import com.chad.library.adapter4.BaseQuickAdapter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ListItemHandler implements BaseQuickAdapter.OnItemClickListener, ObservableOnSubscribe {
    /**
     * 1 marks the folder grid's listener and any other value the main grid's; subscribe ignores
     * it.
     */
    public final int kind;
    public final MainActivity activity;

    public ListItemHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        int i = 0;
        while (true) {
            MainActivity mainActivity = this.activity;
            if (i >= mainActivity.folderAdapter.getItemCount()) {
                break;
            }
            AppItem item = (AppItem) mainActivity.folderAdapter.getItem(i);
            // Each entry's order becomes its current position, e.g. the third item gets 2, so the
            // database follows the on-screen order.
            MyDb.instance.appDao().updateOrder(item.packageName, i);
            i++;
        }
        // The folder id is read from the first child, so folderAdapter must hold at least one
        // item.
        AppItem first = (AppItem) this.activity.folderAdapter.getItem(0);
        String folderKey = "" + first.folderId;
        MyDb.instance.appDao().updateIconKey(folderKey, folderKey + System.currentTimeMillis());
        // The folder row must exist under that id, since its packageName is read next.
        AppItem folder = MyDb.instance.appDao().find(folderKey);
        MainActivity.refreshIcon(folder.packageName);
        int index = 0;
        while (true) {
            MainActivity mainActivity = this.activity;
            if (index >= mainActivity.appAdapter.getItemCount()) {
                break;
            }
            AppItem item = (AppItem) mainActivity.appAdapter.getItem(index);
            // Only the first entry with the folder's package name is reported.
            if (item.packageName.equals(folder.packageName)) {
                emitter.onNext(new AppMove(index, folder));
                break;
            }
            index++;
        }
        emitter.onComplete();
    }

    @Override
    public void onClick(BaseQuickAdapter quickAdapter, View view, int position) {
        switch (this.kind) {
            case 1:
                MainActivity folderActivity = this.activity;
                try {
                    folderActivity.startActivity(AppGlobals.instance.packageManager.getLaunchIntentForPackage(((AppItem) folderActivity.folderAdapter.getItem(position)).packageName));
                    return;
                } catch (Exception e) {
                    UiHelper.toast("无法启动,刷新列表中");
                    folderActivity.binding.appGrid.requestFocus();
                    folderActivity.binding.folderPanel.setVisibility(View.GONE);
                    folderActivity.binding.folderGrid.setVisibility(View.GONE);
                    AppGlobals.instance.executor.submit(new MainTask(folderActivity, 1));
                    return;
                }
            default:
                MainActivity mainActivity = this.activity;
                AppItem item = (AppItem) mainActivity.appAdapter.getItem(position);
                if (item.isFolder) {
                    // Children are queried on an io thread and delivered on the main thread, where
                    // ResultConsumer receives the child list.
                    Observable.create(new AppLoader(1, item)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(mainActivity, item, 0));
                    return;
                }
                try {
                    mainActivity.startActivity(AppGlobals.instance.packageManager.getLaunchIntentForPackage(item.packageName));
                    return;
                } catch (Exception e) {
                    UiHelper.toast("无法启动,刷新列表中");
                    AppGlobals.instance.executor.submit(new MainTask(mainActivity, 2));
                    return;
                }
        }
    }
}
