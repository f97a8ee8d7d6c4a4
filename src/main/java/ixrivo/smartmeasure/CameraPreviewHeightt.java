package ixrivo.smartmeasure;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Full-screen camera preview with a calibration image and a red guide line drawn on top.
 */
public class CameraPreviewHeightt extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mHolder;
    private Camera mCamera;

    private Bitmap Calibrate;

    private Bitmap resetCalibrate;
    private Paint paint = new Paint();

    int screenWidth;
    int screenHeight;

    public CameraPreviewHeightt(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        // A SurfaceView skips onDraw by default, so without this the overlay would never appear.
        setWillNotDraw(false);
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        // The bitmaps are scaled to the whole display once here, so onDraw does not decode them on
        // every frame.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.calibratesteponee);
        Calibrate = Bitmap.createScaledBitmap(icon, screenWidth, screenHeight, true);

        Bitmap iconReset = BitmapFactory.decodeResource(getResources(),
                R.drawable.calibrateresett);
        resetCalibrate = Bitmap.createScaledBitmap(iconReset, screenWidth, screenHeight, true);

        // Push buffers are required for camera preview on older Android releases and are ignored
        // on newer ones.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    //The Surface is created
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            // This opens a camera only when none was passed to the constructor.
            if (mCamera == null) {
                mCamera = getCameraInstance();
            }
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {

        }
    }

    //When surface is being destroyed
    public void surfaceDestroyed(SurfaceHolder holder) {
        // empty. Take care of releasing the Camera preview in your activity.
    }

    //When the surface has changed, restart the preview on it
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        //Make sure the surface exists
        if (mHolder.getSurface() == null) {
            return;
        }
        //Stop the Preview
        try {
            // Stopping a preview that was never started may throw, so the exception is ignored.
            mCamera.stopPreview();
        } catch (Exception e) {

        }

        //Set the Preview again
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {

        }
    }

    // Check if camera hardware exists in this device
    public boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            Log.d("Check Camera Hardware ", "No camera Found");
            return false;
        }
    }

    /**
     * A safe way to get an instance of the Camera object.
     */
    public static Camera getCameraInstance() {
        // Returns null whenever Camera.open throws, so callers must check the result.
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    //To be called when the instance of camera is to be released
    public void onDestroy() {
        // The view never calls this itself; whoever owns the view has to call it.
        if (this.mCamera != null) {
            this.mCamera.release();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Sizes are taken from the whole display, not from this view's bounds.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float swidth = displayMetrics.widthPixels;
        float sheight = displayMetrics.heightPixels;
        paint.setAntiAlias(true);
        paint.setStrokeWidth(8f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(255, 237, 28, 36));


        Paint bitmapPaint = new Paint();
        bitmapPaint.setAlpha(255);

        canvas.drawBitmap(Calibrate, 0, 0, bitmapPaint);

        // The guide line spans 20% to 77% of the width, centred vertically. The 4-pixel rectangle
        // with an 8-pixel stroke ends up about 12 pixels thick.
        canvas.drawRect((float) (swidth * 0.2), (sheight / 2) - 2, (float) (swidth * 0.77), sheight / 2 + 2, paint);


    }

}
