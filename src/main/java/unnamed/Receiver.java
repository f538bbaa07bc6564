/*
 * Base type for broadcast receivers unregistered by ActionTask type 8.
 */
package unnamed;

import android.content.BroadcastReceiver;

public abstract class Receiver extends BroadcastReceiver {
}
