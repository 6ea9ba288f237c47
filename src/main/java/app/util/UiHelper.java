package app.util;

import android.os.Handler;
import android.os.Looper;

import toast.ToastParams;
import toast.ToastStyle;
import toast.Toasts;
import com.fangge.banner.R;

/**
 * The display settings and the app's toast, shown on the main thread whichever thread asks.
 */
public final class UiHelper {
    public static final DisplayState settings = new DisplayState();

    public static void toast(String text) {
        ToastParams toast = new ToastParams();
        toast.text = text;
        toast.style = new ToastStyle(R.layout.toast_layout);
        // Posting to the main looper lets any thread toast; the toast appears after this method
        // returns.
        new Handler(Looper.getMainLooper()).post(() -> Toasts.show(toast));
    }
}
