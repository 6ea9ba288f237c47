// Stand-in for the toast library's entry point: shows a toast from ToastParams.
package toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Toasts {
    /** Application context; the app sets it once at start. */
    public static Context context;

    public static void show(ToastParams params) {
        View view = LayoutInflater.from(context).inflate(params.style.layoutId, null);
        ((TextView) view.findViewById(android.R.id.message)).setText(params.text);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(params.duration);
        toast.show();
    }
}
