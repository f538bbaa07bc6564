/*
 * Plain JUnit checks of enum entry order and of the encoder registry's registered descriptions and
 * failure message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class EntriesAndEncodersTest {
    @Test
    public void entriesKeepDeclarationOrder() {
        assertEquals(List.of(CaptureSetting.values()), CaptureSetting.getEntries());
    }

    @Test
    public void encoderRegistryRegistersMessageWithTagsOneToThree() {
        // The instance is fetched first so its registrations are in Registrar.descriptions before
        // they are read.
        EncoderRegistry registry = EncoderRegistry.INSTANCE;
        List<String> described = new ArrayList<>();
        for (Map.Entry<Class<?>, ProtoEncoder> description : Registrar.descriptions) {
            described.add(description.getKey().getSimpleName() + " " + description.getValue().tag + " " + description.getValue().encoding);
        }
        assertEquals(List.of("Message 1 DEFAULT", "Message 2 DEFAULT", "Message 3 DEFAULT"), described);
        // Unsupported objects throw with the notEncodable message built from the runtime class
        // name.
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> registry.encode("text", null));
        assertEquals("Cannot encode java.lang.String", thrown.getMessage());
    }
}
