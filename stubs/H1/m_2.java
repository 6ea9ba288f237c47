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
        View view = LayoutInflater.from(context).inflate(params.d.layoutId, null);
        ((TextView) view.findViewById(android.R.id.message)).setText(params.c);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(params.b);
        toast.show();
    }
}
