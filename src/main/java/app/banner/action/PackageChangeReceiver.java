/*
 * Broadcast receiver whose behavior is chosen by kind. Kind 0 handles package broadcasts for the
 * activity: a replace reloads one app through ReloadTask on the shared executor, a change runs
 * AppItemAction with code 1002, and a remove or an add posts message 1001 or 1000 to the
 * activity's handler 666 ms later, where MainHandler starts the matching job. Kind 1 submits an
 * s_2 built from its owner to t_2.g. Any other kind calls m() on its owner.
 */
package app.banner.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.manager.s_2;
import com.bumptech.glide.manager.t_2;
import com.fangge.banner.MainActivity;

import app.banner.rx.ReloadTask;
import app.util.AppGlobals;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class PackageChangeReceiver extends BroadcastReceiver {

    public final Object owner;

    public PackageChangeReceiver(final int mode, final Object target) {
        owner = target;
        this.kind = mode;
    }

    public final int kind;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (kind) {
            default:
                ((androidx.fragment.app.f) owner).m();
                return;

            case 1:
                t_2 monitor = (t_2) owner;
                t_2.g.execute(new s_2(monitor, 2));
                return;

            case 0:
                String action = intent.getAction();
                // Broadcasts without an action or without a data Uri are ignored.
                if (action != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        // For a package: Uri the scheme-specific part is the package name, so
                        // "package:com.example.app" gives "com.example.app".
                        String packageName = data.getSchemeSpecificPart();
                        Log.e("接到应用广播", action + "  " + packageName);
                        // A new Message is built on every broadcast but sent only for remove and
                        // add.
                        Message message = new Message();
                        final MainActivity me = (MainActivity) owner;
                        // For any other action, event stays -1 and no case below matches.
                        int event = -1;
                        switch (action) {
                            case Intent.ACTION_PACKAGE_CHANGED:
                                event = 1;
                                break;
                            case Intent.ACTION_PACKAGE_REPLACED:
                                event = 0;
                                break;
                            case Intent.ACTION_PACKAGE_REMOVED:
                                event = 2;
                                break;
                            case Intent.ACTION_PACKAGE_ADDED:
                                event = 3;
                                break;
                        }
                        switch (event) {
                            case 0:
                                // a replace also fires removed/added; drop those pending messages
                                me.handler.removeMessages(1001);
                                me.handler.removeMessages(1000);

                                ReloadTask task = new ReloadTask(1, packageName);

                                AppGlobals.instance.executor.submit(task);
                                return;
                            case 1:
                                AppItemAction itemAction = new AppItemAction(me, 1002, packageName, 8);
                                Observable.create(itemAction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(me, 0));
                                return;
                            case 2:
                                message.what = 1001;
                                message.obj = packageName;
                                // The delay gives a later replace broadcast time to cancel this
                                // message with removeMessages before MainHandler acts on it.
                                me.handler.sendMessageDelayed(message, 666L);
                                return;
                            case 3:
                                message.what = 1000;
                                message.obj = packageName;
                                me.handler.sendMessageDelayed(message, 666L);
                                return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
