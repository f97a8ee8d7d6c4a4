/*
 * Shows a landscape camera preview and turns accelerometer readings into a distance estimate from
 * the user's height and the phone's tilt. onCreate reads the stored height, wires two buttons that
 * adjust it, and attaches a CameraPreviewHeightt when a camera opens. onResume registers this
 * activity as the accelerometer listener and onPause unregisters it. Each reading flows from
 * onSensorChanged through angleValue into calculateDistance, which rewrites the label only when
 * the result moves past a unit-dependent threshold. The app-indexing client is connected between
 * onStart and onStop.
 */
package ixrivo.smartmeasure;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

public class AutoCalibratee extends AppCompatActivity implements SensorEventListener {

    private AdView adView;
    private Camera mCamera;
    private CameraPreviewHeightt mPreview;
    TextView distanceText;
    TextView distanceStand;
    Button more;
    Button less;
    TextView addText;
    /**
     * Height used for every reading; it is set from preferences in onCreate and stepped by the two
     * buttons.
     */
    int height;
    private GoogleApiClient client;
    /**
     * Last distance written to the label, in the display unit. Pausing does not reset it, so it
     * outlives onPause and onResume.
     */
    private double distanceStablizer = 0.0;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Float mSensorX, mSensorY, mSensorZ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored string is parsed as a double and then cast, which truncates: "170.8" becomes
        // 170. This runs before super.onCreate because it needs only the context, not the layout.
        height = (int) Double.parseDouble(SharedPrefsUtilss.getStringPreference(AutoCalibratee.this, "USERHEIGHTforcalculationCMS"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_calibratee);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Hide the actionbar
        getSupportActionBar().hide();

        distanceText = (TextView) findViewById(R.id.textDistance);
        distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(AutoCalibratee.this, "MeasuringUnit") + " )");
        less = (Button) findViewById(R.id.buttonless);
        more = (Button) findViewById(R.id.buttonmore);
        distanceStand = (TextView) findViewById(R.id.distancefeet);
        // Each press moves the height by 2 and shows it. The next sensor reading already uses the
        // new value, because angleValue passes the field on each call.
        less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                height = height - 2;
                distanceStand.setText(String.valueOf(height));
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                height = height + 2;
                distanceStand.setText(String.valueOf(height));
            }
        });
        distanceStand.setText(String.valueOf(height));
        mSensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // If no camera opens, the preview frame stays empty and a toast is shown, but the distance
        // path still runs, since it needs only the accelerometer.
        boolean cameraCheck = AccelerometerConstantss.checkCameraHardware(getApplicationContext());
        if (cameraCheck) {
            // Create an instance of Camera
            mCamera = AccelerometerConstantss.getCameraInstance();
            if (mCamera != null) {
                // Create our Preview view and set it as the content of our activity.
                mPreview = new CameraPreviewHeightt(AutoCalibratee.this, mCamera);
                FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
                preview.addView(mPreview);
            } else {
                Toast.makeText(AutoCalibratee.this, "Please allow Camera permission from Application Manager", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(AutoCalibratee.this, "Camera is needed in order to use the App", Toast.LENGTH_SHORT).show();
        }
        // The client is only built here; the lifecycle connects it later in onStart.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * The tilt in degrees is atan2(x, z): x 0 with z 9.8 gives 0, and x 9.8 with z 0 gives 90. The
     * angle goes through a string to reach float, and the returned distance is discarded, so the
     * call matters only for its label update.
     */
    public String angleValue(float x, float y, float z) {
        Double angle;
        angle = Math.toDegrees(Math.atan2(x, z));
        calculateDistance(Float.parseFloat(String.valueOf(angle)), Float.parseFloat(String.valueOf(angle)), height);
        return String.valueOf(angle);
    }

    private Double calculateDistance(float lastAngle, float angle, int height) {
        // A stored calibration angle is subtracted first: with 35 read and 5 stored, 30 remains.
        if (SharedPrefsUtilss.getStringPreference(getApplicationContext(), "CALIBRATEANGLE") != null) {
            angle = angle - Float.valueOf(SharedPrefsUtilss.getStringPreference(getApplicationContext(), "CALIBRATEANGLE"));
        }
        float angleVal;
        // angleVal is 90 minus the absolute angle, so tilts either way are treated alike: 30 and
        // -30 both give 60.
        if (angle < 0) {
            angleVal = 90 + angle;
        } else {
            angleVal = (90 - angle);
        }
        double angleTan = Math.tan(Math.toRadians(angleVal));
        // The distance is height divided by tan(angleVal). With height 160 and angleVal 60, tan is
        // about 1.732 and the result about 92.4. An angleVal near 90 drives it toward 0, and one
        // near 0 makes it grow without bound.
        double distanceinCMS = height / angleTan;
        double multiplier = UnitconvertorUtill.getmultiplierFactorwheninputisCMS(SharedPrefsUtilss.getStringPreference(AutoCalibratee.this, "MeasuringUnit"));
        double Stablizer = UnitconvertorUtill.getmultiplierStablizerFactor(SharedPrefsUtilss.getStringPreference(AutoCalibratee.this, "MeasuringUnit"));
        double distanceinUnit = distanceinCMS * multiplier;
        // The text changes only when the new value differs from the last shown one by more than
        // the unit's threshold. Smaller jitter leaves both the label and distanceStablizer
        // unchanged, which keeps the one-decimal figure from flickering.
        if (Math.abs(distanceStablizer - distanceinUnit) > Stablizer) {
            distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(AutoCalibratee.this, "MeasuringUnit") + " ) =" + String.format("%.1f", distanceinUnit));
            distanceStablizer = distanceinUnit;
        }
        return distanceinUnit;
    }




    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled. y is stored, but the angle uses only x and z.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mSensorX = event.values[0];
            mSensorY = event.values[1];
            mSensorZ = event.values[2];
            angleValue(mSensorX, mSensorY, mSensorZ);

        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {


    }


    public void stopSimulation() {
        mSensorManager.unregisterListener(this);
    }

    /**
     * startSimulation clears the number from the label and registers at SENSOR_DELAY_UI. Paired
     * with stopSimulation, it means readings arrive only while the activity is resumed.
     */
    public void startSimulation() {
        distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(AutoCalibratee.this, "MeasuringUnit") + " )");
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The number is dropped here and in onPause. Because distanceStablizer keeps its old
        // value, a number reappears only once a reading differs from it by more than the
        // threshold.
        distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(AutoCalibratee.this, "MeasuringUnit") + " )");

        startSimulation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(AutoCalibratee.this, "MeasuringUnit") + " )");
        stopSimulation();

    }


    @Override
    public void onBackPressed() {
        if (mCamera != null) {
            mCamera.release();
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Back releases the camera; this covers a screen left any other way, as with Home.
        if (mCamera != null) {
            mCamera.release();
        }
        super.onDestroy();
    }

    /**
     * Builds the App Indexing view action for this page.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Main Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view action starts after connect and ends in onStop before disconnect, bracketing
        // the time the screen is started.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
