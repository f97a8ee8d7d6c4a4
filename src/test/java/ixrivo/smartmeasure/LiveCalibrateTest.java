/*
 * Checks live calibration: More and Less change the height in 3 cm steps shown in the live
 * distance, Calibrate stores it as "LiveCalibrationHeight" and hides the controls, a reopened
 * screen keeps that state, and Reset clears the height and brings the controls back.
 */
package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LiveCalibrateTest extends ScreenTestBase {

    @Test
    public void calibratingAfterAnInaccurateMeasurementStoresTheHeight() {
        MainActivityy distance = open(landing(), R.id.FPDistanceObject, MainActivityy.class);
        distance.onBackPressed();
        // No on the accuracy prompt is the route into live calibration here.
        answer(AlertDialog.BUTTON_NEGATIVE);
        LiveCalibrate live = follow(distance, LiveCalibrate.class);

        tilt(1, 1);
        assertEquals("Distance ( CMs ) =170.0", text(live, R.id.distanceLive));
        live.findViewById(R.id.CPcalibrateButtonliveplus).performClick();
        tilt(1, 1);
        // 170 + 3 = 173, and at 45 degrees the distance equals the height.
        assertEquals("Distance ( CMs ) =173.0", text(live, R.id.distanceLive));
        live.findViewById(R.id.CPcalibrateButtonlive).performClick();
        assertEquals("173", get("LiveCalibrationHeight"));
        assertEquals(live.getString(R.string.CPCongratulationCalibrated), text(live, R.id.CPdistancefeetlive));

        live.onBackPressed();
        assertTrue(live.isFinishing());
        FirstPagee landing = follow(live, FirstPagee.class);
        // Back returns to the landing page, now with the manual calibration button shown.
        assertEquals(View.VISIBLE, landing.findViewById(R.id.FPManualCalibration).getVisibility());
    }

    @Test
    public void lessCalibrateResetAndTheRestoredState() {
        set("LiveCalibrationUsed", "true");
        FirstPagee landing = landing();
        LiveCalibrate live = open(landing, R.id.FPManualCalibration, LiveCalibrate.class);
        live.findViewById(R.id.CPcalibrateButtonliveminus).performClick();
        live.findViewById(R.id.CPcalibrateButtonlive).performClick();
        // 170 - 3 = 167 is stored as a string.
        assertEquals("167", get("LiveCalibrationHeight"));
        assertFalse(live.findViewById(R.id.CPcalibrateButtonliveminus).isShown());
        assertFalse(live.findViewById(R.id.CPcalibrateButtonliveplus).isShown());
        assertFalse(live.findViewById(R.id.distanceLive).isShown());

        // Opened again, the screen finds the stored height and starts in its calibrated state.
        LiveCalibrate reopened = open(landing, R.id.FPManualCalibration, LiveCalibrate.class);
        assertFalse(reopened.findViewById(R.id.CPcalibrateButtonliveplus).isShown());
        assertEquals(live.getString(R.string.CPCongratulationCalibrated), text(reopened, R.id.CPdistancefeetlive));
        tilt(1, 1);
        // The stored 167 replaces the eye height in the live reading.
        assertEquals("Distance ( CMs ) =167.0", text(reopened, R.id.distanceLive));

        reopened.findViewById(R.id.CPresetCalibrationlive).performClick();
        // Reset writes an empty string, not null, and the reading falls back to 170.
        assertEquals("", get("LiveCalibrationHeight"));
        assertTrue(reopened.findViewById(R.id.CPcalibrateButtonliveplus).isShown());
        assertEquals(live.getString(R.string.calibratefirstlive), text(reopened, R.id.CPdistancefeetlive));
        tilt(1, 1);
        assertEquals("Distance ( CMs ) =170.0", text(reopened, R.id.distanceLive));

        // A screen built fresh after the reset starts with its controls shown.
        ActivityController<LiveCalibrate> afterReset = Robolectric.buildActivity(LiveCalibrate.class).setup();
        assertTrue(afterReset.get().findViewById(R.id.CPcalibrateButtonliveplus).isShown());
        assertTrue(afterReset.get().findViewById(R.id.distanceLive).isShown());

        // left without Back, the screen lets the camera go when it is destroyed
        afterReset.pause().stop().destroy();
        assertTrue(cameraReleased(afterReset.get()));
    }
}
