/*
 * Name given to threads a NamedThreadFactory makes.
 */
package unnamed;

public final class ThreadNameSpec {
    public final String name;

    public ThreadNameSpec(String name) {
        this.name = name;
    }
}
