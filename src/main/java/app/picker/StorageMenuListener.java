/*
 * Handles the storage sheet's popup menu. Restore-icon runs PickCallback type 1 on an io thread,
 * then ActionCallback type 0 closes the sheet and forwards "换标". Pick-image checks storage
 * permissions and finds a root directory. It then builds a PickerDialog by hand, wires its path
 * bar and image grid to PickerItemClickListener, and starts the first folder listing. Without
 * permission it posts an AppIdRequest on EventBus instead.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppIdRequest;
import app.model.AppItem;
import app.model.FileEntry;
import app.util.AppGlobals;
import app.util.UiHelper;
import banner.item.BannerCompositeAdapter;
import banner.item.PhotoAdapter;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import permission.Permissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.fangge.banner.R;

public final class StorageMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final StorageDialog dialog;

    public StorageMenuListener(StorageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        StorageDialog storageDialog = this.dialog;
        Context context = storageDialog.context;
        // Any other menu item does nothing but still counts as handled, since the method always
        // returns true.
        if (menuItem.getItemId() == R.id.menu_restore_icon) {
            PickCallback pickCallback = new PickCallback(storageDialog, 1);
            Observable.create(pickCallback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionCallback(storageDialog, 0));
        } else if (menuItem.getItemId() == R.id.menu_pick_image) {
            // Both the read and the write permission must be granted for the picker to open.
            boolean granted = Permissions.isGranted(AppGlobals.instance.context,
                    Arrays.asList(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}));
            if (granted) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory == null) {
                    // Falls back to a removable volume when there is no primary external storage
                    // directory; below API level R that fallback is null as well.
                    externalStorageDirectory = StorageDialog.findRemovableStorage(context);
                }
                if (externalStorageDirectory == null) {
                    UiHelper.toast("你设备没有内部存储，无法选择文件");
                } else {
                    // The picker uses the storage sheet's activity and context.
                    Activity activity = storageDialog.activity;
                    PickerDialog pickerDialog = new PickerDialog(activity, context);
                    AppItem item = storageDialog.entry;
                    String path = externalStorageDirectory.getPath();
                    // PickCallback type 0 links the picker back to this storage sheet, and
                    // ResultCallback reads its dialog when a file is picked.
                    PickCallback callback = new PickCallback(storageDialog, 0);
                    // The picker is shown and registered before its views are wired, and its
                    // dismiss unregisters it.
                    pickerDialog.show();
                    EventBus.getDefault().register(pickerDialog);
                    // Records the app whose icon is being changed.
                    pickerDialog.selected = item;
                    pickerDialog.pickListener = callback;
                    ((TextView) pickerDialog.findViewById(R.id.sheet_title)).setText("请选择图片");
                    pickerDialog.progressBar = (ProgressBar) pickerDialog.findViewById(R.id.picker_progress);
                    // The progress bar starts hidden.
                    pickerDialog.progressBar.setVisibility(View.GONE);
                    pickerDialog.folderList = (RecyclerView) pickerDialog.findViewById(R.id.picker_path);
                    pickerDialog.folderList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    pickerDialog.pathAdapter = new BannerCompositeAdapter(1);
                    // The path bar starts with a single root segment for the storage path, so
                    // tapping it after going deeper reloads the root.
                    pickerDialog.pathAdapter.add(new FileEntry("内部存储", path, true));
                    pickerDialog.folderList.setAdapter(pickerDialog.pathAdapter);
                    pickerDialog.pathAdapter.setOnItemClickListener(new PickerItemClickListener(pickerDialog, 0));
                    pickerDialog.imageList = (RecyclerView) pickerDialog.findViewById(R.id.picker_images);
                    // Six columns, scrolling vertically.
                    pickerDialog.imageList.setLayoutManager(new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false));
                    pickerDialog.imageAdapter = new PhotoAdapter(pickerDialog.context);
                    pickerDialog.imageList.setAdapter(pickerDialog.imageAdapter);
                    pickerDialog.imageAdapter.setOnItemClickListener(new PickerItemClickListener(pickerDialog, 1));
                    // Loads the root folder into the grid; later loads are started by
                    // PickerItemClickListener.
                    pickerDialog.loadImages(path);
                }
            } else {
                // Without both permissions no picker opens, and an AppIdRequest is posted on the
                // default EventBus.
                EventBus.getDefault().post(new AppIdRequest());
            }
        }
        return true;
    }
}
