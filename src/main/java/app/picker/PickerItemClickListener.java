/*
 * Handles taps in the picker: type 0 for the path bar, any other type for the grid of folder
 * entries. Tapping a path segment reloads that folder and trims the bar after it. Tapping a
 * directory pushes it onto the bar and loads it. Tapping a file starts a background task whose
 * completion ResultCallback handles.
 */
package app.picker;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.banner.action.AppEventHandler;
import app.model.FileEntry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class PickerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int type;
    public final PickerDialog dialog;

    public PickerItemClickListener(PickerDialog pickerDialog, int type) {
        this.type = type;
        this.dialog = pickerDialog;
    }

    @Override
    public final void onClick(BaseQuickAdapter quickAdapter, View view, int position) {
        switch (this.type) {
            case 0:
                PickerDialog pickerDialog = this.dialog;
                // Tapping the last segment, which is the folder already shown, does nothing.
                if (position != pickerDialog.pathAdapter.getItemCount() - 1) {
                    pickerDialog.loadImages(((FileEntry) pickerDialog.pathAdapter.getItem(position)).path);
                    // Removing from the end down to position + 1 keeps the lower indices valid.
                    // For example, with 4 segments and position 1, indices 3 and 2 are removed,
                    // leaving 2 segments.
                    for (int index = pickerDialog.pathAdapter.getItemCount() - 1; index > position; index--) {
                        pickerDialog.pathAdapter.removeAt(index);
                    }
                    return;
                }
                return;
            default:
                PickerDialog picker = this.dialog;
                FileEntry fileEntry = (FileEntry) picker.imageAdapter.getItem(position);
                boolean isDirectory = fileEntry.isDirectory;
                String path = fileEntry.path;
                if (isDirectory) {
                    picker.pathAdapter.add(fileEntry);
                    picker.loadImages(path);
                    return;
                }
                // AppEventHandler type 3 runs on an io thread with the picker and path;
                // ResultCallback then closes the picker and passes "换标" on.
                AppEventHandler task = new AppEventHandler(picker, 3, path);
                Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback(picker, path));
                return;
        }
    }
}
