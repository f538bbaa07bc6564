package unnamed;

import java.util.AbstractList;

/**
 * The entries of an enum over the array that values() gives, in declaration order.
 */
final class dz<E> extends AbstractList<E> implements cz<E> {
    private final E[] entries;

    dz(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
