/*
 * Field encoding description: a tag number and an encoding.
 */
package unnamed;

public final class ProtoEncoder {
    public final int tag;
    public final Encoding encoding;

    public ProtoEncoder(int tag, Encoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
