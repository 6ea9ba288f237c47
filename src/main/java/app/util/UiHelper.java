package app.util;

import android.os.Handler;
import android.os.Looper;

import G1.A_2;
import com.fangge.banner.R;

/**
 * The display settings and the app's toast, shown on the main thread whichever thread asks.
 */
public final class UiHelper {
    public static final DisplayState settings = new DisplayState();

    public static void toast(String text) {
        A_2 toast = new A_2();
        toast.c = text;
        toast.d = new J1.a_2(R.layout.toast_layout);
        new Handler(Looper.getMainLooper()).post(() -> H1.m_2.c0(toast));
    }
}
