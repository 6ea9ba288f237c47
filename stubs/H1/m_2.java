// Stand-in for the obfuscated toast library's entry point: shows a toast from G1.A_2 parameters.
package H1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class m_2 {
    /** Application context; the app sets it once at start. */
    public static Context context;

    public static void c0(G1.A_2 params) {
        Context ctx = context;
        Toast toast;
        if (params.d != null) {
            View view = LayoutInflater.from(ctx).inflate(params.d.layoutId, null);
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(params.c);
            }
            toast = new Toast(ctx);
            toast.setView(view);
            toast.setDuration(params.b);
        } else {
            toast = Toast.makeText(ctx, params.c, params.b);
        }
        toast.show();
    }
}
