package ixrivo.smartmeasure;

import android.app.Application;
import android.util.Log;

/**
 * The app's Application. No analytics service is reachable, so a screen view is logged.
 */
public class AnalyticsApplicationn extends Application {

    private static AnalyticsApplicationn mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AnalyticsApplicationn getInstance() {
        return mInstance;
    }

    public void trackScreenView(String screenName) {
        Log.i("AnalyticsApplicationn", "Screen view: " + screenName);
    }
}
