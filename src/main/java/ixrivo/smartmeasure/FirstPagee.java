/*
 * Home screen of the measuring app: it forces landscape, full screen and screen-on, then wires
 * each button to open another activity (distance, height, length, calibration, unit choice, user
 * height) or a web page. All shared state goes through SharedPrefsUtilss string preferences:
 * onCreate sends the user to EnterHeightt when no height unit is stored, writes "CMs" as the
 * default measuring unit and shows the manual calibration button only after live calibration.
 * onResume turns the stored user height into centimetres minus
 * AccelerometerConstantss.HEIGHTOFUSERSubtractUnit and saves it under
 * "USERHEIGHTforcalculationCMS". An interstitial ad is loaded at creation, shown when
 * "fromNoAlert" is "true" and on back press, and destroyed in onDestroy, while an App Indexing
 * client is connected in onStart and disconnected in onStop.
 */
package ixrivo.smartmeasure;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

public class FirstPagee extends AppCompatActivity {
    Button distanceButton;
    Button CalibrateButton;
    Button heightButton;
    Button heightConversionButton;
    Button lengthButton;
    Button GoPro;

    ImageButton measurementUnit;

    TextView unitText;

    TextView userHeight;


    ImageButton userheightButton;
    private GoogleApiClient client;
    Intent rateUsIntent;
    Intent pPIntent;
    Button LiveCalibrate, ManualCalibrateButton;
    /**
     * Static and reused by both web-link button listeners, each of which replaces it with a new
     * ACTION_VIEW intent before starting it.
     */
    public static Intent intent;
    static Intent shareIntent;
    static SharedPreferences sharedPref;
    private ImageButton voiceAds;
    Intent goPro;

    /**
     * Interstitial ad created and loaded in onCreate, shown there or in onBackPressed, and
     * released in onDestroy.
     */
    private  InterstitialAd noClickedAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the activity to landscape before the layout is set, so the screen is built in that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.first_pagee);
        MobileAds.initialize(this);
        voiceAds = (ImageButton) findViewById(R.id.VoiceAds);

        voiceAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW);
                    /* This is go to URL */
                intent.setData(Uri.parse("https://goo.gl/h3PWHq"));
                startActivity(intent);
            }
        });

        ImageButton goPro = (ImageButton) findViewById(R.id.goProButton);
        goPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW);
                    /* This is go to URL */
                intent.setData(Uri.parse("https://goo.gl/LqzSs4"));
                startActivity(intent);

            }
        });

        // The listener only reacts to dismissal; every other ad callback is left empty.
        noClickedAds = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
                    noClickedAds.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            // Clearing "fromNoAlert" once the ad is closed keeps the next onCreate
                            // from showing it again.
                            SharedPrefsUtilss.setStringPreference(getApplicationContext(),"fromNoAlert", "false");

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {


                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });


                    noClickedAds.loadAd();
                    // The ad is shown only when another screen has stored "fromNoAlert" as "true",
                    // and the flag is reset at once so it fires a single time.
                    if ("true".equals(SharedPrefsUtilss.getStringPreference(FirstPagee.this,"fromNoAlert"))){

                        noClickedAds.show();
                        SharedPrefsUtilss.setStringPreference(FirstPagee.this,"fromNoAlert","false");

                    }





