/*
 * Shows the four units as a single-choice list with the stored "MeasuringUnit" checked; a tap
 * stores that unit and closes the page, and screens that read the key later, such as the landing
 * page on resume, show it.
 */
package ixrivo.smartmeasure;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Measuring unit page. The stored unit is checked; a pick stores "MeasuringUnit" and closes the
 * page, and every reading is then shown in that unit.
 */
public class MesurementUnitt extends Activity {

    /**
     * Stored verbatim, so each must match a name UnitconvertorUtill compares; any other string
     * counts as centimetres there.
     */
    static final String[] units = {"CMs", "Meters", "Feet", "Inches"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesurement_unitt);
        ListView unitList = (ListView) findViewById(R.id.MUunitList);
        unitList.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice, units));
        // An unset key (null) or an unknown string gives index -1.
        unitList.setItemChecked(Arrays.asList(units).indexOf(SharedPrefsUtilss.getStringPreference(this, "MeasuringUnit")), true);
        unitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPrefsUtilss.setStringPreference(MesurementUnitt.this, "MeasuringUnit", units[position]);
                finish();
            }
        });
    }
}
