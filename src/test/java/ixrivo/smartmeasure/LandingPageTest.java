/*
 * Checks the landing page: the unit and height labels, the screen or address each button opens,
 * the redirect to the height page when the stored height is cleared, the menu items, and that Rate
 * Us goes to the store only after "rateStarless" holds a value other than "true".
 */
package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

public class LandingPageTest extends ScreenTestBase {

    /**
     * Returns the started screen's class name, or the data string for an intent without a
     * component, such as a link to open.
     */
    private String tap(FirstPagee landing, int id) {
        landing.findViewById(id).performClick();
        Intent intent = started(landing);
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /**
     * Fills a fake menu through the page's own onCreateOptionsMenu, then selects every item with
     * the given title.
     */
    private Intent menu(FirstPagee landing, String title) {
        RoboMenu menu = new RoboMenu(landing);
        landing.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(item.getTitle().toString())) {
                // The share item is clicked on the item itself; the others go through
                // onOptionsItemSelected.
                if (item.getItemId() == R.id.menu_item_share) {
                    ((RoboMenuItem) item).click();
                } else {
                    landing.onOptionsItemSelected(item);
                }
            }
        }
        return started(landing);
    }

    @Test
    public void showsUnitAndHeightAndEachButtonOpensItsScreen() {
        FirstPagee landing = landing();
        assertEquals("Measuring Unit  = CMs", text(landing, R.id.FPunitView));
        assertEquals("Your Height = 180  cms", text(landing, R.id.FPheightuser));
        // Stored as 170, ten less than the 180 entered.
        assertEquals("170", get("USERHEIGHTforcalculationCMS"));
        // Manual calibration stays hidden until "LiveCalibrationUsed" is set, as the live
        // calibration tests show.
        assertEquals(View.INVISIBLE, landing.findViewById(R.id.FPManualCalibration).getVisibility());

        assertEquals(MainActivityy.class.getName(), tap(landing, R.id.FPDistanceObject));
        assertEquals(heightOfObjectt.class.getName(), tap(landing, R.id.FPheightObject));
        assertEquals(lengthofObjectt.class.getName(), tap(landing, R.id.FPlengthObject));
        assertEquals(AutoCalibratee.class.getName(), tap(landing, R.id.FPcalibrateButton));
        // The tap still works on the hidden button, since performClick does not check visibility.
        assertEquals(LiveCalibrate.class.getName(), tap(landing, R.id.FPManualCalibration));
        assertEquals(MesurementUnitt.class.getName(), tap(landing, R.id.FPMeasurement));
        assertEquals("https://goo.gl/LqzSs4", tap(landing, R.id.goProButton));
        assertEquals("https://goo.gl/h3PWHq", tap(landing, R.id.VoiceAds));

        // a height cleared while the page is open sends the measuring buttons to the height page
        set("userheightMeasureUnit", "");
        // The height is checked on each tap, so the page needs no restart.
        assertEquals(EnterHeightt.class.getName(), tap(landing, R.id.FPDistanceObject));
        assertEquals(EnterHeightt.class.getName(), tap(landing, R.id.FPheightObject));

        landing.onBackPressed();
        assertTrue(landing.isFinishing());
    }

    @Test
    public void menuItemsOpenWhatTheyName() {
        FirstPagee landing = landing();
        assertEquals(MesurementUnitt.class.getName(), menu(landing, "Change Measuring Unit").getComponent().getClassName());
        assertEquals(EnterHeightt.class.getName(), menu(landing, "User Height").getComponent().getClassName());
        assertEquals("https://goo.gl/Lfxl2s", menu(landing, "Privacy Policy").getDataString());

        // Share wraps a plain text intent in a chooser; the text carries the store address.
        Intent share = menu(landing, "Share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent body = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", body.getType());
        assertTrue(body.getStringExtra(Intent.EXTRA_TEXT).contains("https://goo.gl/WO3z7c"));
    }

    @Test
    public void rateUsOpensTheStoreOnlyAfterAGoodRating() {
        FirstPagee landing = landing();
        assertEquals(RateActivityStar.class.getName(), menu(landing, "Rate Us").getComponent().getClassName());
        set("rateStarless", "true");
        // A "true" flag still opens the rating screen.
        assertEquals(RateActivityStar.class.getName(), menu(landing, "Rate Us").getComponent().getClassName());
        set("rateStarless", "fasle");
        // Only a value other than "true" opens the store address directly.
        assertEquals("https://goo.gl/WO3z7c", menu(landing, "Rate Us").getDataString());
    }
}