//making it full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setFlags is given FLAG_FULLSCREEN as both value and mask, so only that bit changes and
        // the keep-screen-on flag added just before stays set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        userHeight=(TextView)findViewById(R.id.FPheightuser);

        // An empty or null height unit means no height was entered; EnterHeightt opens and this
        // activity finishes, but finish() does not return from onCreate, so the rest of the setup
        // below still runs.
        if("".equals(SharedPrefsUtilss.getStringPreference(FirstPagee.this,"userheightMeasureUnit"))||SharedPrefsUtilss.getStringPreference(FirstPagee.this,"userheightMeasureUnit")==null) {
            //if user has not set the user height from enterheight activity
            Intent userHeightActivity = new Intent(FirstPagee.this, EnterHeightt.class);
            FirstPagee.this.startActivity(userHeightActivity);
            FirstPagee.this.finish();
        }
        // On first launch no unit is stored, so "CMs" is written as the default before the label
        // reads it, and the label then shows CMs instead of null.
        unitText = (TextView) findViewById(R.id.FPunitView);
        //first time when user opens the app
        if ("".equals(SharedPrefsUtilss.getStringPreference(FirstPagee.this,"MeasuringUnit"))|| SharedPrefsUtilss.getStringPreference(FirstPagee.this, "MeasuringUnit")==null){
            SharedPrefsUtilss.setStringPreference(FirstPagee.this,"MeasuringUnit","CMs");
        }
        unitText.setText(getString(R.string.measurmentUnittext)+"="+SharedPrefsUtilss.getStringPreference(FirstPagee.this, "MeasuringUnit"));



        //initializing distance button
        distanceButton = (Button) findViewById(R.id.FPDistanceObject);


        //onclick handler of the distance button
        distanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The height check is repeated on each click because onCreate checked only once;
                // when it is missing EnterHeightt opens without finishing this screen, so Back
                // returns here.
                if("".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(), "userheightMeasureUnit"))||SharedPrefsUtilss.getStringPreference(getApplicationContext(), "userheightMeasureUnit")==null) {
                    //if user has not set the user height from enterheight activity

                    Intent userHeightActivity = new Intent(FirstPagee.this, EnterHeightt.class);
                    FirstPagee.this.startActivity(userHeightActivity);

                }
                else{

                    // Distance measuring opens only once a user height unit is stored.
                    Intent nextActivity = new Intent(FirstPagee.this, MainActivityy.class);
                    FirstPagee.this.startActivity(nextActivity);

                }



            }
        });

        //onclick handler of the calibratebutton button
        CalibrateButton = (Button) findViewById(R.id.FPcalibrateButton);
        CalibrateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calibrateActivity = new Intent(FirstPagee.this, AutoCalibratee.class);
                FirstPagee.this.startActivity(calibrateActivity);
            }
        });

        //user can perfom manual calibration using this button after first live calibration is perfomed successfully
        ManualCalibrateButton = (Button) findViewById(R.id.FPManualCalibration);
        ManualCalibrateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calibrateActivity = new Intent(FirstPagee.this, LiveCalibrate.class);
                FirstPagee.this.startActivity(calibrateActivity);
            }
        });

        // The manual calibration button shows only when "LiveCalibrationUsed" is exactly "true";
        // INVISIBLE hides it but still keeps its place in the layout.
        if("true".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(), "LiveCalibrationUsed"))) {
            //making the visibility as true
            ManualCalibrateButton.setVisibility(View.VISIBLE);

        }
        else{
            ManualCalibrateButton.setVisibility(View.INVISIBLE);
        }



        heightButton = (Button) findViewById(R.id.FPheightObject);
        heightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same height check as the distance button: no stored unit sends the user to
                // EnterHeightt first.
                if("".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(), "userheightMeasureUnit"))||SharedPrefsUtilss.getStringPreference(getApplicationContext(), "userheightMeasureUnit")==null) {
                    //if user has not set the user height from enterheight activity

                    Intent userHeightActivity = new Intent(FirstPagee.this, EnterHeightt.class);
                    FirstPagee.this.startActivity(userHeightActivity);

                }
                else{


                    Intent heightActivity = new Intent(FirstPagee.this, heightOfObjectt.class);
                    FirstPagee.this.startActivity(heightActivity);
                }
            }
        });

        // Length measuring opens without any check on the stored user height.
        lengthButton = (Button) findViewById(R.id.FPlengthObject);
        lengthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lengthActivity = new Intent(FirstPagee.this, lengthofObjectt.class);
                FirstPagee.this.startActivity(lengthActivity);
            }
        });

        GoPro=(Button)findViewById(R.id.GoPRO);




        measurementUnit=(ImageButton)findViewById(R.id.FPMeasurement);
        measurementUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent unitActivity = new Intent(FirstPagee.this, MesurementUnitt.class);
                FirstPagee.this.startActivity(unitActivity);
            }
        });


        // This button, unlike the menu entry, also flags the height screen as opened from here and
        // finishes this activity, so it is not left on the back stack.
        userheightButton=(ImageButton)findViewById(R.id.FPHeightMeasurement);
        userheightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPrefsUtilss.setStringPreference(getApplicationContext(),"HEIGHTPAGEFROMFIRST","true");

                Intent userHeightActivity = new Intent(FirstPagee.this, EnterHeightt.class);
                FirstPagee.this.startActivity(userHeightActivity);
                FirstPagee.this.finish();
            }
        });


        // Built here and connected in onStart, so it must exist before the first onStart call.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    //refreshes the shown unit and user height, and stores the height used for calculations

    @Override
    protected void onResume() {
        //this turns back to this page if user has canceled mseasuring unit page and unit weere not selected
        if("TRUE".equals(SharedPrefsUtilss.getStringPreference(FirstPagee.this,"FROMSUBMITBUTTON"))&&"true".equals(SharedPrefsUtilss.getStringPreference(FirstPagee.this,"NOUNITSELECTED"))){

            SharedPrefsUtilss.setStringPreference(FirstPagee.this,"NOUNITSELECTED","false");
            Intent unitActivity = new Intent(FirstPagee.this, MesurementUnitt.class);
            FirstPagee.this.startActivity(unitActivity);

        }

        // Rebuilt on every resume so a unit picked in MesurementUnitt shows on return; this label
        // uses "  = " where onCreate used "=".
        unitText.setText(getString(R.string.measurmentUnittext)+"  = "+SharedPrefsUtilss.getStringPreference(FirstPagee.this, "MeasuringUnit"));

        // Only a non-null unit enters here; any value other than "FEET" or "CMs" leaves both the
        // height text and the stored calculation height unchanged.
        if(SharedPrefsUtilss.getStringPreference(FirstPagee.this,"userheightMeasureUnit")!=null){//if user already put height in the other activity

            if("FEET".equals(SharedPrefsUtilss.getStringPreference(FirstPagee.this,"userheightMeasureUnit"))){
                // Feet and inches are joined with a dot, so 5 feet 7 inches shows as "5.7  feet".
                userHeight.setText(getString(R.string.userHeightText) + SharedPrefsUtilss.getStringPreference(FirstPagee.this, "USERHEIGHTFEET") + "."+SharedPrefsUtilss.getStringPreference(FirstPagee.this, "USERHEIGHTINCHES")+ "  feet");
                //now changin the feets height as inches and inches height to cms
                //changing all the units to cms
                String userheightForCalculationString= String.valueOf(((Double.parseDouble(SharedPrefsUtilss.getStringPreference(FirstPagee.this, "USERHEIGHTFEET"))*12.0)
                        +Double.parseDouble(SharedPrefsUtilss.getStringPreference(FirstPagee.this, "USERHEIGHTINCHES")))*2.54 - AccelerometerConstantss.HEIGHTOFUSERSubtractUnit);

                // Stored as a string and recomputed on every resume, so it follows any change made
                // on the height screen.
                SharedPrefsUtilss.setStringPreference(FirstPagee.this,"USERHEIGHTforcalculationCMS",userheightForCalculationString);

            }
            else if("CMs".equals(SharedPrefsUtilss.getStringPreference(FirstPagee.this,"userheightMeasureUnit"))){
                userHeight.setText(getString(R.string.userHeightText)+SharedPrefsUtilss.getStringPreference(FirstPagee.this, "USERHEIGHTCMS")+"  cms");
                // USERHEIGHTCMS must hold a whole number because it goes through Integer.parseInt;
                // 170 gives 170 minus HEIGHTOFUSERSubtractUnit.
                String userheightForCalculationString=String.valueOf((Integer.parseInt(SharedPrefsUtilss.getStringPreference(FirstPagee.this, "USERHEIGHTCMS") ))- AccelerometerConstantss.HEIGHTOFUSERSubtractUnit);
                SharedPrefsUtilss.setStringPreference(FirstPagee.this,"USERHEIGHTforcalculationCMS",userheightForCalculationString);

            }


        }

        // The superclass onResume runs last, after the preferences and labels are refreshed.
        super.onResume();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.menu_item_share);

        shareIntent=new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The share item builds its own plain-text ACTION_SEND intent on each tap and hands it to
        // a chooser; returning true marks the click as handled.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String shareBody;


                shareBody = "Hi,"+"\n" + "Don't have a measuring tape ? use your smart phone instead!!! ";
                shareBody +="\n"+" Download this App from Play Store"+" \n"+ "https://goo.gl/WO3z7c";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");


                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " App which let you measure the Dimensions that too Without measuring Tape."+"\n"+" isn't it GREAT!!!"+"https://goo.gl/WO3z7c");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(sharingIntent, "Share this App With Family and Friends"));
                return true;
            }
        });

        return true;



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        String title =item.getTitle().toString();
        // Items are matched by their visible title, so a title renamed in the menu resource or
        // shown in another language matches no branch and does nothing.
        if(title.equals("Change Measuring Unit")){
            Intent unitActivity = new Intent(FirstPagee.this, MesurementUnitt.class);
            FirstPagee.this.startActivity(unitActivity);
        }
        else if(title.equals("User Height")){
            Intent userHeightActivity = new Intent(FirstPagee.this, EnterHeightt.class);
            FirstPagee.this.startActivity(userHeightActivity);

        }  else if (title.equals("Rate Us")) {
            //user has pressed the rate us button in overflow menu

            if(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"rateStarless")!=null&&!"true".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"rateStarless"))){
                //user wants to rate us


                //going to rating page of google play services using this intent
                rateUsIntent = new Intent(Intent.ACTION_VIEW);
                    /* This is go to URL */
                rateUsIntent.setData(Uri.parse("https://goo.gl/WO3z7c"));
                startActivity(rateUsIntent);
            }
            else {
                //otherwise showing the in-app rating page
                Intent rateActivity = new Intent(FirstPagee.this, RateActivityStar.class);
                FirstPagee.this.startActivity(rateActivity);


            }



        }

        else if (title.equals("Privacy Policy")) {
            pPIntent = new Intent(Intent.ACTION_VIEW);
                /* This is go to URL */
            pPIntent.setData(Uri.parse("https://goo.gl/Lfxl2s"));
            startActivity(pPIntent);
        }



        // Returns true for every item, including titles that matched no branch.
        return true;
    }




    @Override
    public void onBackPressed() {

       // The interstitial is shown and the activity is finished right away instead of calling the
       // default back handling.
       noClickedAds.show();
     finish();

    }
    @Override
    public void onDestroy(){
        // The null check guards destroy in case onCreate stopped before the ad was created.
        if (noClickedAds != null) {
            noClickedAds.destroy();
        }

        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //this just checks if the permsiion just provided or not

        switch (requestCode) {
            case 20: {

                    // Since && binds tighter than ||, this reads as one granted result, or two
                    // results that are both granted; an empty array, as on a cancelled request,
                    // takes the denial branch and closes the screen.
                    if (grantResults.length == 1
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults.length == 2
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted, nothing more to do
                    } else {
                        // permission denied, closing the page
                        Toast.makeText(FirstPagee.this, "Permission NOT provoded, Please provide the permissions", Toast.LENGTH_LONG).show();
                        finish();
                    }
                // Any request code other than 20 falls through the switch with nothing done.
                return;

            }
        }
    }

    /**
     * Builds the action reported to the App Indexing API.
     */
    public Action getIndexApiAction() {
        // A new Action is built on each call, and onStart and onStop each request their own.
        Thing object = new Thing.Builder()
                .setName("FirstPage Page")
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

        // The client is connected before indexing starts so the start call has a client to report
        // through.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Indexing is ended while the client is still connected, and only after that is it
        // disconnected.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    public void onAdLoaded(Ad ad) {

    }

    private void loadInterstitial(){

    }
}
