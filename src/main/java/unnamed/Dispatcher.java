/*
 * Receiver of Event values.
 */
package unnamed;

/**
 * Receives events, among them the local network permission result.
 */
public interface Dispatcher {
    void dispatch(Event event);
}
