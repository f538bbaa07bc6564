/*
 * Holds one listener behind a lock object.
 */
package unnamed;

public final class ListenerSlot {
    public final Object lock = new Object();
    /** Guarded by lock. */
    public Callback listener;
}
