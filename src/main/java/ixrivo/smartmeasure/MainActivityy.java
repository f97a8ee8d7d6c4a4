/*
 * Shows a live distance reading over the camera preview, using the same tilt-to-distance
 * calculation as LiveCalibrate and the height LiveCalibrate saves. onCreate loads the heights from
 * shared preferences and builds the ads, the camera preview and the App Indexing client. onResume
 * and onPause start and stop the accelerometer listener, whose readings pass through angleValue
 * and calculateDistance to distanceText. Leaving depends on preferences: until
 * gettingAccurateDistance is "true", the back key opens the acturateMeasurmentAlert dialog and
 * sets alertboxopened, and the next onResume then closes the screen instead of measuring.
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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

public class MainActivityy extends AppCompatActivity implements SensorEventListener {


    TextView distanceText;
    TextView addText;
    acturateMeasurmentAlert appRate;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Float mSensorX;
    private Float mSensorY;
    private Float mSensorZ;
    /**
     * Hidden in onCreate and not shown again anywhere in this class, so this screen offers no
     * height adjustment.
     */
    private TextView plus;
    private TextView minus;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private double distanceStablizer = 0.00;


    /**
     * Height passed to calculateDistance; this screen sets it once in onCreate and does not change
     * it afterwards.
     */
    int calibratedHeight = 0;
    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    int height ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Same parsing as in LiveCalibrate: the decimal string is truncated, and an empty
        // LiveCalibrationHeight means falling back to the user height.
        height = (int) Double.parseDouble(SharedPrefsUtilss.getStringPreference(this,"USERHEIGHTforcalculationCMS"));

        if(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"LiveCalibrationHeight") != null && !"".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"LiveCalibrationHeight")) ){

            calibratedHeight =(int) Double.parseDouble(SharedPrefsUtilss.getStringPreference(this,"LiveCalibrationHeight"));

        }else{

            calibratedHeight = height;

        }





        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainn);
        //screen wont go on sleep
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        appRate = new acturateMeasurmentAlert();


        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        minus = (TextView) findViewById(R.id.minus);
        plus = (TextView) findViewById(R.id.plus);
        minus.setVisibility(View.GONE);
        plus.setVisibility(View.GONE);

        //Admob interstriner ad ID mentioned in string.xml
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_distance_inter));

        // Load ads into Interstitial Ad
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //FULLSCREEN MODE
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        distanceText = (TextView) findViewById(R.id.textDistance);

        //Setting the distance in textView
        distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit") + " )");





        mSensorManager =(SensorManager)getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        boolean cam = AccelerometerConstantss.checkCameraHardware(getApplicationContext());
        if(cam){
            mCamera = AccelerometerConstantss.getCameraInstance();
            if(mCamera!=null) {
                mPreview = new CameraPreviewHeightt(this, mCamera);
                FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
                preview.addView(mPreview);
            }else{
                //show faliure message

                Toast.makeText(this,"Please allow Camera permission from Application Manager",Toast.LENGTH_SHORT).show();

            }
        }else{
            //show failure message
            Toast.makeText(this,"Camera is needed in order to use the App",Toast.LENGTH_SHORT).show();
        }




        // The client is only built here; onStart connects it and onStop disconnects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }
    private Camera mCamera;
    private CameraPreviewHeightt mPreview;




    /**
     * Tilt angle in degrees from x and z, passed as both angle arguments to calculateDistance and
     * returned as text.
     */
    public String angleValue(float x, float y, float z) {
        Double valueOfAngle = Math.atan2(x,z)*(180/Math.PI);


        calculateDistance(Float.parseFloat(String.valueOf(valueOfAngle)),Float.parseFloat(String.valueOf(valueOfAngle)),calibratedHeight);




        return String.valueOf(valueOfAngle);
    }





    /**
     * Same computation as in LiveCalibrate: the tilt minus any stored CALIBRATEANGLE, then h times
     * the tangent of its absolute value, converted to the chosen unit. With h=160 and a tilt of 45
     * the tangent is 1, so the distance is 160 before conversion.
     */
    private Double calculateDistance(float lastAngle, float newAngle, int h) {

        float preciseAngle = newAngle;


        if(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"CALIBRATEANGLE") != null) {
            preciseAngle = preciseAngle - Float.valueOf(SharedPrefsUtilss.getStringPreference(getApplicationContext(), "CALIBRATEANGLE"));
        }





        float distanceAlign;
        if(preciseAngle < 0){
            distanceAlign = 90 + preciseAngle;
        }else{
            distanceAlign = 90 - preciseAngle;
        }
        double angleTan = Math.tan(Math.toRadians(distanceAlign));

        double distanceinCMS = h / angleTan;

        double multiplierFactorwheninputisCMS = UnitconvertorUtill.getmultiplierFactorwheninputisCMS(SharedPrefsUtilss.getStringPreference(this,"MeasuringUnit"));
        double multiplierStablizerFactor = UnitconvertorUtill.getmultiplierStablizerFactor(SharedPrefsUtilss.getStringPreference(this,"MeasuringUnit"));
        //Convert to required Unit
        double distanceinUnit = distanceinCMS * multiplierFactorwheninputisCMS;

        // Compares against the value on screen, not the previous reading, so slow drift is shown
        // once it adds up to more than the stabilizer factor.
        if (Math.abs(distanceStablizer - distanceinUnit) > multiplierStablizerFactor) {
            distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit") + " ) =" + String.format("%.1f",distanceinUnit));
            distanceStablizer = distanceinUnit;

        }



        return distanceinUnit;

    }







    @Override
    public void onSensorChanged(SensorEvent event) {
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

    public void startSimulation() {

        //Setting the distance in textView
        distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit") + " )");


        mSensorManager.registerListener(this, mAccelerometer,
                SensorManager.SENSOR_DELAY_UI);

    }






    @Override
    protected void onResume() {
        super.onResume();



        // alertboxopened is set by onBackPressed when the dialog opens, and the camera was already
        // released there. Returning with it set clears the flag and closes the screen instead of
        // restarting measurement.
        if("true".equals(SharedPrefsUtilss.getStringPreference(this, "alertboxopened"))){
            SharedPrefsUtilss.setStringPreference(this, "alertboxopened", "false");
            super.onBackPressed();
            finish();
        }else {
            distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit") + " )");
            startSimulation();
        }


    }
    @Override
    protected void onPause() {
        super.onPause();
        // Resets the label to the unit heading so the last reading does not stay visible while
        // paused.
        distanceText.setText(getString(R.string.DistanceText) + " ( " + SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit") + " )");
        stopSimulation();


    }

    @Override
    public void onBackPressed() {
        if(mCamera!=null){
            mCamera.release();
            // The preview goes with it, so nothing uses the released camera under the alert.
            ((FrameLayout) findViewById(R.id.camera_preview)).removeView(mPreview);
        }

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }



        // RateActivityStar sets gettingAccurateDistance to "true" from either of its buttons, and
        // after that back closes this screen directly. Until then back shows the
        // acturateMeasurmentAlert dialog and sets alertboxopened for onResume.
        if("true".equals(SharedPrefsUtilss.getStringPreference(this,"gettingAccurateDistance"))){
            super.onBackPressed();
            finish();
        }else {
            SharedPrefsUtilss.setStringPreference(this, "alertboxopened", "true");
            acturateMeasurmentAlert.showRateDialog(this, null);
        }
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

        // The client is connected before the indexing action starts, and onStop ends the action
        // before disconnecting, because both calls go through the client.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Loads a fresh interstitial from a request tagged with a request agent.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        mInterstitialAd.loadAd(adRequest);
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
