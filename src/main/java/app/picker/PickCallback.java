/*
 * Works for StorageDialog in two roles. As an ObservableOnSubscribe on an io thread, kind 1
 * redraws the entry's icon image from the installed package. If the entry sits in a folder, it
 * also redraws that folder's composite image and posts a refresh. Every other kind copies the
 * entry's APK into the public Download folder. As an item click listener, it dispatches on the
 * title of the clicked menu entry.
 */
package app.picker;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fangge.banner.MainActivity;
import com.fangge.banner.R;
import com.fangge.banner.db.MyDb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.banner.action.AppItemAction;
import app.model.AppIdRequest;
import app.model.AppItem;
import app.model.MenuEntry;
import app.util.AppGlobals;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * StorageDialog helper chosen by kind: 0 is the picker's listener, 1 restores the app's own icon
 * in the background, 2 handles the action row, 3 copies the app's APK into Download in the
 * background.
 */
public final class PickCallback implements ObservableOnSubscribe, BaseQuickAdapter.OnItemClickListener {
    public final int kind;
    public final StorageDialog dialog;
    public final AppItem item;

    public PickCallback(StorageDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        // Only the reference held at construction is used, so a later change to dialog.entry does
        // not affect this callback.
        this.item = dialog.entry;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        switch (this.kind) {
            case 1:
                // Flags 0 make an uninstalled package throw NameNotFoundException, which
                // Observable.create passes to the observer as an error.
                ApplicationInfo info = AppGlobals.instance.packageManager.getApplicationInfo(this.item.packageName, 0);
                MainActivity.saveIcon(info);
                MyDb.instance.appDao().updateIconKey(this.item.packageName, this.item.packageName + System.currentTimeMillis());
                if (this.item.folderId != 0) {
                    // The folder row is keyed by its id as text: folderId 12 gives key "12" plus
                    // the millis. refreshIcon then rebuilds its 2 x 2 image, and the posted
                    // request rebinds its row.
                    MyDb.instance.appDao().updateIconKey(this.item.folderId + "", this.item.folderId + "" + System.currentTimeMillis());
                    MainActivity.refreshIcon(this.item.folderId + "");
                    EventBus.getDefault().post(new AppIdRequest(this.item.folderId + ""));
                }
                emitter.onComplete();
                return;
            default:
                File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // The mkdirs result is ignored, so if the folder can't be created the error
                // surfaces when the output stream is opened.
                download.mkdirs();
                // Try-with-resources closes both streams even when the copy fails partway; the
                // exception then reaches the observer as an error.
                try (InputStream in = new FileInputStream(this.item.sourceDir);
                     OutputStream out = new FileOutputStream(new File(download, this.item.packageName + ".apk"))) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at end of file.
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
                emitter.onComplete();
        }
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        StorageDialog storageDialog = this.dialog;
        // This assumes every row in this adapter is a MenuEntry, and dispatch depends on exact
        // title strings.
        String title = ((MenuEntry) adapter.getItem(position)).title;
        if (title.equals("卸载")) {
            // ACTION_DELETE with a package: URI asks the system to uninstall that package, and
            // then the sheet is closed.
            storageDialog.context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + storageDialog.entry.packageName)));
            storageDialog.dismiss();
        } else if (title.equals("提取")) {
            // The copy runs on an io thread and ActionCallback kind 1 gets the outcome on the main
            // thread; the sheet stays open meanwhile.
            Observable.create(new PickCallback(storageDialog, 3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionCallback(storageDialog, 1));
        } else if (title.equals("换标")) {
            PopupMenu popupMenu = new PopupMenu(storageDialog.context, view);
            popupMenu.inflate(R.menu.menu_change_icon);
            popupMenu.setOnMenuItemClickListener(new StorageMenuListener(storageDialog));
            popupMenu.show();
        } else if (title.equals("归类") || title.equals("移位") || title.equals("改名")) {
            // The callback is read before dismiss, then receives the raw title so it can tell the
            // three actions apart.
            AppItemAction callback = storageDialog.callback;
            storageDialog.dismiss();
            callback.onActionChosen(title);
        }
    }
}
