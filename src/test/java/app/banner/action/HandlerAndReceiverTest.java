/*
 * Robolectric tests of a MainHandler built around a shown dialog and of PackageChangeReceiver's
 * kinds. Messages go straight to handleMessage, so no looper is involved, and the test checks
 * which codes reach the click listener and which one closes the dialog; the receiver test records
 * who hears of a received intent, in order.
 */
package app.banner.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MainHandler kind 1 and PackageChangeReceiver's other kinds. */
@RunWith(RobolectricTestRunner.class)
public class HandlerAndReceiverTest {

    @Test
    public void dialogHandlerPassesButtonsOnAndDismissesOnMessageOne() {
        Dialog dialog = new Dialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        MainHandler handler = new MainHandler(dialog);
        List<Object> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = (clicked, which) -> {
            clicks.add(clicked);
            clicks.add(which);
        };
        for (int button : new int[]{-1, -2, -3}) {
            // For each of the codes -1, -2 and -3 the handler calls the listener with the dialog
            // and the code, so three messages add six entries.
            handler.handleMessage(Message.obtain(handler, button, listener));
        }
        assertEquals(6, clicks.size());
        assertSame(dialog, clicks.get(0));
        assertEquals(-3, clicks.get(5));
        // Code 5 leaves the dialog showing; only code 1 dismisses it.
        handler.handleMessage(Message.obtain(handler, 5, dialog));
        assertTrue(dialog.isShowing());
        handler.handleMessage(Message.obtain(handler, 1, dialog));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void receiverKindOneTellsTheMonitorAndOtherKindsTheOwner() {
        com.bumptech.glide.manager.t_2 monitor = new com.bumptech.glide.manager.t_2();
        List<String> told = new ArrayList<>();
        monitor.listeners.add(() -> told.add("monitor"));
        new PackageChangeReceiver(1, monitor).onReceive(RuntimeEnvironment.getApplication(), new Intent());
        // Each receiver gets a plain intent, so the order of told shows which target each kind
        // calls.
        new PackageChangeReceiver(2, new androidx.fragment.app.f(() -> told.add("owner"))).onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(List.of("monitor", "owner"), told);
    }
}
