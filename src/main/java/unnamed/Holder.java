/*
 * Wraps a CameraConfig so it can be passed as one value.
 */
package unnamed;

public final class Holder {
    public final CameraConfig config;

    public Holder(CameraConfig config) {
        this.config = config;
    }
}
