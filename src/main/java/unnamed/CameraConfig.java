/*
 * Camera settings holder carrying an optional executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CameraConfig {
    /** May be null: ActionTask then makes one. */
    public final Executor executor;

    public CameraConfig(Executor executor) {
        this.executor = executor;
    }
}
