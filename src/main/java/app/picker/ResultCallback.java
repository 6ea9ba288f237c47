/*
 * Observer with two uses, chosen by the constructor. Built from an adapter, it is type 1 and
 * inserts each emitted AppItem at the head of that adapter. Built from a PickerDialog, it is type
 * 0: on completion it closes the picker and then the StorageDialog held by its pickListener, and
 * passes "换标" to that dialog's callback.
 */
package app.picker;

import app.banner.action.AppItemAction;
import app.banner.rx.RxObserver;
import app.model.AppItem;
import banner.item.BannerCompositeAdapter;

public final class ResultCallback extends RxObserver {
    public final int type;
    /**
     * Holds an adapter for type 1 and a PickerDialog for type 0; the casts rely on that pairing.
     */
    public final Object target;

    public ResultCallback(BannerCompositeAdapter bannerCompositeAdapter) {
        this.type = 1;
        this.target = bannerCompositeAdapter;
    }

    @Override
    public void onComplete() {
        switch (this.type) {
            case 0:
                PickerDialog pickerDialog = (PickerDialog) this.target;
                pickerDialog.dismiss();
                PickCallback pickCallback = pickerDialog.pickListener;
                if (pickCallback != null) {
                    StorageDialog storageDialog = pickCallback.dialog;
                    storageDialog.dismiss();
                    AppItemAction appItemAction = storageDialog.callback;
                    if (appItemAction != null) {
                        appItemAction.onActionChosen("换标");
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onNext(Object item) {
        switch (this.type) {
            case 1:
                AppItem folder = (AppItem) item;
                BannerCompositeAdapter bannerCompositeAdapter = (BannerCompositeAdapter) this.target;
                // Each item is added at index 0, so the emitted items end up in reverse order.
                bannerCompositeAdapter.add(0, folder);
                return;
            default:
                return;
        }
    }

    public ResultCallback(PickerDialog pickerDialog, String path) {
        this.type = 0;
        this.target = pickerDialog;
    }
}
