/*
 * Observer that reacts to the end of a background job started from a StorageDialog, with type
 * choosing how it reacts. Type 0 closes the dialog and passes "换标" to the dialog's callback when
 * one is set. Any other type closes the dialog, restores the second action tile to "提取" and shows
 * a long toast. Type 1 also turns that tile into "稍等" on subscribe, and on error puts it back and
 * toasts the message.
 */
package app.picker;

import android.widget.Toast;

import io.reactivex.disposables.Disposable;

import app.banner.action.AppItemAction;
import app.banner.rx.RxObserver;
import app.model.MenuEntry;
import app.util.UiHelper;
import com.fangge.banner.R;

import toast.ToastParams;
import toast.ToastStyle;
import toast.Toasts;

public final class ActionCallback extends RxObserver {
    public final int type;
    public final StorageDialog dialog;

    public ActionCallback(StorageDialog storageDialog, int type) {
        this.type = type;
        this.dialog = storageDialog;
    }

    @Override
    public final void onComplete() {
        // StorageMenuListener uses type 0 after its restore-icon job; every other type takes the
        // extract branch.
        switch (this.type) {
            case 0:
                StorageDialog storageDialog = this.dialog;
                storageDialog.dismiss();
                AppItemAction appItemAction = storageDialog.callback;
                if (appItemAction != null) {
                    appItemAction.onActionChosen("换标");
                    return;
                }
                return;
            default:
                StorageDialog extractDialog = this.dialog;
                extractDialog.dismiss();
                // Index 1 is the "提取" tile, added second in StorageDialog's constructor; setting
                // it again undoes the "稍等" label set in onSubscribe.
                extractDialog.adapter.set(1, new MenuEntry("提取", R.drawable.ic_extract));
                ToastParams toast = new ToastParams();
                toast.text = "提取成功，请到内部存储中【Download】目录查看";
                toast.style = new ToastStyle(R.layout.toast_layout);
                toast.duration = Toast.LENGTH_LONG;
                Toasts.show(toast);
                return;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (this.type) {
            case 1:
                // Appending "" turns a null message into the text "null" rather than passing null
                // on.
                UiHelper.toast(error.getMessage() + "");
                this.dialog.adapter.set(1, new MenuEntry("提取", R.drawable.ic_extract));
                return;
            default:
                return;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Only type 1 shows a waiting label; other types leave the tile unchanged.
        switch (this.type) {
            case 1:
                this.dialog.adapter.set(1, new MenuEntry("稍等", R.drawable.ic_extract));
                return;
            default:
                return;
        }
    }
}
