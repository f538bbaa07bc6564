/*
 * ThreadFactory whose threads take the spec's name and set their own Android priority before
 * running the task.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads named from the spec, each running at the given Android thread priority.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final int priority;
    private final ThreadNameSpec spec;

    public NamedThreadFactory(int priority, ThreadNameSpec spec) {
        this.priority = priority;
        this.spec = spec;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(() -> {
            // The one-argument call changes the calling thread, so it must run inside the new
            // thread, not in newThread.
            Process.setThreadPriority(priority);
            runnable.run();
        }, spec.name);
    }
}
