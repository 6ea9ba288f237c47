/*
 * Handler with two roles chosen by constructor. For the activity (kind 0, main looper) it drives a
 * one-second clock, resubmits the root list after a load, and turns the delayed package messages
 * 1000 and 1001 into background AppItemAction jobs whose events go to MessageConsumer kind 0. For
 * a dialog (kind 1) it forwards button messages to the click listener held in obj, passing along
 * the dialog from a weak reference, and dismisses the dialog held in obj for what 1.
 */
package app.banner.action;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fangge.banner.MainActivity;

import java.lang.ref.WeakReference;
import java.util.Date;

import app.util.UiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MainHandler extends Handler {
    public final Object ref;
    public final int kind;

    public MainHandler(MainActivity mainActivity, Looper mainLooper) {
        super(mainLooper);
        this.kind = 0;
        this.ref = mainActivity;
    }

    public MainHandler(DialogInterface dialog) {
        super();
        this.kind = 1;
        // The weak reference keeps the handler from holding the dialog in memory; get() returns
        // null once the dialog has been collected.
        this.ref = new WeakReference(dialog);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int what = message.what;
                final MainActivity me = (MainActivity) this.ref;
                if (what == 0) {
                    // clock tick, repeated every second
                    me.binding.clockText.setText(me.timeFormat.format(new Date()));
                    me.handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    // what 1 and 2 both resubmit rootItems; any value other than these and 1000 or
                    // 1001 is ignored.
                    if (what != 1 && what != 2) {
                        if (what != 1000 && what != 1001) {
                        } else {
                            // what is passed through so that AppItemAction can tell an added
                            // package (1000) from a removed one (1001).
                            Observable.create(new AppItemAction(me, what, (String) message.obj, 8))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MessageConsumer(me, 0));
                        }
                    } else {
                        me.appAdapter.submitList(me.rootItems);
                        // Only the first what 1 sets initialLoadDone. A what 2 that arrives before
                        // it updates the list silently, and every message after it shows the
                        // refresh toast.
                        if (me.initialLoadDone) {
                            UiHelper.toast("刷新完成");
                        } else {
                            if (message.what == 1) {
                                me.initialLoadDone = true;
                            }
                        }
                    }
                }
                return;

            default:
                int code = message.what;
                // The dialog buttons' messages are passed on to the click listener.
                if (code != DialogInterface.BUTTON_NEUTRAL && code != DialogInterface.BUTTON_NEGATIVE && code != DialogInterface.BUTTON_POSITIVE) {
                    if (code == 1) {
                        ((DialogInterface) message.obj).dismiss();
                    }
                } else {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.ref).get(), message.what);
                }
        }
    }
}
