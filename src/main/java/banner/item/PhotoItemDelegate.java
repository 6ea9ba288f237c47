/*
 * Delegate for PhotoAdapter rows. Its fixed viewType picks one of six holder classes in onCreate,
 * and all of them use the same photo layout. onBind casts the holder and item to the matching
 * holder and FileEntry, then calls PhotoAdapter.bindPhoto, so every variant binds the same way.
 * Values 0 to 4 each have their own case, and any other value falls to PhotoFrameHolder in both
 * switches. Attach, detach and recycle do nothing, and payload binds and failed recycles use the
 * listener's default methods.
 */
package banner.item;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener;

import android.content.Context;

import app.model.FileEntry;

import java.util.List;

/**
 * 照片页的照片项委派适配器。
 *
 * 各变体绑定逻辑一致，viewType 只决定 onCreate 时使用的 holder 类。
 */
public final class PhotoItemDelegate implements OnMultiItemAdapterListener {

    /**
     * PhotoAdapter passes values 0 to 5. Value 5 has no case of its own and reaches the default
     * branches.
     */
    public final int viewType;
    public final PhotoAdapter adapter;

    public PhotoItemDelegate(PhotoAdapter adapter, int viewType) {
        this.viewType = viewType;
        this.adapter = adapter;
    }

    @Override
    public ViewHolder onCreate(Context context, ViewGroup parent, int type) {
        // The type argument is not used; only this instance's viewType decides which holder class
        // is built.
        switch (viewType) {
            case 0: return new PhotoTileHolder(parent);
            case 1: return new PhotoGridHolder(parent);
            case 2: return new PhotoListHolder(parent);
            case 3: return new PhotoCellHolder(parent);
            case 4: return new PhotoStripHolder(parent);
            default: return new PhotoFrameHolder(parent);
        }
    }

    @Override
    public void onBind(ViewHolder holder, int position, Object item) {
        // Each cast must match the holder that onCreate built for this viewType, or it throws
        // ClassCastException.
        switch (viewType) {
            case 0: {
                PhotoTileHolder vh = (PhotoTileHolder) holder;
                FileEntry entry = (FileEntry) item;
                PhotoAdapter.bindPhoto(adapter, vh, entry);
                return;
            }

            case 1: {
                PhotoGridHolder vh = (PhotoGridHolder) holder;
                FileEntry entry = (FileEntry) item;
                PhotoAdapter.bindPhoto(adapter, vh, entry);
                return;
            }

            case 2: {
                PhotoListHolder vh = (PhotoListHolder) holder;
                FileEntry entry = (FileEntry) item;
                PhotoAdapter.bindPhoto(adapter, vh, entry);
                return;
            }

            case 3: {
                PhotoCellHolder vh = (PhotoCellHolder) holder;
                FileEntry entry = (FileEntry) item;
                PhotoAdapter.bindPhoto(adapter, vh, entry);
                return;
            }

            case 4: {
                PhotoStripHolder vh = (PhotoStripHolder) holder;
                FileEntry entry = (FileEntry) item;
                PhotoAdapter.bindPhoto(adapter, vh, entry);
                return;
            }

            // This is the branch for viewType 5, which PhotoAdapter routes every row to. Its cast
            // must stay in step with the default of onCreate.
            default: {
                PhotoFrameHolder vh = (PhotoFrameHolder) holder;
                FileEntry entry = (FileEntry) item;
                PhotoAdapter.bindPhoto(adapter, vh, entry);
                return;
            }
        }
    }

    @Override
    public void onBind(ViewHolder holder, int position, Object item, List payloads) {
        // Payload updates go through the listener's default method with this delegate.
        OnMultiItemAdapterListener.super.onBind(holder, position, item, payloads);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
    }

    /**
     * No cleanup happens on recycle. The next bindPhoto resets the image view, either by clearing
     * it for a directory or by starting a new Glide load into it.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    @Override
    public boolean onFailedToRecycleView(ViewHolder holder) {
        // Whether a holder that failed to recycle may still be reused is left entirely to the
        // listener's default.
        return OnMultiItemAdapterListener.super.onFailedToRecycleView(holder);
    }

}
