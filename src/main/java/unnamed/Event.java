/*
 * Immutable value carrying a permission result.
 */
package unnamed;

public final class Event {
    public final boolean granted;

    public Event(boolean granted) {
        this.granted = granted;
    }
}
