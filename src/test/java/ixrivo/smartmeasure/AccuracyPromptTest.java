/*
 * Checks the accuracy prompt that Back raises on the distance and height screens: Yes leads to the
 * rating screen, No to live calibration, and the measuring screen closes once resumed; with
 * "gettingAccurateDistance" already "true", Back leaves without a prompt.
 */
package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccuracyPromptTest extends ScreenTestBase {

    @Test
    public void backAsksForAccuracyAndAGoodRatingOpensTheStore() {
        ActivityController<MainActivityy> distance = launch(landing(), R.id.FPDistanceObject, MainActivityy.class);
        distance.get().onBackPressed();
        // the camera is let go for the next screen, and the preview with it
        assertEquals(0, ((FrameLayout) distance.get().findViewById(R.id.camera_preview)).getChildCount());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // Not cancelable, so only its buttons dismiss it.
        assertFalse(shadowOf(alert).isCancelable());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("true", get("fromAlertWindow"));

        RateActivityStar rate = follow(distance.get(), RateActivityStar.class);
        // Yes writes "true", and the rating screen is expected to turn the flag back to "false"
        // when it opens.
        assertEquals("false", get("fromAlertWindow"));
        ((RatingBar) rate.findViewById(R.id.dialog_ratingbar)).setRating(3);
        // Three stars count as a good rating: the submit opens the store address and marks the
        // measurement accurate.
        rate.findViewById(R.id.rank_dialog_button).performClick();
        assertEquals("https://rate.example/app", started(rate).getDataString());
        assertEquals("true", get("gettingAccurateDistance"));

        // back on the measuring screen, it closes
        distance.pause().resume();
        assertTrue(distance.get().isFinishing());
    }

    @Test
    public void fewerStarsThankTheUserAndNoThanksGoesToTheLandingPage() {
        // Built directly, without the prompt, to check the low-rating branch on its own.
        RateActivityStar rate = Robolectric.buildActivity(RateActivityStar.class).setup().get();
        ((RatingBar) rate.findViewById(R.id.dialog_ratingbar)).setRating(2);
        // Two stars hide the rating bar, show the thanks, set "rateStarless" and start nothing.
        rate.findViewById(R.id.rank_dialog_button).performClick();
        assertEquals("Thank you for the Rating we Will try to Improve !!!", text(rate, R.id.rank_dialog_text1));
        assertEquals(View.GONE, rate.findViewById(R.id.dialog_ratingbar).getVisibility());
        assertEquals("true", get("rateStarless"));
        assertNull(started(rate));

        // No thanks leads to the landing page.
        rate.findViewById(R.id.rank_dialog_NO_button).performClick();
        assertEquals(FirstPagee.class.getName(), started(rate).getComponent().getClassName());
    }

    @Test
    public void theHeightScreenAsksTooAndClosesWhenResumed() {
        ActivityController<heightOfObjectt> height = launch(landing(), R.id.FPheightObject, heightOfObjectt.class);
        height.get().onBackPressed();
        // The height screen stays open behind the prompt and records it in "alertboxopened".
        assertFalse(height.get().isFinishing());
        assertEquals(0, ((FrameLayout) height.get().findViewById(R.id.camera_preview)).getChildCount());
        assertEquals("true", get("alertboxopened"));
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("true", get("fromNoAlert"));
        // No sets "fromNoAlert" and starts live calibration from the height screen.
        assertEquals(LiveCalibrate.class.getName(), started(height.get()).getComponent().getClassName());
        height.pause().resume();
        // Resuming closes the screen and sets "alertboxopened" back to "false".
        assertTrue(height.get().isFinishing());
        assertEquals("false", get("alertboxopened"));
    }

    @Test
    public void onceTheMeasurementIsAccurateBackSimplyLeaves() {
        set("gettingAccurateDistance", "true");
        MainActivityy distance = open(landing(), R.id.FPDistanceObject, MainActivityy.class);
        distance.onBackPressed();
        // With accuracy already confirmed, Back just finishes and no alert is built.
        assertTrue(distance.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
