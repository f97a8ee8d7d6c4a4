package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AutoCalibrateTest extends ScreenTestBase {

    @Test
    public void lessAndMoreNudgeTheHeightOfTheLiveDistance() {
        AutoCalibratee calibrate = open(landing(), R.id.FPcalibrateButton, AutoCalibratee.class);
        assertEquals("170", text(calibrate, R.id.distancefeet));
        tilt(1, 1);
        assertEquals("Distance ( CMs ) =170.0", text(calibrate, R.id.textDistance));
        calibrate.findViewById(R.id.buttonless).performClick();
        assertEquals("168", text(calibrate, R.id.distancefeet));
        tilt(1, 1);
        assertEquals("Distance ( CMs ) =168.0", text(calibrate, R.id.textDistance));
        calibrate.findViewById(R.id.buttonmore).performClick();
        calibrate.findViewById(R.id.buttonmore).performClick();
        assertEquals("172", text(calibrate, R.id.distancefeet));
    }
}
