package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's part for the screen tests: an accelerometer, a camera, the install-time INTERNET
 * grant, taps, readings and the screens that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    Application app = RuntimeEnvironment.getApplication();
    SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void phone() {
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    void set(String key, String value) {
        SharedPrefsUtilss.setStringPreference(app, key, value);
    }

    String get(String key) {
        return SharedPrefsUtilss.getStringPreference(app, key);
    }

    /** The landing page of a user who entered 180 cm (170 cm to the eyes). */
    FirstPagee landing() {
        set("userheightMeasureUnit", "CMs");
        set("USERHEIGHTCMS", "180");
        return Robolectric.buildActivity(FirstPagee.class).setup().get();
    }

    /** Taps the view and opens the screen that the tap started. */
    <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        return launch(from, id, screen).get();
    }

    /** {@link #open}, keeping the controller for the screen's later pause, resume and destroy. */
    <T extends Activity> ActivityController<T> launch(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return launch(from, screen);
    }

    /** Opens the screen that {@code from} started last, as the system would. */
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        return launch(from, screen).get();
    }

    /** {@link #follow}, keeping the controller for the screen's later pause and resume. */
    <T extends Activity> ActivityController<T> launch(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    Intent started(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** One accelerometer reading; the screens' tilt is atan2(x, z). */
    void tilt(float x, float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, 0, z}).setTimestamp(1).build());
    }

    /** Taps a button of the alert on screen. */
    void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the camera that the screen opened has been released. */
    boolean cameraReleased(Activity screen) {
        return shadowOf((Camera) ReflectionHelpers.getField(screen, "mCamera")).isReleased();
    }

    String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
