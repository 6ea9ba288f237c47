/*
 * Bottom sheet for choosing an image file, with a path bar of folders above a grid of the current
 * folder's entries. Its views, adapters, selected item and pickListener are all assigned from
 * outside, by StorageMenuListener, before loadImages first runs. That caller also registers it on
 * EventBus, and dismiss unregisters it. onReceiveMsg exists because EventBus requires a @Subscribe
 * method on any class it registers.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.action.AppEventHandler;
import app.banner.action.ResultConsumer;
import app.dialog.BottomSheet;
import app.model.AppItem;
import banner.item.BannerCompositeAdapter;
import banner.item.PhotoAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.fangge.banner.R;

public final class PickerDialog extends BottomSheet {
    public static final int defaultMode = 0;
    public BannerCompositeAdapter pathAdapter;
    public PhotoAdapter imageAdapter;
    public ProgressBar progressBar;
    /**
     * ResultCallback reads this on completion to reach the StorageDialog that opened the picker.
     */
    public PickCallback pickListener;
    public AppItem selected;
    public RecyclerView folderList;
    public RecyclerView imageList;

    public PickerDialog(Activity activity, Context context) {
        super(activity, context, R.layout.dialog_picker);
        findViewById(R.id.sheet_root).setOnClickListener(new DialogClickListener(3, this));
        findViewById(R.id.sheet_content).setOnClickListener(new SimpleClickListener(5));
    }

    /**
     * Each call lists the folder off the main thread into a fresh list, which ResultConsumer then
     * delivers to the adapter. The listings run one after another, so the last tap's list shows last.
     */
    public final void loadImages(String path) {
        ArrayList entries = new ArrayList();
        AppEventHandler task = new AppEventHandler(path, 2, entries);
        Observable.create(task).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(this, entries, 1));
    }

    @Override
    public final void dismiss() {
        // Pairs with the register call made when the picker is shown, so a closed picker no longer
        // receives events.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(String message) {
    }
}
