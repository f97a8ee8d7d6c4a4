package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LengthOfObjectTest extends ScreenTestBase {

    @Test
    public void twoTapsGiveTheLengthInFeetAndRecalculateStartsOver() {
        lengthofObjectt length = open(landing(), R.id.FPlengthObject, lengthofObjectt.class);
        length.findViewById(R.id.reCalculate).performClick();  // the steps are static
        tilt(1, 1);  // 45 degrees: 150 cm
        length.findViewById(R.id.angleStop).performClick();
        assertEquals("AIM -End of Object", text(length, R.id.angleStop));
        tilt(1.7320508f, 1);  // 60 degrees: 150 / tan 30 = 259.8 cm
        length.findViewById(R.id.angleStop).performClick();

        String shown = text(length, R.id.textDistance);
        assertTrue(shown, shown.startsWith("Distance(Feet) =   "));
        assertEquals((259.8076 - 150) / 30.48, Double.parseDouble(shown.substring(19)), 1e-4);
        assertFalse(length.findViewById(R.id.angleStop).isShown());

        length.findViewById(R.id.reCalculate).performClick();
        assertEquals("Distance(Feet)", text(length, R.id.textDistance));
        assertTrue(length.findViewById(R.id.angleStop).isShown());
        assertFalse(length.findViewById(R.id.reCalculate).isShown());
    }
}
