/*
 * Checks that the auto calibration screen starts from the 170 cm eye height and that Less and More
 * move it in 2 cm steps, each change feeding the next distance reading.
 */
package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AutoCalibrateTest extends ScreenTestBase {

    @Test
    public void lessAndMoreNudgeTheHeightOfTheLiveDistance() {
        ActivityController<AutoCalibratee> screen = launch(landing(), R.id.FPcalibrateButton, AutoCalibratee.class);
        AutoCalibratee calibrate = screen.get();
        assertEquals("170", text(calibrate, R.id.distancefeet));
        // At 45 degrees tan is 1, so the distance equals the current height: 170.0 here, then
        // 168.0 after Less.
        tilt(1, 1);
        assertEquals("Distance ( CMs ) =170.0", text(calibrate, R.id.textDistance));
        calibrate.findViewById(R.id.buttonless).performClick();
        assertEquals("168", text(calibrate, R.id.distancefeet));
        tilt(1, 1);
        assertEquals("Distance ( CMs ) =168.0", text(calibrate, R.id.textDistance));
        calibrate.findViewById(R.id.buttonmore).performClick();
        calibrate.findViewById(R.id.buttonmore).performClick();
        assertEquals("172", text(calibrate, R.id.distancefeet));

        // left without Back, the screen lets the camera go when it is destroyed
        screen.pause().stop().destroy();
        // Reads the screen's mCamera field through reflection.
        assertTrue(cameraReleased(calibrate));
    }
}
