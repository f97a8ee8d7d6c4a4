/*
 * Lets the user enter a height, either in centimetres from one spinner or in feet and inches from
 * two, saves it as strings in shared preferences and then opens FirstPagee. onCreate loads a
 * banner ad, asks for missing permissions and fills the spinners from the AccelerometerConstantss
 * lists. It also preselects previously stored values and records in NOUNITSELECTED whether a
 * centimetre key exists. All inputs start hidden. onRadioButtonClicked reveals one set and sets
 * radioFeetSelected, which onSubmitButtonClicked then reads to decide which keys to fill and which
 * to blank.
 */
package ixrivo.smartmeasure;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class EnterHeightt extends Activity {
    private AdView adView;
    /**
     * false stands for centimetres. Only a radio click changes it, and the submit button stays
     * hidden until such a click, so a submit follows a choice.
     */
    boolean radioFeetSelected = false;
    Spinner dropdowncms;
    TextView cmsText;

    Spinner dropdownfeet, dropdownfeet_Inches;
    Button submitButton;
    TextView feetText;
    TextView inchesText;





    TextView enterHeightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_heightt);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        checkPermissions();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cmsText = (TextView) findViewById(R.id.EHcmsText);
        feetText = (TextView) findViewById(R.id.EHFeetText);
        inchesText = (TextView) findViewById(R.id.EHInchesText);
        enterHeightText = (TextView) findViewById(R.id.EHEnterheightBelow);

        //Setting Options of CMS
        dropdowncms = (Spinner) findViewById(R.id.cmsDropdown);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, AccelerometerConstantss.cms);
        dropdowncms.setAdapter(adapter);
        submitButton = (Button) findViewById(R.id.EHSubmitButton);

        //Setting Options of Feet
        dropdownfeet = (Spinner) findViewById(R.id.dropdownFeet);
        ArrayAdapter<String> adapterfeet = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, AccelerometerConstantss.feet);
        dropdownfeet.setAdapter(adapterfeet);

        //Setting Option of Inches
        dropdownfeet_Inches = (Spinner) findViewById(R.id.dropdownFeetInches);
        ArrayAdapter<String> adapterFeetInches = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, AccelerometerConstantss.feet_inches);
        dropdownfeet_Inches.setAdapter(adapterFeetInches);

        String ValueSpinnerfeet = SharedPrefsUtilss.getStringPreference(EnterHeightt.this, "USERHEIGHTFEET");


        // A stored feet value preselects its matching dropdown entry. A missing or blanked value
        // is skipped, which keeps the first entry.
        if (ValueSpinnerfeet != null && !ValueSpinnerfeet.equals("")) {

            ArrayAdapter myAdap = (ArrayAdapter) dropdownfeet.getAdapter(); //cast to an ArrayAdapter

            int spinnerPosition = myAdap.getPosition(ValueSpinnerfeet);

            dropdownfeet.setSelection(spinnerPosition);

        }
        // Inches are preselected the same way from USERHEIGHTINCHES. A centimetre submit stores an
        // empty string there, so the first entry stays.
        String ValueSpinnerfeetInches = SharedPrefsUtilss.getStringPreference(EnterHeightt.this, "USERHEIGHTINCHES");

        if (ValueSpinnerfeetInches != null && !ValueSpinnerfeetInches.equals("")) {

            ArrayAdapter myAdapfeetInches = (ArrayAdapter) dropdownfeet_Inches.getAdapter(); //cast to an ArrayAdapter

            int spinnerPositioninches = myAdapfeetInches.getPosition(ValueSpinnerfeetInches);

            dropdownfeet_Inches.setSelection(spinnerPositioninches);

        }


        String ValueSpinnerCms = SharedPrefsUtilss.getStringPreference(EnterHeightt.this, "USERHEIGHTCMS");
        // Both submit branches write this key, the feet branch as an empty string. So after any
        // submit here the value is non-null and NOUNITSELECTED becomes "false"; only a null value
        // gives "true".
        if (ValueSpinnerCms != null) {
            ArrayAdapter myAdap = (ArrayAdapter) dropdowncms.getAdapter(); //cast to an ArrayAdapter

            int spinnerPositioncms = myAdap.getPosition(ValueSpinnerCms);

            // The empty string of a feet submit is skipped, which keeps the first entry.
            if (!ValueSpinnerCms.equals("")) {
                dropdowncms.setSelection(spinnerPositioncms);
            }
            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "NOUNITSELECTED", "false");
        } else {
            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "NOUNITSELECTED", "true");
        }

        //Setting their initial visibilities

        dropdowncms.setVisibility(View.GONE);
        // Every input, label and the submit button start hidden, so nothing can be submitted
        // before a unit is picked.
        dropdownfeet.setVisibility(View.GONE);
        dropdownfeet_Inches.setVisibility(View.GONE);
        cmsText.setVisibility(View.GONE);
        feetText.setVisibility(View.GONE);
        inchesText.setVisibility(View.GONE);
        enterHeightText.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);


    }

    /**
     * A field initializer runs when the object is built, before onCreate, so checkPermissions sees
     * the full array even though it is declared here.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET
    };

    /**
     * Collects each permission not yet granted and asks for all of them in one request with code
     * 20, the code onRequestPermissionsResult matches. For example, with camera granted and
     * storage not, the request holds one entry. When nothing is missing it returns true and makes
     * no request.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 20);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The screen stays only when the result holds one or two entries and each one is
            // granted. Any other result, including the empty array of a cancelled request, shows
            // the message and finishes the activity.
            case 20: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) || (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    // permissions granted.
                } else {
                    Toast.makeText(this, getString(R.string.permissionCode), Toast.LENGTH_LONG).show();
                    finish();
                }
                return;
            }
        }
    }

    /**
     * Writes the chosen unit's values and blanks the other unit's keys, so onCreate later skips
     * them and does not preselect stale entries. userheightMeasureUnit records "FEET" or "CMs".
     */
    public void onSubmitButtonClicked(View view) {

        if (radioFeetSelected) {
            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "USERHEIGHTFEET", dropdownfeet.getSelectedItem().toString());
            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "USERHEIGHTINCHES", dropdownfeet_Inches.getSelectedItem().toString());
            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "userheightMeasureUnit", "FEET");

            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "USERHEIGHTCMS", "");
        } else {
            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "USERHEIGHTCMS", dropdowncms.getSelectedItem().toString());
            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "USERHEIGHTFEET", "");
            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "USERHEIGHTINCHES", "");
            SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "userheightMeasureUnit", "CMs");
        }

        // These three preferences are written on every submit, before FirstPagee starts. finish
        // then drops this screen from the back stack.
        SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "FROMSUBMITBUTTON", "TRUE");
        SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "gettingAccurateDistance", "false");
        SharedPrefsUtilss.setStringPreference(EnterHeightt.this, "LiveCalibrationHeight", "");
        Intent firstPage = new Intent(EnterHeightt.this, FirstPagee.class);
        startActivity(firstPage);
        finish();
    }

    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // Feet shows the feet and inches spinners with their labels and hides the centimetre
            // ones. Both branches show the prompt and the submit button.
            case R.id.radioFeet:

                radioFeetSelected = true;
                submitButton.setVisibility(View.VISIBLE);
                enterHeightText.setVisibility(View.VISIBLE);
                dropdownfeet.setVisibility(View.VISIBLE);
                dropdownfeet_Inches.setVisibility(View.VISIBLE);
                dropdowncms.setVisibility(View.GONE);
                cmsText.setVisibility(View.GONE);
                feetText.setVisibility(View.VISIBLE);
                inchesText.setVisibility(View.VISIBLE);

                break;
            case R.id.radiocms:

                radioFeetSelected = false;
                submitButton.setVisibility(View.VISIBLE);
                enterHeightText.setVisibility(View.VISIBLE);
                dropdownfeet.setVisibility(View.GONE);
                dropdownfeet_Inches.setVisibility(View.GONE);
                dropdowncms.setVisibility(View.VISIBLE);
                cmsText.setVisibility(View.VISIBLE);
                feetText.setVisibility(View.GONE);
                inchesText.setVisibility(View.GONE);

                break;

        }
    }

    @Override
    public void onBackPressed() {
        String previousPageName = SharedPrefsUtilss.getStringPreference(getApplicationContext(), "HEIGHTPAGEFROMFIRST");
        // Comparing with "true".equals treats a missing key as false. Only a stored "true" reopens
        // FirstPagee before finishing; otherwise the activity just finishes.
        if ("true".equals(previousPageName)) {
            Intent firstPage = new Intent(EnterHeightt.this, FirstPagee.class);
            startActivity(firstPage);
            finish();
        } else {
            finish();
        }
    }
}
