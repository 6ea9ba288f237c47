/*
 * Runs one of three background jobs as an RxJava source, chosen by kind, and also acts as a
 * list-click listener that moves an item to a position picked in a dialog. Kind 0 finds an app's
 * grid position by id and emits an AppMove carrying the stored record. Kind 2 fills the caller's
 * list with folders and image files from a directory, sorts it, and then only completes. Any other
 * kind saves a picked image as an app icon and changes icon keys in the database. owner and
 * payload are cast differently per kind, so the constructor arguments must match the kind used.
 */
package app.banner.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.fangge.banner.MainActivity;
import com.fangge.banner.db.MyDb;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.model.AppIdRequest;
import app.model.AppItem;
import app.model.AppMove;
import app.model.FileEntry;
import app.dialog.BottomSheet;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.util.AppGlobals;
import app.util.IconBitmaps;
import app.util.NameComparator;
import app.picker.PageSelectDialog;
import app.picker.PickerDialog;

public final class AppEventHandler implements ObservableOnSubscribe, BaseQuickAdapter.OnItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public AppEventHandler(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void subscribe(final ObservableEmitter emitter) {
        // Each branch completes the emitter itself; an exception thrown inside, such as a failed
        // cast of owner or payload, reaches the subscriber as an error through Observable.create.
        switch (this.kind) {

            case 0: {
                int index = 0;
                // A linear scan over the adapter's current items emits at most one AppMove, for
                // the first packageName equal to the requested id, or none if nothing matches. For
                // example, a match at index 3 emits AppMove(3, record).
                while (index < ((MainActivity) this.owner).appAdapter.getItemCount()) {
                    AppItem item = (AppItem) ((MainActivity) this.owner).appAdapter.getItem(index);
                    if (item.packageName.equals(((AppIdRequest) this.payload).id)) {
                        // The position is paired with the record fetched from the app table, not
                        // with the adapter's own item.
                        emitter.onNext(new AppMove(index, MyDb.instance.appDao().find(item.packageName)));
                        break;
                    }
                    index++;
                }
                emitter.onComplete();
                return;
            }
            case 2: {
                // listFiles returns null for a missing or unreadable folder, which lists nothing.
                File[] listFiles = new File((String) this.owner).listFiles();
                // Results are appended to the caller's list rather than emitted, and the list is
                // not cleared here, so entries added before this call stay in it.
                ArrayList arrayList = (ArrayList) this.payload;
                int length = listFiles == null ? 0 : listFiles.length;
                int index = 0;
                while (index < length) {
                    File file = listFiles[index];
                    String name = file.getName();
                    // hidden files are skipped; only folders and images are listed
                    if (!name.startsWith(".")) {
                        String lowerCase = name.toLowerCase();
                        if (file.isDirectory()) {
                            arrayList.add(new FileEntry(name, file.getPath(), true));
                        } else if (file.isFile() && (lowerCase.endsWith(".png") || lowerCase.endsWith(".jpg") || lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".gif") || lowerCase.endsWith(".webp"))) {
                            arrayList.add(new FileEntry(name, file.getPath(), false));
                        }
                    }
                    index++;
                }
                // Sorting happens once, after every entry has been added, using NameComparator(1).
                Collections.sort(arrayList, new NameComparator(1));
                emitter.onComplete();
                return;
            }
            default: {
                PickerDialog pickerDialog = (PickerDialog) this.owner;
                // payload is the image path, and owner is the picker dialog whose selected app
                // receives the icon.
                Bitmap bitmap = BitmapFactory.decodeFile((String) this.payload);
                Bitmap scaled = IconBitmaps.scaleToIcon(bitmap);
                // The file is named after the package inside the global icon directory, so a new
                // pick overwrites that app's previous icon.
                IconBitmaps.savePng(scaled, AppGlobals.instance.iconDir + pickerDialog.selected.packageName + ".png");
                // Recycle failures are swallowed so that the database updates below still run.
                try {
                    bitmap.recycle();
                } catch (Exception unused) {
                }
                try {
                    scaled.recycle();
                } catch (Exception unused2) {
                }
                // Appending the current milliseconds makes the stored key different on every pick,
                // even when the same image is chosen again.
                MyDb.instance.appDao().updateIconKey(pickerDialog.selected.packageName, pickerDialog.selected.packageName + System.currentTimeMillis());
                // When folderId is nonzero, the folder's key is changed in the same way, its icon
                // is refreshed, and an AppIdRequest with the folder id is posted on the EventBus.
                if (pickerDialog.selected.folderId != 0) {
                    MyDb.instance.appDao().updateIconKey(pickerDialog.selected.folderId + "", pickerDialog.selected.folderId + "" + System.currentTimeMillis());
                    MainActivity.refreshIcon(pickerDialog.selected.folderId + "");
                    EventBus.getDefault().post(new AppIdRequest(pickerDialog.selected.folderId + ""));
                }
                emitter.onComplete();
                return;
            }
        }
    }

    @Override
    public void onClick(BaseQuickAdapter quickAdapter, View view, final int index) {
        // payload carries the sheet's kind, the activity as target, and state, which is the item's
        // current position; index is the position the user clicked.
        SheetStateListener listener = (SheetStateListener) this.payload;
        BottomSheet pageSelectDialog = (PageSelectDialog) this.owner;
        switch (listener.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) listener.target;
                // Choosing the item's current position only closes the dialog.
                if (listener.state != index) {
                    mainActivity.appAdapter.move(listener.state, index);

                    AppGlobals appGlobals = AppGlobals.instance;
                    // The new order is saved by MainTask kind 3 on the shared executor.
                    appGlobals.executor.submit(new MainTask(mainActivity, 3));
                }

                pageSelectDialog.dismiss();
                return;
            default:
                MainActivity folderActivity = (MainActivity) listener.target;
                if (listener.state != index) {
                    folderActivity.folderAdapter.move(listener.state, index);

                    // The folder reorder is saved by ListItemHandler on the io scheduler, and its
                    // result goes to MessageConsumer kind 5, which sets the returned item at its
                    // position.
                    Observable.create(new ListItemHandler(folderActivity, 3))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MessageConsumer(folderActivity, 5));
                }
                pageSelectDialog.dismiss();
                return;
        }
    }
}
