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
import android.widget.TextView;
import android.widget.Toast;

/**
 * Measures a length along the ground in feet. The user taps once at the start of the object and
 * once at its end. The result is the difference between the two horizontal distances.
 */
public class lengthofObjectt extends AppCompatActivity implements SensorEventListener {

    private Camera mCamera;
    private CameraPreviewHeightt mPreview;
    public Button angleStop;
    TextView rotAngle;
    TextView rotAngleminus90;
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
    public Button reCalulate;
    private String newAngle;
    /**
     * Per instance, so each opening of the screen starts at the first tap. Within it, only the
     * recalculate button clears these flags.
     */
    private boolean oldDistanceCalFlag;
    private boolean newDistanceCalFlag;
    private static Double actualDistance;
    int height;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Read from a string resource before super.onCreate and treated as centimetres, since
        // results are divided by 30.48. Integer.parseInt throws on non-integer text.
        height =Integer.parseInt(getString(R.string.heightUser));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lenght_objectt);
        //keep screen awake
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //hide action bar
       getSupportActionBar().hide();
        /*set proper rotation*/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // init textviews
        rotAngle=(TextView)findViewById(R.id.rotationangle);
        rotAngleminus90=(TextView)findViewById(R.id.angleminus90);
        distanceText=(TextView)findViewById(R.id.textDistance);
        //Re calculate button
        reCalulate=(Button) findViewById(R.id.reCalculate);
        reCalulate.setVisibility(View.GONE);
        //Init the button
        angleStop = (Button)findViewById(R.id.angleStop);
        final Button dummyButton=(Button)findViewById(R.id.angleStop1);

        // on click store the start and end distances of the object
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
                        // The angle travels as a string and is parsed back by Float.parseFloat on
                        // the next line.
                        lastAngle=angleValue(mSensorX,mSensorY,mSensorZ);
                        newAngle=lastAngle;
                        // if old distance not calculated means it is 1st time
                        // so first aim at the start and click on button.
                        Double distance=calculateDistance(Float.parseFloat(newAngle),Float.parseFloat(newAngle), height);
                        // 30.48 cm per foot: 304.8 cm gives 10 feet.
                        double disFeet=distance/30.48;
                        // The first tap stores the start distance. The second stores the end
                        // distance and hides the button until recalculate. The result is their
                        // absolute difference: 12.0 and 7.5 give 4.5.
                        if(!oldDistanceCalFlag){
                            oldDistance=Math.abs(disFeet);
                            oldDistanceCalFlag=true;
                            angleStop.setText("AIM -End of Object");

                        }else {
                            newDistance= Math.abs(disFeet);
                            newDistanceCalFlag=true;
                            angleStop.setText("AIM -Start Object");
                            angleStop.setVisibility(View.GONE);
                            reCalulate.setVisibility(View.VISIBLE);
                        }
                        if(oldDistanceCalFlag && newDistanceCalFlag){
                                actualDistance=Math.abs(oldDistance-newDistance);
                                // String.valueOf prints the double unrounded.
                                distanceText.setText("Distance(Feet) =   "+ String.valueOf(actualDistance));

                        }
                    }

                }
        );
        // on click of reClucluate reset chehes.
        reCalulate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oldDistanceCalFlag=false;
                        newDistanceCalFlag=false;
                        distanceText.setText("Distance(Feet)");
                        angleStop.setVisibility(View.VISIBLE);
                        reCalulate.setVisibility(View.GONE);
                    }
                }
        );

        mSensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);

        // get a handle to the accelerometer sensor
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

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
            } else {
                Toast.makeText(this,"Please allow Camera permission from Application Manager",Toast.LENGTH_SHORT).show();
            }
        }else {
            System.out.print("No camera Found");
        }
    }

    // generate a angle from accelerometer values
    public String angleValue(float x, float y,float z){
        Double angle=Math.atan2((x), ( z)) * (180.0 / Math.PI);

        return  angle.toString();
    }

    /**
     * Unlike the height screen, the sign is not folded here. Negative angles push the angle past
     * 90, so the distance comes out negative, and the caller takes Math.abs. For example, h = 150
     * and 60 degrees: tan 30 ≈ 0.577, giving about 259.8 cm, or 8.52 feet.
     */
    private Double calculateDistance(float lastAngle, float newAngle, int h){
        Float angle=90-newAngle;
        Double tanVlaue=Math.tan(Math.toRadians(angle));
        return h/tanVlaue;
    }
    // logic for checking if the camear feature is there or not.
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }
    // Getting the Camera instance

    public static Camera getCameraInstance(){
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance
        }
        catch (Exception e){
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }
    @Override
    // sensor changed event
    public void onSensorChanged(SensorEvent event) {
        // check sensor type
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            // assign event data to variable
            mSensorX = event.values[0];
            mSensorY = event.values[1];
            mSensorZ = event.values[2];
            // Only the raw sample is cached here. Taps read it when the button is pressed.
            calculateAngle(mSensorX,mSensorY,mSensorZ);
        }
    }
    // no angle processing is done here
    public void calculateAngle(float x,float y,float z){

    }
    @Override
    // not implemented
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    // stop listeners
    public void stopSimulation() {
        mSensorManager.unregisterListener(this);
    }
    // start listeners
    public void startSimulation() {
        // SENSOR_DELAY_UI paces events at a rate suited to screen updates. onPause unregisters the
        // listener.
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onResume() {
        // if activity resumed start listeners
        super.onResume();
        startSimulation();
    }

    @Override
    protected void onPause() {
        // on pause stop listeners
        super.onPause();
        stopSimulation();

    }
    @Override
    public void onBackPressed(){
        // if user clicks back button stop camera and release it.
        if (mCamera != null) {
            // The camera is released before the superclass finishes the activity, so another
            // screen can open it.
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
}
