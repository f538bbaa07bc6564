/*
 * Collects cleanup tasks and runs them in registration order when shutdown is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the actions that release resources, and runs them at shutdown.
 */
public final class CleanupRegistry {
    private final List<Task> actions = new ArrayList<Task>();

    public void register(ResourceType type, Task action) {
        actions.add(action);
    }

    /**
     * Runs every action and then empties the list, so a second shutdown runs nothing.
     */
    public void shutdown() {
        for (Task action : actions) {
            action.run();
        }
        actions.clear();
    }
}
