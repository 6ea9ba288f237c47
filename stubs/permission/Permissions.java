// Stand-in for the permission helper: checks that runtime permissions are granted.
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class Permissions {
    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
