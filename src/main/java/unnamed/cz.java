package unnamed;

import java.util.List;

/**
 * The entries of an enum, as a read-only list.
 */
public interface cz<E> extends List<E> {
}
