/*
 * Asks the user for a star rating and records the outcome in shared preferences. Either button
 * sets gettingAccurateDistance to "true", which lets MainActivityy close on back without its
 * dialog. A rating above 2 opens a rating page through a view intent; a lower one keeps the user
 * here with a thank-you message, and the other button leads to FirstPagee. The fromAlertWindow
 * flag is cleared both on creation and on each resume.
 */
package ixrivo.smartmeasure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateActivityStar extends AppCompatActivity {

    /**
     * Holds the last view intent built by the rank button; because it is static, every instance
     * shares it.
     */
    public static Intent intent;
    Button rankBtn, noThanksBtn;
    RatingBar ratingBar;
    TextView textViewThankyou;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_activity_star);
        if("true".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"fromAlertWindow"))){
            SharedPrefsUtilss.setStringPreference(getApplicationContext(), "fromAlertWindow", "false");
        }

        setTitle("Rate the App !!!");

        //Binding .xml file with upper activity class
        rankBtn = (Button) findViewById(R.id.rank_dialog_button);
        noThanksBtn = (Button) findViewById(R.id.rank_dialog_NO_button);
        ratingBar = (RatingBar) findViewById(R.id.dialog_ratingbar);
        ratingBar.getNumStars();
        textViewThankyou = (TextView) findViewById(R.id.rank_dialog_text1);


        //Rateing the App
        rankBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                ratingBar.getNumStars();
                ratingBar.getProgress();
                SharedPrefsUtilss.setStringPreference(getApplicationContext(), "gettingAccurateDistance", "true");
                // getProgress returns an int, so above 2 means 3 or more, and rateStarless records
                // which branch was taken.
                if (ratingBar.getProgress() > 2) {
                    //Opening the rating page
                    SharedPrefsUtilss.setStringPreference(getApplicationContext(),"rateStarless","fasle");
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://rate.example/app"));
                    startActivity(intent);

                } else {

                    // A low rating hides the bar and the rank button, leaving only the relabelled
                    // decline button.
                    SharedPrefsUtilss.setStringPreference(getApplicationContext(),"rateStarless","true");
                    ratingBar.setVisibility(View.GONE);
                    rankBtn.setVisibility(View.GONE);
                    textViewThankyou.setText("Thank you for the Rating we Will try to Improve !!!");
                    noThanksBtn.setText("Thank you !!!!");
                }
            }
        });



        //Declining to rate
        noThanksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sets the same flag as the rank button, so MainActivityy also stops showing its
                // dialog after a decline.
                SharedPrefsUtilss.setStringPreference(getApplicationContext(), "gettingAccurateDistance", "true");
                Intent firstPage = new Intent(RateActivityStar.this, FirstPagee.class);
                startActivity(firstPage);


            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        if("true".equals(SharedPrefsUtilss.getStringPreference(getApplicationContext(),"fromAlertWindow"))){
            SharedPrefsUtilss.setStringPreference(getApplicationContext(), "fromAlertWindow", "false");
        }

    }

    @Override
    public void onStart() {
        super.onStart();


    }
    @Override
    public void onStop() {
        super.onStop();


    }



}
