/*
 * Camera availability callback type, removed by ActionTask types 6 and 7.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public class AvailabilityListener extends CameraManager.AvailabilityCallback {
}
