package ixrivo.smartmeasure;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Asks, when a measuring screen is left, whether the measurement was accurate. Yes opens the
 * rating screen, No the live calibration.
 */
public class acturateMeasurmentAlert {

    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        new AlertDialog.Builder(context)
                .setTitle("Accurate measurement?")
                .setMessage("Are you getting an accurate measurement?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPrefsUtilss.setStringPreference(context, "fromAlertWindow", "true");
                        context.startActivity(new Intent(context, RateActivityStar.class));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // FirstPagee reads this flag when the live calibration returns to it.
                        SharedPrefsUtilss.setStringPreference(context, "fromNoAlert", "true");
                        context.startActivity(new Intent(context, LiveCalibrate.class));
                    }
                })
                .show();
    }
}
