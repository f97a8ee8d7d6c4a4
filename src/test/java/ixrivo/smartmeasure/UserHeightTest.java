/*
 * Drives the height-entry screen EnterHeightt and the landing screen FirstPagee through
 * Robolectric, checking what each submit stores in the preferences and what the next screen shows.
 * Each test builds a screen, picks a unit radio button and spinner positions, and submits. It then
 * reads stored keys with get and the following screen with follow and text, from ScreenTestBase.
 * The stored height yields a value 10 cm lower under USERHEIGHTforcalculationCMS. Back and the
 * permission result decide whether the screen finishes and what opens next.
 */
package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class UserHeightTest extends ScreenTestBase {

    @Test
    public void firstLaunchAsksTheHeightAndTheLandingPageUsesIt() {
        FirstPagee first = Robolectric.buildActivity(FirstPagee.class).setup().get();
        // On a first launch with nothing stored, the landing screen finishes at once and hands
        // over to the height screen.
        assertTrue(first.isFinishing());
        EnterHeightt enter = follow(first, EnterHeightt.class);
        ShadowActivity.PermissionsRequest request = shadowOf(enter).getLastRequestedPermission();
        // Code 20 is the same one the last test feeds back through onRequestPermissionsResult.
        assertEquals(20, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));

        // The centimetre list starts at 100, as the untouched-spinner test shows, so position 80
        // selects 100 + 80 = 180.
        enter.findViewById(R.id.radiocms).performClick();
        ((Spinner) enter.findViewById(R.id.cmsDropdown)).setSelection(80);
        enter.findViewById(R.id.EHSubmitButton).performClick();

        assertEquals("180", get("USERHEIGHTCMS"));
        assertEquals("CMs", get("userheightMeasureUnit"));
        FirstPagee landing = follow(enter, FirstPagee.class);
        assertEquals("Your Height = 180  cms", text(landing, R.id.FPheightuser));
        // The calculation height is the entered one less 10: 180 - 10 = 170.
        assertEquals("170", get("USERHEIGHTforcalculationCMS"));
    }

    @Test
    public void feetAndInchesFromTheLandingPageAndBackThere() {
        FirstPagee landing = landing();
        EnterHeightt enter = open(landing, R.id.FPHeightMeasurement, EnterHeightt.class);
        assertTrue(landing.isFinishing());
        enter.findViewById(R.id.radioFeet).performClick();
        // Choosing feet swaps which spinners are visible, hiding the centimetre one.
        assertTrue(enter.findViewById(R.id.dropdownFeet).isShown());
        assertFalse(enter.findViewById(R.id.cmsDropdown).isShown());
        ((Spinner) enter.findViewById(R.id.dropdownFeet)).setSelection(4);
        ((Spinner) enter.findViewById(R.id.dropdownFeetInches)).setSelection(7);
        // Feet start at 1 and inches at 0, so positions 4 and 7 give 5 feet 7 inches.
        enter.findViewById(R.id.EHSubmitButton).performClick();

        // A feet submit blanks the centimetre key.
        assertEquals("", get("USERHEIGHTCMS"));
        FirstPagee after = follow(enter, FirstPagee.class);
        assertEquals("Your Height = 5.7  feet", text(after, R.id.FPheightuser));
        // Worked: (5 × 12 + 7) × 2.54 = 170.18 cm, less 10 gives 160.18.
        assertEquals((5 * 12 + 7) * 2.54 - 10, Double.parseDouble(get("USERHEIGHTforcalculationCMS")), 1e-9);

        // opened from the landing page's button, Back returns to a new landing page
        EnterHeightt again = open(after, R.id.FPHeightMeasurement, EnterHeightt.class);
        // This screen was opened from the landing page's button, so Back both finishes it and
        // starts a fresh FirstPagee.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        follow(again, FirstPagee.class);
    }

    @Test
    public void storedValuesArePreselected() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        set("USERHEIGHTCMS", "175");
        set("USERHEIGHTFEET", "6");
        set("USERHEIGHTINCHES", "2");
        EnterHeightt enter = Robolectric.buildActivity(EnterHeightt.class).setup().get();
        // Each spinner preselects the entry equal to its stored string.
        assertEquals("175", ((Spinner) enter.findViewById(R.id.cmsDropdown)).getSelectedItem());
        assertEquals("6", ((Spinner) enter.findViewById(R.id.dropdownFeet)).getSelectedItem());
        assertEquals("2", ((Spinner) enter.findViewById(R.id.dropdownFeetInches)).getSelectedItem());
        // With stored values present, the screen records that a unit is selected.
        assertEquals("false", get("NOUNITSELECTED"));
        // Back without the landing page's button just closes
        enter.onBackPressed();
        assertTrue(enter.isFinishing());
        assertEquals(null, shadowOf(enter).getNextStartedActivity());
    }

    @Test
    public void aUnitSubmittedWithItsSpinnersUntouchedStoresTheirFirstEntries() {
        EnterHeightt first = Robolectric.buildActivity(EnterHeightt.class).setup().get();  // nothing stored
        first.findViewById(R.id.radioFeet).performClick();
        first.findViewById(R.id.EHSubmitButton).performClick();
        assertEquals("1", get("USERHEIGHTFEET"));
        assertEquals("0", get("USERHEIGHTINCHES"));

        // the feet submit blanked the centimetres
        EnterHeightt cms = Robolectric.buildActivity(EnterHeightt.class).setup().get();
        cms.findViewById(R.id.radiocms).performClick();
        cms.findViewById(R.id.EHSubmitButton).performClick();
        // The untouched centimetre spinner submits its first entry, 100.
        assertEquals("100", get("USERHEIGHTCMS"));

        // the blanked inches as read back from the preferences file after a restart
        set("USERHEIGHTINCHES", null);
        set("USERHEIGHTINCHES", new String(""));
        EnterHeightt feet = Robolectric.buildActivity(EnterHeightt.class).setup().get();
        feet.findViewById(R.id.radioFeet).performClick();
        feet.findViewById(R.id.EHSubmitButton).performClick();
        assertEquals("1", get("USERHEIGHTFEET"));
        assertEquals("0", get("USERHEIGHTINCHES"));
    }

    @Test
    public void permissionsGrantedKeepTheScreenADenialClosesIt() {
        EnterHeightt enter = Robolectric.buildActivity(EnterHeightt.class).setup().get();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With both entries granted, the screen stays open.
        enter.onRequestPermissionsResult(20, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(enter.isFinishing());
        enter.onRequestPermissionsResult(20, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // One denied entry out of two is enough to finish the screen and show the permissionCode
        // toast.
        assertTrue(enter.isFinishing());
        assertEquals(enter.getString(R.string.permissionCode), ShadowToast.getTextOfLatestToast());
    }
}
