/*
 * Checks the two-tap length measurement: the first tap fixes the start distance, the second the
 * end, and the length is their difference shown in feet; Recalculate restores the first step, and
 * leaving by Back drops a start already taken.
 */
package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LengthOfObjectTest extends ScreenTestBase {

    @Test
    public void twoTapsGiveTheLengthInFeetAndRecalculateStartsOver() {
        ActivityController<lengthofObjectt> screen = launch(landing(), R.id.FPlengthObject, lengthofObjectt.class);
        lengthofObjectt length = screen.get();
        length.findViewById(R.id.angleStop).performClick();  // no reading yet: no tilt to take
        // The label is unchanged, so a tap before any reading does not count as the start.
        assertEquals("AIM -Start Object", text(length, R.id.angleStop));
        tilt(1, 1);  // 45 degrees: 150 cm
        length.findViewById(R.id.angleStop).performClick();
        assertEquals("AIM -End of Object", text(length, R.id.angleStop));
        tilt(1.7320508f, 1);  // 60 degrees: 150 / tan 30 = 259.8 cm
        length.findViewById(R.id.angleStop).performClick();

        String shown = text(length, R.id.textDistance);
        assertTrue(shown, shown.startsWith("Distance(Feet) =   "));
        // (259.8 - 150) / 30.48 = 3.60 feet, parsed after the 19-character label.
        assertEquals((259.8076 - 150) / 30.48, Double.parseDouble(shown.substring(19)), 1e-4);
        assertFalse(length.findViewById(R.id.angleStop).isShown());

        length.findViewById(R.id.reCalculate).performClick();
        // Recalculate resets the readout to the bare label and shows angleStop again.
        assertEquals("Distance(Feet)", text(length, R.id.textDistance));
        assertTrue(length.findViewById(R.id.angleStop).isShown());
        assertFalse(length.findViewById(R.id.reCalculate).isShown());

        // left without Back, the screen lets the camera go when it is destroyed
        screen.pause().stop().destroy();
        assertTrue(cameraReleased(length));
    }

    @Test
    public void aStartLeftByBackIsNotTheEndOfTheNextMeasurement() {
        FirstPagee landing = landing();
        lengthofObjectt length = open(landing, R.id.FPlengthObject, lengthofObjectt.class);
        // A start is taken, then Back leaves before the end.
        tilt(1, 1);
        length.findViewById(R.id.angleStop).performClick();
        length.onBackPressed();

        lengthofObjectt again = open(landing, R.id.FPlengthObject, lengthofObjectt.class);
        tilt(1, 1);
        // This tap is the new screen's first, so it asks for the end and shows no length.
        again.findViewById(R.id.angleStop).performClick();
        assertEquals("AIM -End of Object", text(again, R.id.angleStop));
        assertEquals("Distance(Feet)", text(again, R.id.textDistance));
    }
}
