/*
 * Camera availability callback type, removed by ActionTask type 5.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
}
