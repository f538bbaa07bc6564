/*
 * Wraps the camera properties that stream checks read.
 */
package unnamed;

public final class Probe {
    public final CameraProperties cameraProperties;

    public Probe(CameraProperties cameraProperties) {
        this.cameraProperties = cameraProperties;
    }
}
