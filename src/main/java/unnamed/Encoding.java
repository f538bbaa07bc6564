/*
 * Encoding styles a ProtoEncoder can use.
 */
package unnamed;

public enum Encoding {
    DEFAULT
}
