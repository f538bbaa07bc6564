/*
 * Static helpers for encoder setup: one pairs a class with its field encoder, the other builds the
 * error for unsupported objects.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;

public final class Encoders {
    /**
     * Pairs a class with the encoder that describes it.
     */
    public static Map.Entry<Class<?>, ProtoEncoder> describe(Class<?> type, ProtoEncoder encoder) {
        return new AbstractMap.SimpleImmutableEntry<Class<?>, ProtoEncoder>(type, encoder);
    }

    /**
     * Reads the runtime class, so obj must not be null; a String gives "Cannot encode
     * java.lang.String".
     */
    public static IllegalArgumentException notEncodable(Object obj) {
        return new IllegalArgumentException("Cannot encode " + obj.getClass().getName());
    }
}
