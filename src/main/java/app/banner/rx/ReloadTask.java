/*
 * Refreshes the stored row of one package after it changes. The code first looks the row up and
 * stops if there is none. It then rereads the package's ApplicationInfo, redraws its icon image
 * and updates the enabled flag, source path and system flag. Finally it sets a new icon key and
 * posts an AppIdRequest on EventBus so the main thread rebinds that row.
 */
package app.banner.rx;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fangge.banner.MainActivity;
import com.fangge.banner.db.MyDb;

import org.greenrobot.eventbus.EventBus;

import app.model.AppIdRequest;
import app.model.AppItem;
import app.util.AppGlobals;

/**
 * Background job; kind 1 reloads one package after it was replaced: its stored info and its icon
 * image are read again, then its row is refreshed.
 */
public final class ReloadTask implements Runnable {
    public final int kind;
    public final String packageName;

    public ReloadTask(int kind, String packageName) {
        this.kind = kind;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        AppItem stored = MyDb.instance.appDao().find(this.packageName);
        if (stored == null) {
            return;
        }
        try {
            // If the lookup or the icon save throws, the task returns before the key changes, so
            // no refresh is posted.
            ApplicationInfo info = AppGlobals.instance.packageManager.getApplicationInfo(this.packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            MainActivity.saveIcon(info);
            MyDb.instance.appDao().updateAppInfo(this.packageName, info.enabled, info.sourceDir, (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (Exception e) {
            return;
        }
        // Package name plus the current millis, such as "pkg" followed by the time, so each reload
        // gives a key that differs from the last.
        MyDb.instance.appDao().updateIconKey(this.packageName, this.packageName + System.currentTimeMillis());
        EventBus.getDefault().post(new AppIdRequest(this.packageName));
    }
}
