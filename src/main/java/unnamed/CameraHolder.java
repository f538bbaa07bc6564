/*
 * Wraps a CameraManager so it can be passed as one value.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraHolder {
    public final CameraManager cameraManager;

    public CameraHolder(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
