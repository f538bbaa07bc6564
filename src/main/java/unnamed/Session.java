/*
 * Per-session state for permission prompts: waiting prompts sit in insertion-ordered maps and,
 * when HostActivity reports a result, every prompt not yet answered hears it once and is marked
 * answered. Answered prompts stay in the maps and are skipped on later results, and the flags
 * record what was already requested, skipped or denied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Session {
    /**
     * ActionTask type 1 clears its listener only when it holds the exact callback given.
     */
    public ListenerSlot listenerSlot = new ListenerSlot();
    /**
     * Must point back here through HostActivity.session for results to reach this session.
     */
    public HostActivity activity;
    // FALSE marks a prompt whose result is not reported yet.
    public final Map<NotificationPrompt, Boolean> notificationPrompts = new LinkedHashMap<NotificationPrompt, Boolean>();
    public final Map<Dispatcher, Boolean> localNetworkPrompts = new LinkedHashMap<Dispatcher, Boolean>();
    public final Map<AppListPrompt, Boolean> appListPrompts = new LinkedHashMap<AppListPrompt, Boolean>();
    public boolean notificationPermissionSkipped;
    public boolean notificationPermissionRequested;
    public boolean localNetworkPermissionRequested;
    public boolean localNetworkPermissionDenied;

    public InstalledAppsAccess installedAppsAccess() {
        return new InstalledAppsAccess();
    }

    public void onNotificationPermissionResult(boolean granted) {
        for (NotificationPrompt prompt : waiting(notificationPrompts)) {
            prompt.onResult(granted);
        }
    }

    public void onLocalNetworkPermissionResult(boolean granted) {
        for (Dispatcher dispatcher : waiting(localNetworkPrompts)) {
            dispatcher.dispatch(new Event(granted));
        }
    }

    public void onInstalledAppsPermissionResult(boolean granted) {
        for (AppListPrompt prompt : waiting(appListPrompts)) {
            prompt.onResult(granted);
        }
    }

    /**
     * Marks every prompt still waiting as reported and returns them, so each hears once.
     */
    private static <K> List<K> waiting(Map<K, Boolean> prompts) {
        // Collecting first means callbacks may add prompts to the map without disturbing this
        // loop; entries A=FALSE, B=TRUE, C=FALSE return [A, C] and leave all three TRUE.
        List<K> waiting = new ArrayList<K>();
        for (Map.Entry<K, Boolean> entry : prompts.entrySet()) {
            if (!entry.getValue()) {
                entry.setValue(Boolean.TRUE);
                waiting.add(entry.getKey());
            }
        }
        return waiting;
    }
}
