/*
 * Checks the installed-apps permission against the application context, so AppContext must be
 * created first.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class InstalledAppsAccess {
    public boolean isGranted() {
        return PermissionHelper.checkPermission(AppContext.get(), "com.android.permission.GET_INSTALLED_APPS") == PackageManager.PERMISSION_GRANTED;
    }
}
