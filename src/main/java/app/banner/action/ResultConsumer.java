/*
 * Observer with two uses chosen by kind. Kind 0 receives a folder's item list for the activity: it
 * fills the folder adapter and, if the list is non-empty, shows the folder panel titled with
 * data's name and focuses the first cell; if the list is empty, it shows a toast. Kind 1 serves
 * the picker dialog: the progress bar is shown on subscribe and hidden on completion or error, and
 * the list held in data is submitted to the image adapter both on subscribe and on completion.
 */
package app.banner.action;

import android.view.View;

import com.fangge.banner.MainActivity;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.model.AppItem;
import app.banner.rx.RxObserver;
import app.util.UiHelper;
import app.picker.PickerDialog;

public final class ResultConsumer extends RxObserver {
    public final int kind;
    public final Object target;
    public final Serializable data;

    public ResultConsumer(Object target, Serializable data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }
    @Override
    public void onSubscribe(Disposable disposable) {
        switch (kind) {
            case 1:
                ((PickerDialog) target).progressBar.setVisibility(View.VISIBLE);
                ((PickerDialog) target).imageAdapter.submitList((ArrayList) data);
                return;

            default:
                return;
        }
    }

    @Override
    public void onNext(final Object result) {
        switch (kind) {
            case 0:
                List list = (List) result;
                ((MainActivity) target).folderAdapter.submitList(list);
                // An empty list leaves the folder views as they were and only shows a toast; for
                // kind 0, data must be the opened folder's AppItem because its name becomes the
                // title.
                if (list.size() == 0) {
                    UiHelper.toast("该分类中还没有应用");
                } else {
                    ((MainActivity) target).binding.folderPanel.setVisibility(View.VISIBLE);
                    ((MainActivity) target).binding.folderGrid.setVisibility(View.VISIBLE);
                    ((MainActivity) target).binding.folderTitle.setText(((AppItem) data).name);
                    ((MainActivity) target).binding.folderGrid.requestFocus();
                    ((MainActivity) target).binding.folderGrid.setSelection(0);
                }
                return;
            case 1:
                return;
            default:
        }
    }

    @Override
    public void onError(final Throwable t) {
        switch (kind) {
            case 1:
                ((PickerDialog) target).progressBar.setVisibility(View.GONE);
                return;

            default:
        }
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 1:
                ((PickerDialog) target).progressBar.setVisibility(View.GONE);
                ((PickerDialog) target).imageAdapter.submitList((ArrayList) data);
                return;

            default:
        }
    }
}
