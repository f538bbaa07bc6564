/*
 * Adapts CameraCharacteristics to CameraProperties so probes can read typed keys through one
 * wrapper.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Camera properties read from a CameraCharacteristics.
 */
public final class CharacteristicsProperties implements CameraProperties {
    private final CameraCharacteristics characteristics;

    public CharacteristicsProperties(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Returns whatever the characteristics hold for the key, including null when the camera does
     * not report it.
     */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
