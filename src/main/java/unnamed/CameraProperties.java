/*
 * Marker type for sources of camera properties.
 */
package unnamed;

public interface CameraProperties {
}
