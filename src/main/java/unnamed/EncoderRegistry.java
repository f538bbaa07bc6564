/*
 * Registers encoder descriptions for Message during class initialization, so the registrations
 * take effect when the class is first used. encode never encodes anything; every call throws the
 * exception that Encoders.notEncodable builds for the object.
 */
package unnamed;

public final class EncoderRegistry implements Encoder {
    public static final EncoderRegistry INSTANCE;

    static {
        INSTANCE = new EncoderRegistry();

        Encoding defaultEncoding = Encoding.DEFAULT;

        // Tags 1 to 3, each with the default encoding.
        Class<Message> base1 = Message.class;
        // Each description pairs Message.class with a ProtoEncoder built from a distinct number
        // and the shared encoding.
        ProtoEncoder enc1 = new ProtoEncoder(1, defaultEncoding);
        Registrar.register(Encoders.describe(base1, enc1));

        Class<Message> base2 = Message.class;
        ProtoEncoder enc2 = new ProtoEncoder(2, defaultEncoding);
        Registrar.register(Encoders.describe(base2, enc2));

        Class<Message> base3 = Message.class;
        ProtoEncoder enc3 = new ProtoEncoder(3, defaultEncoding);
        Registrar.register(Encoders.describe(base3, enc3));
    }

    @Override
    public final void encode(Object obj, Object channel) {
        // Throws on every call, whatever the object or channel.
        throw Encoders.notEncodable(obj);
    }
}
