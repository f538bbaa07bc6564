/*
 * Callback told whether the notification permission was granted.
 */
package unnamed;

public interface NotificationPrompt {
    void onResult(boolean granted);
}
