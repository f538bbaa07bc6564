/*
 * Kinds of resources registered for cleanup.
 */
package unnamed;

public enum ResourceType {
    THREAD
}
