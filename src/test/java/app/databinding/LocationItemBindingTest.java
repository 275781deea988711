/*
 * Inflates the dest_item layout through data binding and binds two locations in turn, checking the
 * text views and the visibility of the airport code. The helper builds a LocationListModel with
 * only the name, city, airport code and display type filled, and the rest null or 0.
 * executePendingBindings follows each set so the views reflect the new model before they are read.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.zennoto.rentalcars.R;
import com.zennoto.rentalcars.dataprovider.DisplayTypeModel;
import com.zennoto.rentalcars.dataprovider.LocationListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The location row inflated through data binding shows the bound location. */
@RunWith(RobolectricTestRunner.class)
public class LocationItemBindingTest {
    private static LocationListModel location(String name, String city, String ap, String type) {
        return new LocationListModel(0, null, null, null, null, city, null, ap, null, null,
                new DisplayTypeModel(type), null, null, name);
    }

    @Test
    public void showsNameCityAndAirportCodeOnlyForAirports() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The binding class is LocationItemBinding, though the layout is dest_item.
        LocationItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.dest_item, null, false);

        binding.setLocationModel(location("Heathrow", "London", "LHR", "Airport"));
        binding.executePendingBindings();
        assertEquals("Heathrow", binding.nameText.getText().toString());
        assertEquals("London", binding.cityText.getText().toString());
        assertEquals("LHR", binding.apText.getText().toString());
        // "Airport" as the display type makes the code visible.
        assertEquals(View.VISIBLE, binding.apText.getVisibility());

        // Rebinding the same binding checks that the views update, not only the first bind.
        binding.setLocationModel(location("Paris", "Paris", "PAR", "city"));
        binding.executePendingBindings();
        assertEquals("Paris", binding.nameText.getText().toString());
        // For any other type the code is INVISIBLE, which keeps its space, rather than GONE.
        assertEquals(View.INVISIBLE, binding.apText.getVisibility());
    }
}
