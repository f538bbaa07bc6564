/*
 * Process-wide list of class and encoder descriptions, filled as encoders register.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Registrar {
    /**
     * Every registered description, in the order of registration.
     */
    public static final List<Map.Entry<Class<?>, ProtoEncoder>> descriptions = new ArrayList<Map.Entry<Class<?>, ProtoEncoder>>();

    /**
     * No duplicate check: registering the same description twice lists it twice.
     */
    public static void register(Map.Entry<Class<?>, ProtoEncoder> description) {
        descriptions.add(description);
    }
}
