package mobi.ixtevan.raylibrary.data.system_permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class RayPermissionsUtility {

    private RayPermissionsUtility() {
    }

    /**
     * True when every one of the runtime permissions is granted to the app; nothing is asked.
     */
    public static boolean checkIfPermissionsGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
