/*
 * Checks the two-step height measurement: a tap at the base fixes the distance, a tilt at the top
 * gives the height, Recalculate returns to step 1, and a camera that cannot be opened gives a
 * toast and no preview.
 */
package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

public class HeightOfObjectTest extends ScreenTestBase {

    /** The height screen at step 1 with the base taken at 45 degrees: 180 cm away. */
    private ActivityController<heightOfObjectt> baseTaken() {
        ActivityController<heightOfObjectt> height = launch(landing(), R.id.FPheightObject, heightOfObjectt.class);
        tilt(1, 1);
        // The tap on angleStop fixes the base; that button hides and Recalculate appears.
        height.get().findViewById(R.id.angleStop).performClick();
        return height;
    }

    /** A camera that another app holds: opening it throws. */
    @Implements(Camera.class)
    public static class CameraInUse extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    public void theBaseTapThenTheTiltGiveTheHeightAndRecalculateStartsOver() {
        ActivityController<heightOfObjectt> screen = baseTaken();
        heightOfObjectt height = screen.get();
        assertTrue(text(height, R.id.textDistance).startsWith("Step 2 :- Now aim at the top of Object and click!!! = 180.0"));
        assertFalse(height.findViewById(R.id.angleStop).isShown());
        assertTrue(height.findViewById(R.id.reCalculate).isShown());

        tilt(1.7320508f, 1);  // 60 degrees: (311.8 - 180) * tan 30
        // 180 × tan 60 = 311.8 cm along the ground; (311.8 - 180) × tan 30 = 131.8 × 0.577 = 76.1.
        assertEquals("Height of Object (CMs)   =  76.1", text(height, R.id.textDistance));

        height.findViewById(R.id.reCalculate).performClick();
        assertEquals("Step 1 :- Aim at the Base of Object and click!!!", text(height, R.id.textDistance));
        assertTrue(height.findViewById(R.id.angleStop).isShown());
        assertFalse(height.findViewById(R.id.reCalculate).isShown());
        tilt(1, 2);
        // Back at step 1, tilts leave the prompt unchanged until a new base is tapped.
        assertEquals("Step 1 :- Aim at the Base of Object and click!!!", text(height, R.id.textDistance));

        // left without Back, the screen lets the camera go when it is destroyed
        screen.pause().stop().destroy();
        assertTrue(cameraReleased(height));
    }

    @Test
    public void aboveNinetyDegreesTheUserHeightIsAddedAndAtZeroOrLessTheRotationPrompt() {
        heightOfObjectt height = baseTaken().get();
        // atan2(1, -1) is 135 degrees, past the horizontal, so the eye height is added: 180 × 1 +
        // 180 = 360.
        tilt(1, -1);  // 135 degrees: 180 * tan 45 + 180
        assertEquals("Height of Object (CMs)   =  360.0", text(height, R.id.textDistance));
        // atan2(0, 1) is 0 degrees, and the screen asks the user to rotate the phone.
        tilt(0, 1);
        assertEquals(height.getString(R.string.phoneRotation), text(height, R.id.textDistance));
    }

    @Test
    public void aScreenRecreatedAfterTheBaseTapStartsAgainAtStep1() {
        ActivityController<heightOfObjectt> height = baseTaken();
        // The base tap is not kept across recreation, so a 60 degree tilt still shows the step 1
        // prompt.
        height.recreate();
        tilt(1.7320508f, 1);
        assertEquals("Step 1 :- Aim at the Base of Object and click!!!", text(height.get(), R.id.textDistance));
    }

    @Test
    @Config(shadows = CameraInUse.class)
    public void aCameraInUseIsReportedAndNoPreviewIsBuilt() {
        heightOfObjectt height = open(landing(), R.id.FPheightObject, heightOfObjectt.class);
        assertEquals("Please allow Camera permission from Application Manager", ShadowToast.getTextOfLatestToast());
        // An empty camera_preview frame shows that no preview view was added.
        assertEquals(0, ((FrameLayout) height.findViewById(R.id.camera_preview)).getChildCount());
    }
}
