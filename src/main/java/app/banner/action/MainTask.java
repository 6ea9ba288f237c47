/*
 * Background job for MainActivity, chosen by kind. Kinds 0 to 2 reload the app list, and kind 3
 * saves each main-grid position as that entry's order. Any other kind loads the top-level rows
 * (folderId 0) into rootItems, shows a message when there are none, sends message 2 to the
 * activity's handler and then reloads.
 */
package app.banner.action;

import app.model.AppItem;
import app.util.UiHelper;

import com.fangge.banner.MainActivity;
import com.fangge.banner.db.MyDb;

public final class MainTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                mainActivity.reloadApps();
                return;
            case 1:
                mainActivity.reloadApps();
                return;
            case 2:
                mainActivity.reloadApps();
                return;
            case 3:
                // Positions become orders, e.g. the first entry gets 0 and the fifth gets 4.
                for (int i = 0; i < mainActivity.appAdapter.getItemCount(); i++) {
                    MyDb.instance.appDao().updateOrder(((AppItem) mainActivity.appAdapter.getItem(i)).packageName, i);
                }
                return;
            default:
                mainActivity.rootItems = MyDb.instance.appDao().listByFolder(0L);
                if (mainActivity.rootItems.size() == 0) {
                    UiHelper.toast("正在生成横图标中");
                }
                mainActivity.handler.sendEmptyMessage(2);
                mainActivity.reloadApps();
                return;
        }
    }
}
