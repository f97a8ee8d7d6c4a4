package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HeightOfObjectTest extends ScreenTestBase {

    /** The height screen at step 1 with the base taken at 45 degrees: 180 cm away. */
    private heightOfObjectt baseTaken() {
        heightOfObjectt height = open(landing(), R.id.FPheightObject, heightOfObjectt.class);
        // the steps are static: start at step 1 whatever an earlier test left
        height.findViewById(R.id.reCalculate).performClick();
        tilt(1, 1);
        height.findViewById(R.id.angleStop).performClick();
        return height;
    }

    @Test
    public void theBaseTapThenTheTiltGiveTheHeightAndRecalculateStartsOver() {
        heightOfObjectt height = baseTaken();
        assertTrue(text(height, R.id.textDistance).startsWith("Step 2 :- Now aim at the top of Object and click!!! = 180.0"));
        assertFalse(height.findViewById(R.id.angleStop).isShown());
        assertTrue(height.findViewById(R.id.reCalculate).isShown());

        tilt(1.7320508f, 1);  // 60 degrees: (311.8 - 180) * tan 30
        assertEquals("Height of Object (CMs)   =  76.1", text(height, R.id.textDistance));

        height.findViewById(R.id.reCalculate).performClick();
        assertEquals("Step 1 :- Aim at the Base of Object and click!!!", text(height, R.id.textDistance));
        assertTrue(height.findViewById(R.id.angleStop).isShown());
        assertFalse(height.findViewById(R.id.reCalculate).isShown());
        tilt(1, 2);
        assertEquals("Step 1 :- Aim at the Base of Object and click!!!", text(height, R.id.textDistance));
    }

    @Test
    public void aboveNinetyDegreesTheUserHeightIsAddedAndAtZeroOrLessTheRotationPrompt() {
        heightOfObjectt height = baseTaken();
        tilt(1, -1);  // 135 degrees: 180 * tan 45 + 180
        assertEquals("Height of Object (CMs)   =  360.0", text(height, R.id.textDistance));
        tilt(0, 1);
        assertEquals(height.getString(R.string.phoneRotation), text(height, R.id.textDistance));
    }
}
