package ixrivo.smartmeasure;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Measures an object's height in two steps. First the user aims at the base and taps, which stores
 * a horizontal distance. Then the height is recomputed on every accelerometer event while the user
 * aims at the top.
 */
public class heightOfObjectt extends AppCompatActivity implements SensorEventListener {

    private Camera mCamera;
    private CameraPreviewHeightt mPreview;
    public Button angleStop;
    TextView distanceText;
    private static Double oldDistance;
    private static Double newDistance;
    private Double distance;
    private String mDisplay;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Float mSensorX;
    private Float mSensorY;
    private long mSensorTimeStamp;
    private Float mSensorZ;
    private String lastAngle;
    Float oldangle;
    private Float furtherPointAngle;
    private static boolean anglelessthan90=false;
    public Button reCalulate;
    private String newAngle;
    /**
     * Per instance, like the base distance that step 1 stores, so each new instance starts at
     * step 1. The recalculate button and onBackPressed also reset it to step 1.
     */
    private boolean oldDistanceCalFlag;
    private boolean newDistanceCalFlag;
    private static Double actualDistance;
    double angleOfRotation;
    double distanceBetween ;
    int userheight;
    private Double calibratedAngle;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    /**
     * Holds the last distance that moved by more than the unit's stability step. Smaller changes
     * leave it as it was.
     */
    private double distanceStablizer=0;
    Double distance1,distance2;
    int calibratedHeight;
    TextView yourHeight;
    TextView xAxis;
    String measurmentUnit;
    double multiplier;
    @Override
    protected void onCreate(Bundle savedInstanceState){

        // get the height of user from Preferences
        userheight=(int)Double.parseDouble(SharedPrefsUtilss.getStringPreference(this, "USERHEIGHTforcalculationCMS"));
        // calibrate the user height with the subtract unit
        userheight=userheight+AccelerometerConstantss.HEIGHTOFUSERSubtractUnit;
        // The user height read above must be a numeric string. Double.parseDouble throws on null
        // or non-numeric text, so this runs before any view exists.
        super.onCreate(savedInstanceState);
        // init interstitial ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.ad_unit_id_height_inter));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //keep screen awake
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // init view
        setContentView(R.layout.height_objectt);


        // Init Facebook ads
        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewRelative);
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_320_50);
        adViewContainer.addView(adView);
        adView.loadAd();
        // set view landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //hide action bar
        getSupportActionBar().hide();
        // Init the textview
        distanceText=(TextView)findViewById(R.id.textDistance);
        yourHeight=(TextView)findViewById(R.id.yourHeighttextView);
        // The live calibration height is used only when stored and non-empty. It gets the same
        // offset as the user height, so both are on one scale.
        if((SharedPrefsUtilss.getStringPreference(getApplicationContext(), "LiveCalibrationHeight")!= null) &&
                ( !"".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(), "LiveCalibrationHeight")))){
            calibratedHeight=(int)Double.parseDouble(SharedPrefsUtilss.getStringPreference(this, "LiveCalibrationHeight"));
            calibratedHeight = calibratedHeight +AccelerometerConstantss.HEIGHTOFUSERSubtractUnit;

        }else {
            // userheight already includes the offset, so it is not added a second time here.
            calibratedHeight=userheight;
        }
        //Re calculate button
        reCalulate=(Button) findViewById(R.id.reCalculate);
        reCalulate.setVisibility(View.GONE);
        //Init the button
        angleStop = (Button)findViewById(R.id.angleStop);

        // Factor that turns centimetres into the chosen display unit. Every distance and height
        // shown is scaled by it.
        multiplier=UnitconvertorUtill.getmultiplierFactorwheninputisCMS(SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit"));
        measurmentUnit=SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit");
        if(SharedPrefsUtilss.getStringPreference(this, "userheightMeasureUnit")!= null){
            // Feet and inches are joined as text, not as a decimal: 5 feet 8 inches shows as "5.8
            // feet".
            if ("FEET".equals(SharedPrefsUtilss.getStringPreference(this, "userheightMeasureUnit"))) {
                yourHeight.setText(getString(R.string.yourHeight) + SharedPrefsUtilss.getStringPreference(this, "USERHEIGHTFEET") + "." + SharedPrefsUtilss.getStringPreference(this, "USERHEIGHTINCHES") + "  feet");
            } else if ("CMs".equals(SharedPrefsUtilss.getStringPreference(this, "userheightMeasureUnit"))) {
                yourHeight.setText(getString(R.string.yourHeight) + SharedPrefsUtilss.getStringPreference(this, "USERHEIGHTCMS") + "  cms");
            }
        }else {
            yourHeight.setText("");
        }


        // Check if the hardware is supported
        boolean cameraCheck=checkCameraHardware(getApplicationContext());
        if(cameraCheck){
            // Create an instance of Camera
            mCamera = getCameraInstance();
            if (mCamera != null) {
                // Create our Preview view and set it as the content of our activity.
                mPreview = new CameraPreviewHeightt(this, mCamera);
                FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
                preview.addView(mPreview);
            }else {
                Toast.makeText(this,"Please allow Camera permission from Application Manager",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this,"Camera is needed in order to use the App",Toast.LENGTH_SHORT).show();
        }
        // on click store the distance to the base of the object
        angleStop.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(lastAngle!= null && ""!= lastAngle){
                        }
                        // No reading has arrived yet, so there is no tilt to take.
                        if (mSensorX == null) {
                            return;
                        }
                        // Tilt is taken from the last accelerometer sample cached by
                        // onSensorChanged.
                        angleOfRotation=angleValue(mSensorX,mSensorY,mSensorZ);
                        newAngle=lastAngle;
                        // if old distance not calculated means it is 1st time
                        // so first aim at the base and click on button.
                        if(!oldDistanceCalFlag){
                            // Distance to the base, in display units, with calibratedHeight as the
                            // camera height.
                            distanceBetween = getDistancefromAngle(getCalibratedAngle(angleOfRotation),calibratedHeight);
                            oldDistanceCalFlag=true;
                            distanceText.setText("Step 2 :- Now aim at the top of Object and click!!! = "+distanceBetween );
                            angleStop.setVisibility(View.GONE);
                            reCalulate.setVisibility(View.VISIBLE);

                        }
                    }

                }
        );
        // on click of reClucluate reset chehes.
        reCalulate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing both flags stops the live height updates in onSensorChanged and
                        // returns to step 1.
                        oldDistanceCalFlag=false;
                        newDistanceCalFlag=false;
                        distanceText.setText("Step 1 :- Aim at the Base of Object and click!!!");
                        angleStop.setVisibility(View.VISIBLE);
                        reCalulate.setVisibility(View.GONE);
                    }
                }
        );

        mSensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);

        // get a handle to the accelerometer sensor
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

    }

    @Override
    public void onDestroy() {
        // Back releases the camera; this covers a screen left any other way, as with Home.
        if (mCamera != null) {
            mCamera.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    private Double calculateDistance(float lastAngle, float newAngle, int h){
        float angle;
        // Folds the sign so the angle becomes 90 minus its magnitude: -30 and 30 both give 60.
        if(newAngle<0){
            angle=90+newAngle;
        }else{
            angle=90-newAngle;
        }
        double tanVlaue=Math.tan(Math.toRadians(angle));
        double distanceinCMS=h/tanVlaue;
        return distanceinCMS;
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        // check sensor type
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            // assign event data to variable
            mSensorX = event.values[0];
            mSensorY = event.values[1];
            mSensorZ = event.values[2];

            // calculate the angle after moving and calculate the height of object
            if(oldDistanceCalFlag){
                newDistanceCalFlag=true;
                // Distance at the current tilt, computed the same way as the base distance, so the
                // two can be compared.
                double distance=getDistancefromAngle(getCalibratedAngle(angleValue(mSensorX,mSensorY,mSensorZ)),calibratedHeight);
                double anglevalue=getCalibratedAngle(angleValue(mSensorX,mSensorY,mSensorZ));
                double height=getHeightCalibration(distanceBetween,distance,anglevalue);
                if(newDistanceCalFlag){
                    // calibratedAngle is the field assigned by getCalibratedAngle just above, so
                    // it holds the current tilt. A tilt of zero or less shows the rotate prompt
                    // instead of a height.
                    if(calibratedAngle>0) {
                        // One decimal, sign dropped. String.format uses the default locale, so the
                        // separator may be a comma.
                        distanceText.setText(getString(R.string.heightObject) + "(" + measurmentUnit + ")   =  " + String.format("%.1f", Math.abs(height)));
                    }else {
                        distanceText.setText(getString(R.string.phoneRotation));
                    }
                }
            }
        }

    }

    /**
     * Above 90 degrees (aimed upward), height is d1 times tan(angle minus 90) plus the user height
     * in display units. For example, d1 = 10 and 135 degrees give 10 plus userheight times
     * multiplier. At 90 or below, height is (d2 minus d1) times tan(90 minus angle), and exactly
     * 90 gives 0.
     */
    private double getHeightCalibration(double d1, double d2,double calibratedAngle){
        Double distancebetween=d2-d1;
        double tanVlaue=Math.abs(Math.tan(Math.toRadians(90-calibratedAngle)));
        double  height=0.0;

            if(calibratedAngle > 90){
                // d1 is already in display units, so only userheight needs converting before the
                // sum.
                double heightafter90=d1 * Math.abs(Math.tan(Math.toRadians(calibratedAngle-90)));
                //convert userheight to User Units
                double multiplier=UnitconvertorUtill.getmultiplierFactorwheninputisCMS(SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit"));
                 height=heightafter90 +(userheight*multiplier);
            }else {
                 height=distancebetween * tanVlaue;
            }
        return height;

    }
    private double getHeight(double d1, double d2,double calibratedAngle){
        Double distancebetween=d2-d1;
        double tanVlaue=Math.abs(Math.tan(Math.toRadians(90-calibratedAngle)));
        double  height=distancebetween * tanVlaue;
            return Math.abs(height);
    }



    // generate a angle from accelerometer values
    public Double angleValue(float x, float y,float z){
        // Degrees in -180..180 from x and z; y plays no part. For example, x = 0 with z = 9.8
        // gives 0, and x = 9.8 with z = 0 gives 90.
        Double angle=Math.atan2((x), ( z)) * (180.0 / Math.PI);

        return angle;
    }
    // get Calibrated Angle from changed angle.
    public Double getCalibratedAngle(Double angleValue){
        // Both branches return the input unchanged. The call matters for its side effect of
        // storing the value in the calibratedAngle field.
        if(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"CALIBRATEANGLE") != null ){
            calibratedAngle=angleValue;
        }else {
            calibratedAngle=angleValue - 0.0;
        }
        return calibratedAngle;
    }
    // generate distance from Angle and Height of the user.
    private Double getDistancefromAngle(Double newAngle, int heightincms){

        if(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"CALIBRATEANGLE") != null ){
            newAngle=newAngle - 0.0;
        }
        // if the angle is less than zero in - numbers...
        double angle;
        // For example, with 160 cm and ±30 degrees: tan 60 ≈ 1.732, giving about 92.4 cm before
        // unit scaling. At ±90, tan 0 is 0, so the double division gives Infinity rather than
        // throwing.
        if(newAngle<0){
            angle=90+newAngle;
        }else{
            angle=90-newAngle;
        }
        // find tan from angle
        double tanVlaue=Math.tan(Math.toRadians(angle));
        // find the distance in cms
        double distanceinCMS=heightincms/tanVlaue;
        double multiplier=UnitconvertorUtill.getmultiplierFactorwheninputisCMS(SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit"));
        /*get Stability rate of measurment Unit*/
        double Stablizer=UnitconvertorUtill.getmultiplierStablizerFactor(SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit"));
        double distanceinUnit=(distanceinCMS)*multiplier;
        /**
         * find diffrence between new distance calculated and privious distance
         * and only update the stabilized value if the diffrence is bigger than the stability rate
         * */
        if(Math.abs(distanceStablizer-distanceinUnit)>Stablizer){
            distanceStablizer=distanceinUnit;
        }
        /*Return distance converted into Display unit*/
        return distanceinUnit;
    }

    /*Check if user handset has camera*/
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }
    /*Get Camera Instance*/
    public static Camera getCameraInstance(){
        Camera c = null;
        try {
            // Camera.open() returns null when there is no back-facing camera. Any exception leaves
            // c null too.
            c = Camera.open(); // attempt to get a Camera instance
        }
        catch (Exception e){
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    // stop sensor events
    public void stopSimulation() {
        // unregister listener
        mSensorManager.unregisterListener(this);
    }
    //start sensor events
    public void startSimulation() {
        // Listen for changes in the sensor
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }


    // on resume of activity start events again
    @Override
    protected void onResume() {
        super.onResume();
        // Set by onBackPressed before the dialog. It is cleared first so the next launch starts
        // normally, then the activity leaves.
        if("true".equals(SharedPrefsUtilss.getStringPreference(this, "alertboxopened"))){
            SharedPrefsUtilss.setStringPreference(this, "alertboxopened","false");
            // The superclass version is called so this class's override does not show the dialog
            // again.
            super.onBackPressed();
            finish();
        }else{
            // Registered only when the activity stays. onPause unregisters it, so the pair stays
            // balanced.
            startSimulation();
        }
    }

    @Override
    protected void onPause() {
        // on pause stop all listeners
        super.onPause();
        stopSimulation();
    }

    @Override
    public void onBackPressed() {
        // Back to step 1, for the screen that stays under the alert.
        oldDistanceCalFlag = false;
        newDistanceCalFlag = false;
        angleStop.setVisibility(View.VISIBLE);
        reCalulate.setVisibility(View.GONE);
        // if user clicks back button stop camera and release it.
        if (mCamera != null) {
            // The camera is released before leaving so another screen can open it.
            mCamera.release();
            // The preview goes with it, so nothing uses the released camera under the alert.
            ((FrameLayout) findViewById(R.id.camera_preview)).removeView(mPreview);
        }
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // check if user is getting accurate distance here
        if("true".equals(SharedPrefsUtilss.getStringPreference(this, "gettingAccurateDistance"))){
            super.onBackPressed();
            finish();
        }else {
            SharedPrefsUtilss.setStringPreference(this, "alertboxopened","true");
            acturateMeasurmentAlert.showRateDialog(this,null);
        }
    }

}
