package ixrivo.smartmeasure;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Values shared by the measuring screens: the eye offset, the height spinners' options and the
 * camera checks.
 */
public class AccelerometerConstantss {

    // Centimetres from the top of the head to the eyes, where the phone is held.
    public static final int HEIGHTOFUSERSubtractUnit = 10;

    // Options of the EnterHeightt spinners: whole centimetres, feet, and inches of a foot.
    public static final String[] cms = range(100, 250);
    public static final String[] feet = range(1, 8);
    public static final String[] feet_inches = range(0, 11);

    private static String[] range(int first, int last) {
        String[] values = new String[last - first + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(first + i);
        }
        return values;
    }

    // Check if camera hardware exists in this device
    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    // Returns null when the camera is in use or does not exist.
    public static Camera getCameraInstance() {
        return CameraPreviewHeightt.getCameraInstance();
    }
}
