/*
 * Task that acts on a stored executor according to a type byte: type 1 shuts it down as an
 * ExecutorService, other types do nothing.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;

/**
 * Runs one action on an executor, chosen by type.
 */
public final class ExecutorAction implements Task {
    public final Executor executor;
    public final byte type;

    public ExecutorAction(Executor executor, byte type) {
        this.executor = executor;
        this.type = type;
    }

    @Override
    public final Object run() {
        switch (type) {
            case 1:
                ((ExecutorService) executor).shutdown();
                break;
        }
        // Every type returns Kotlin's Unit so callers can treat the task as a Unit-returning
        // function.
        return Unit.INSTANCE;
    }
}
