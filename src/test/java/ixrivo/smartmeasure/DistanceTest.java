/*
 * Checks the distance screen: a camera preview is attached, an accelerometer tilt turns the eye
 * height into a distance in the stored unit, the readout holds still for changes under the unit's
 * step, and without camera hardware a toast is shown and no preview is built.
 */
package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class DistanceTest extends ScreenTestBase {

    @Test
    public void aTiltGivesTheDistanceFromTheUserHeight() {
        ActivityController<MainActivityy> screen = launch(landing(), R.id.FPDistanceObject, MainActivityy.class);
        MainActivityy distance = screen.get();
        assertTrue(((FrameLayout) distance.findViewById(R.id.camera_preview)).getChildAt(0) instanceof CameraPreviewHeightt);
        tilt(1, 1);
        assertEquals("Distance ( CMs ) =170.0", text(distance, R.id.textDistance));

        // left without Back, the screen lets the camera go when it is destroyed
        screen.pause().stop().destroy();
        assertTrue(cameraReleased(distance));
    }

    @Test
    public void theFormulaFoldsTheSignAndTakesTheCalibratedHeightAndTheUnit() {
        FirstPagee landing = landing();
        MainActivityy distance = open(landing, R.id.FPDistanceObject, MainActivityy.class);
        tilt(-1.7320508f, 1);  // -60 degrees: 170 / tan 30
        // 170 × tan 60 = 294.4, so the minus sign of the tilt is dropped.
        assertEquals("Distance ( CMs ) =294.4", text(distance, R.id.textDistance));

        set("LiveCalibrationHeight", "200");
        set("MeasuringUnit", "Meters");
        // A new screen reads the calibrated height and the unit again: 200 cm at 45 degrees × 0.01
        // = 2.0 meters.
        MainActivityy calibrated = open(landing, R.id.FPDistanceObject, MainActivityy.class);
        tilt(1, 1);
        assertEquals("Distance ( Meters ) =2.0", text(calibrated, R.id.textDistance));
    }

    @Test
    public void theReadoutKeepsItsTextUntilAReadingMovesMoreThanTheUnitsStep() {
        set("MeasuringUnit", "Inches");
        MainActivityy distance = open(landing(), R.id.FPDistanceObject, MainActivityy.class);
        tilt(1, 1);  // 170 cm = 66.93 inches
        assertEquals("Distance ( Inches ) =66.9", text(distance, R.id.textDistance));
        tilt(1.005f, 1);  // 67.3 inches: less than half an inch away
        // 66.9 to 67.3 is under the 0.5 inch step that getmultiplierStablizerFactor gives for
        // Inches, so the text stays.
        assertEquals("Distance ( Inches ) =66.9", text(distance, R.id.textDistance));
        tilt(1.02f, 1);  // 68.3 inches
        // 68.3 - 66.9 = 1.4 passes the step and rewrites the readout.
        assertEquals("Distance ( Inches ) =68.3", text(distance, R.id.textDistance));
    }

    @Test
    public void withoutACameraTheScreenSaysSo() {
        // Only this test reports no camera; phone() turns the feature back on before each test.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        MainActivityy distance = open(landing(), R.id.FPDistanceObject, MainActivityy.class);
        assertEquals("Camera is needed in order to use the App", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((FrameLayout) distance.findViewById(R.id.camera_preview)).getChildCount());
    }
}
