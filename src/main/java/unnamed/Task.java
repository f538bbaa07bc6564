/*
 * Unit of work that returns a result when run.
 */
package unnamed;

public interface Task {
    Object run();
}
