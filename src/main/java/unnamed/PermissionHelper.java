/*
 * Thin wrappers for checking and requesting permissions; results of a request come back to
 * HostActivity.onRequestPermissionsResult with the same requestCode.
 */
package unnamed;

import android.content.Context;

public final class PermissionHelper {
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(HostActivity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
