/*
 * Lets the user tune the height used for tilt-based distance measuring and saves it for later
 * measurements. onCreate loads the user height and any saved calibrated height from shared
 * preferences, builds the ads and camera preview, and picks the adjusting or calibrated layout
 * from the CPResetClicked flag. Between onResume and onPause the activity listens to the
 * accelerometer; each reading goes through angleValue into calculateDistance, which turns the tilt
 * and calibratedHeight into a distance and may refresh the on-screen value. The plus, minus,
 * calibrate and reset buttons change calibratedHeight and the stored LiveCalibrationHeight, which
 * MainActivityy also reads when it is created.
 */
package ixrivo.smartmeasure;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LiveCalibrate extends AppCompatActivity implements SensorEventListener {
    private Button calibrateButton;
    /**
     * Height passed to calculateDistance as h; it starts from the saved LiveCalibrationHeight or
     * the user height and moves in steps of 3 with the plus and minus buttons.
     */
    int calibratedHeight;
    TextView distanceText;
    TextView addText;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Float mSensorX;
    private Float mSensorY;
    private Float mSensorZ;
    private Button calibrateplus;
    private Button calibrateminus;
    private Button resetCalibration;
    /**
     * Last distance written to distanceText, in the chosen unit; it starts at 0, so the first
     * reading that differs from 0 by more than the stabilizer factor is shown.
     */
    private double distanceStablizer = 0.00;
    /**
     * User height from USERHEIGHTforcalculationCMS, truncated to an int; the reset button puts
     * calibratedHeight back to this value.
     */
    int height;
    TextView topInstruction;
    TextView AngleTestCalibrate;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored height is a decimal string; parsing it as a double and casting drops the
        // fraction, so 170.9 becomes 170.
        height = (int) Double.parseDouble(SharedPrefsUtilss.getStringPreference(this,"USERHEIGHTforcalculationCMS"));

        // An empty string counts as no calibration, and that is what the reset button stores, so
        // after a reset the next start falls back to the user height.
        if(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"LiveCalibrationHeight") != null && !"".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"LiveCalibrationHeight")) ){
            calibratedHeight =(int) Double.parseDouble(SharedPrefsUtilss.getStringPreference(this,"LiveCalibrationHeight"));
        }else{
            calibratedHeight = height;
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.live_calibrate);
        SharedPrefsUtilss.setStringPreference(getApplicationContext(),"LiveCalibrationUsed","true");

        final AdView mAdView = (AdView) findViewById(R.id.adViewliveBanner);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_live_calibrate_inter));
        // Request ad.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //Screen wont go to sleep
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        calibrateButton = (Button)findViewById(R.id.CPcalibrateButtonlive);
        distanceText = (TextView)findViewById(R.id.distanceLive);
        resetCalibration = (Button) findViewById(R.id.CPresetCalibrationlive);
        topInstruction = (TextView) findViewById(R.id.CPdistancefeetlive);
        calibrateminus = (Button)findViewById(R.id.CPcalibrateButtonliveminus);
        calibrateplus = (Button)findViewById(R.id.CPcalibrateButtonliveplus);

        calibrateminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each press lowers the height by 3 and takes effect on the next sensor reading;
                // nothing is stored until the calibrate button saves it.
                calibratedHeight = calibratedHeight - 3;
            }
        });
        calibrateplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calibratedHeight = calibratedHeight + 3;
            }
        });
        calibrateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the current calibratedHeight and marks the calibrated state, so later
                // starts of this screen and of MainActivityy use this value; the adjusting
                // controls, reading and banner are then hidden.
                SharedPrefsUtilss.setStringPreference(getApplicationContext(), "LiveCalibrationHeight", String.valueOf(calibratedHeight));
                SharedPrefsUtilss.setStringPreference(getApplicationContext(), "BUTTONTYPE", "RESET");
                SharedPrefsUtilss.setStringPreference(getApplicationContext(), "CPResetClicked", "false");
                calibrateminus.setVisibility(View.GONE);
                calibrateplus.setVisibility(View.GONE);
                topInstruction.setText(getString(R.string.CPCongratulationCalibrated));
                distanceText.setVisibility(View.GONE);
                mAdView.destroy();
                mAdView.setVisibility(View.GONE);


            }
        });

        // CPResetClicked picks the layout: "true" shows the adjusting controls and reloads the
        // banner, "false" shows the calibrated message, and any other value, including none,
        // leaves the layout as inflated.
        if("true".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(), "CPResetClicked"))){
            calibrateminus.setVisibility(View.VISIBLE);
            calibrateplus.setVisibility(View.VISIBLE);
            topInstruction.setText(getString(R.string.calibratefirstlive));
            distanceText.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        }else if("false".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"CPResetClicked"))){
            calibrateminus.setVisibility(View.GONE);
            calibrateplus.setVisibility(View.GONE);
            topInstruction.setText(getString(R.string.CPCongratulationCalibrated));
            distanceText.setVisibility(View.GONE);
            mAdView.destroy();
            mAdView.setVisibility(View.GONE);
        }

        resetCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores an empty height rather than a number, which the check in onCreate treats
                // as unset; calibratedHeight returns to the user height and the adjusting controls
                // come back.
                SharedPrefsUtilss.setStringPreference(getApplicationContext(),"LiveCalibrationHeight", "");
                SharedPrefsUtilss.setStringPreference(getApplicationContext(), "BUTTONTYPE", "CALIBRATE");
                SharedPrefsUtilss.setStringPreference(getApplicationContext(), "CPResetClicked", "true");
                calibratedHeight = height;
                calibrateminus.setVisibility(View.VISIBLE);
                calibrateplus.setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.VISIBLE);
                topInstruction.setText(getString(R.string.calibratefirstlive));
                mAdView.loadAd(adRequest);
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        //FULLSCREEN MODE
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        //Setting the distance in textView
        distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit") + " )");





        mSensorManager =(SensorManager)getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        boolean cam = AccelerometerConstantss.checkCameraHardware(getApplicationContext());
        if(cam){
            // A null camera is reported as a permission problem; in either failure case no preview
            // is added, but the accelerometer reading still runs.
            mCamera = AccelerometerConstantss.getCameraInstance();
            if(mCamera!=null) {
                mPreview = new CameraPreviewHeightt(this, mCamera);
                FrameLayout preview = (FrameLayout) findViewById(R.id.camera_previewlive);
                preview.addView(mPreview);
            }else{
                //show faliure message

                Toast.makeText(this,"Please allow Camera permission from Application Manager",Toast.LENGTH_SHORT).show();

            }
        }else{
            //show failure message
            Toast.makeText(this,"Camera is needed in order to use the App",Toast.LENGTH_SHORT).show();
        }



    }
    private Camera mCamera;
    private CameraPreviewHeightt mPreview;


    /**
     * Turns a reading into a tilt angle in degrees from the x and z components, so x equal to z
     * (both positive) gives 45. The string round trip narrows the Double to a float before
     * calculateDistance gets it.
     */
    public String angleValue(float x, float y, float z) {
        Double valueOfAngle = Math.atan2(x,z)*(180/Math.PI);
        calculateDistance(Float.parseFloat(String.valueOf(valueOfAngle)),Float.parseFloat(String.valueOf(valueOfAngle)),calibratedHeight);
        return String.valueOf(valueOfAngle);
    }





    /**
     * Computes the distance as h divided by the tangent of 90 minus the absolute tilt, which
     * equals h times the tangent of the tilt, then converts it to the chosen unit. With h=150 and
     * a tilt of 60, distanceAlign is 30, its tangent is about 0.577, and the result is about 259.8
     * before conversion.
     */
    private Double calculateDistance(float lastAngle, float newAngle, int h) {
        float preciseAngle = newAngle;
        // When a CALIBRATEANGLE value is stored it is subtracted, so that stored angle reads as
        // zero tilt.
        if(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"CALIBRATEANGLE") != null) {
            preciseAngle = preciseAngle - Float.valueOf(SharedPrefsUtilss.getStringPreference(getApplicationContext(), "CALIBRATEANGLE"));
        }
        float distanceAlign;
        // Folds negative and positive tilts together, so -30 and 30 both give 60.
        if(preciseAngle < 0){
            distanceAlign = 90 + preciseAngle;
        }else{
            distanceAlign = 90 - preciseAngle;
        }
        double angleTan = Math.tan(Math.toRadians(distanceAlign));

        // At a tilt of exactly 90 or -90, distanceAlign is 0, the tangent is 0, and the double
        // division gives infinity instead of throwing.
        double distanceinCMS = h / angleTan;

        double multiplierFactorwheninputisCMS = UnitconvertorUtill.getmultiplierFactorwheninputisCMS(SharedPrefsUtilss.getStringPreference(this,"MeasuringUnit"));
        double multiplierStablizerFactor = UnitconvertorUtill.getmultiplierStablizerFactor(SharedPrefsUtilss.getStringPreference(this,"MeasuringUnit"));
        //Convert to required Unit
        double distanceinUnit = distanceinCMS * multiplierFactorwheninputisCMS;

        // The text changes only when the new value moves further than the unit's stabilizer factor
        // from the last shown value, which damps jitter. With a factor of 2 and readings 100, 101,
        // 103, the screen shows 100, keeps 100, then shows 103.
        if (Math.abs(distanceStablizer - distanceinUnit) > multiplierStablizerFactor) {
            distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit") + " ) =" + String.format("%.1f",distanceinUnit));
            distanceStablizer = distanceinUnit;

        }
        return distanceinUnit;

    }







    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled, and each one triggers a full distance
        // recalculation.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mSensorX = event.values[0];
            mSensorY = event.values[1];
            mSensorZ = event.values[2];

            angleValue(mSensorX, mSensorY, mSensorZ);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not in use
    }

    public void stopSimulation() {
        mSensorManager.unregisterListener(this);
    }

    /**
     * Called from onResume and paired with stopSimulation in onPause, so no readings arrive while
     * the screen is in the background.
     */
    public void startSimulation() {


        mSensorManager.registerListener(this, mAccelerometer,
                SensorManager.SENSOR_DELAY_UI);

    }





    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsApplicationn.getInstance().trackScreenView("Calibrate Phone");

        startSimulation();


    }
    @Override
    protected void onPause() {
        super.onPause();
        stopSimulation();

    }

    @Override
    public void onBackPressed() {
        if(mCamera!=null){
            mCamera.release();
        }

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        Intent firstPage = new Intent(this, FirstPagee.class);
        startActivity(firstPage);

        finish();
    }


    @Override
    protected void onDestroy() {

        // Back releases the camera; this covers a screen left any other way, as with Home.
        if(mCamera!=null){
            mCamera.release();
        }
        super.onDestroy();

    }


}
