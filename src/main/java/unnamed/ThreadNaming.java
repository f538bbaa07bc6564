/*
 * Builds thread name specs by appending to an existing prefix.
 */
package unnamed;

public final class ThreadNaming {
    public static final ThreadNameSpec DEFAULT = new ThreadNameSpec("");

    /**
     * The spec's name followed by the given name.
     */
    public static ThreadNameSpec named(ThreadNameSpec spec, String name) {
        // Appends without a separator, so prefix "A-" and name "B" give "A-B".
        return new ThreadNameSpec(spec.name + name);
    }
}
