/*
 * Bottom sheet of actions for one app entry, showing a row of six labelled tiles with the entry's
 * icon, name and packageName. showEntry shows the sheet, registers it on EventBus, stores the
 * entry and callback, resets the second tile to "提取" and loads the icon. dismiss clears the entry
 * and unregisters. Tile taps go to PickCallback, and ActionCallback and ResultCallback later
 * dismiss the sheet and use the callback and adapter it holds. findRemovableStorage gives the
 * image picker a fallback storage root.
 */
package app.picker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.action.AppItemAction;
import app.dialog.BottomSheet;
import app.model.AppItem;
import app.model.MenuEntry;
import app.util.AppGlobals;
import banner.item.BannerCompositeAdapter;

import com.fangge.banner.R;
import com.fangge.banner.MainActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class StorageDialog extends BottomSheet {
    public static final int defaultMode = 0;

    /**
     * Tile order is fixed, and other classes address the extract tile by index 1.
     */
    public final BannerCompositeAdapter adapter;
    /**
     * May be null; the classes that forward "换标" check it before using it.
     */
    public AppItemAction callback;
    /**
     * Set by showEntry and cleared to null by dismiss.
     */
    public AppItem entry;
    public final TextView nameView;
    public final TextView pathView;
    public final ImageView thumbnail;

    public StorageDialog(MainActivity activity, MainActivity context) {
        super(activity, context, R.layout.dialog_storage);
        findViewById(R.id.sheet_root).setOnClickListener(new DialogClickListener(0, this));
        findViewById(R.id.sheet_content).setOnClickListener(new SimpleClickListener(1));
        this.thumbnail = (ImageView) findViewById(R.id.storage_icon);
        this.nameView = (TextView) findViewById(R.id.item_label);
        this.pathView = (TextView) findViewById(R.id.storage_id);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.storage_actions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new BannerCompositeAdapter(0);
        this.adapter.add(new MenuEntry("卸载", R.drawable.ic_uninstall));
        this.adapter.add(new MenuEntry("提取", R.drawable.ic_extract));
        this.adapter.add(new MenuEntry("归类", R.drawable.ic_category));
        this.adapter.add(new MenuEntry("移位", R.drawable.ic_move));
        this.adapter.add(new MenuEntry("换标", R.drawable.ic_change_icon));
        this.adapter.add(new MenuEntry("改名", R.drawable.ic_rename));
        recyclerView.setAdapter(this.adapter);
        // PickCallback type 2 handles tile taps.
        this.adapter.setOnItemClickListener(new PickCallback(this, 2));
    }

    public static File findRemovableStorage(Context context) {
        StorageManager storageManager;
        // StorageVolume.getDirectory exists only from API level R (30), so older versions return
        // null at once. A missing StorageManager also gives null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || (storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE)) == null) {
            return null;
        }
        // Returns the first removable volume that has a directory; getDirectory is null for a
        // volume that is not mounted, so such volumes are skipped.
        for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
            if (storageVolume.isRemovable()) {
                File directory = storageVolume.getDirectory();
                if (directory != null) {
                    return directory;
                }
            }
        }
        return null;
    }

    @Override
    public final void dismiss() {
        this.entry = null;
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    public final void showEntry(AppItem entry, AppItemAction callback) {
        show();
        // The matching unregister is in dismiss. EventBus throws if the same object registers
        // twice, so the sheet must be dismissed before showEntry is called again.
        EventBus.getDefault().register(this);
        this.entry = entry;
        this.callback = callback;
        // Resets the tile in case an earlier extract left it showing "稍等".
        this.adapter.set(1, new MenuEntry("提取", R.drawable.ic_extract));
        this.nameView.setText(entry.name);
        this.pathView.setText(entry.packageName);
        // iconDir is joined directly with packageName and ".png", so iconDir must end with a path
        // separator.
        String localUri = "file://" + AppGlobals.instance.iconDir + entry.packageName + ".png";
        Glide.with(this.context).load(localUri)
                .signature(new ObjectKey(entry.iconKey.isEmpty() ? entry.packageName : entry.iconKey))
                .apply(new RequestOptions().transform(new CenterCrop())).override(160, 160)
                .error(R.drawable.ic_icon_error).into(this.thumbnail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(String message) {
    }
}
