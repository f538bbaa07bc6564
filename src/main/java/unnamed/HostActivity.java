/*
 * Activity that receives permission results and routes each by request code to its Session: 1002
 * notifications, 1003 installed apps, 1004 local network.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for ActionTask's permissions and hands each result back to its session.
 */
public class HostActivity extends Activity {
    /** The session whose activity this is; set beside Session.activity. */
    public Session session;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty results cancel a request, as Android does for a second request while one is shown;
        // the prompts then wait for the first one's result.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first entry is read; any further entries are ignored.
        boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Other request codes are ignored; session must be set before a known code arrives, or the
        // call fails on null.
        switch (requestCode) {
            case 1002:
                session.onNotificationPermissionResult(granted);
                break;
            case 1003:
                session.onInstalledAppsPermissionResult(granted);
                break;
            case 1004:
                if (!granted) {
                    // Set before the prompts hear, so anything they start already sees the denial;
                    // a later grant never clears it.
                    session.localNetworkPermissionDenied = true;
                }
                session.onLocalNetworkPermissionResult(granted);
                break;
        }
    }
}
