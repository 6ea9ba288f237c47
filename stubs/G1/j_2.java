// Stand-in for the obfuscated permission helper: checks that runtime permissions are granted.
package G1;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class j_2 {
    public static boolean b(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
