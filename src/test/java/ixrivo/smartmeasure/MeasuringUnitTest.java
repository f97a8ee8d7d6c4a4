/*
 * Checks that the first height submit leads through the landing page to the unit page, which
 * checks the stored unit and stores a tap, and that the landing page shows the pick on resume
 * without opening the unit page again.
 */
package ixrivo.smartmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MeasuringUnitTest extends ScreenTestBase {

    @Test
    public void theFirstHeightSubmitOpensTheUnitPageAndThePickIsShown() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EnterHeightt enter = Robolectric.buildActivity(EnterHeightt.class).setup().get();
        enter.findViewById(R.id.radiocms).performClick();
        enter.findViewById(R.id.EHSubmitButton).performClick();
        // Follows the intent that the submit started to the landing page.
        ActivityController<FirstPagee> landing = launch(enter, FirstPagee.class);

        MesurementUnitt unit = follow(landing.get(), MesurementUnitt.class);
        ListView units = (ListView) unit.findViewById(R.id.MUunitList);
        // Position 0 is "CMs" and position 2 is "Feet" in MesurementUnitt.units.
        assertEquals(0, units.getCheckedItemPosition());
        shadowOf(units).performItemClick(2);
        assertEquals("Feet", get("MeasuringUnit"));
        assertTrue(unit.isFinishing());

        landing.pause().resume();
        // The label is read again on resume.
        assertEquals("Measuring Unit  = Feet", text(landing.get(), R.id.FPunitView));
        // the unit page opens once only
        assertNull(started(landing.get()));
    }

    @Test
    public void theStoredUnitIsChecked() {
        set("MeasuringUnit", "Inches");
        MesurementUnitt unit = Robolectric.buildActivity(MesurementUnitt.class).setup().get();
        // indexOf finds "Inches" at position 3.
        assertEquals(3, ((ListView) unit.findViewById(R.id.MUunitList)).getCheckedItemPosition());
    }
}
