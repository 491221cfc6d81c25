/*
 * Checks the normal start at the fixed coordinates: the list holds two restaurants, the header
 * names the nearest outlet, and the thumbnail image eventually loads.
 */
package valnemex.foodbox;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppRun {

    @Test
    public void startShowsNearestOutletsRestaurants() throws Exception {
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        RecyclerView list = (RecyclerView) box.findViewById(R.id.list_restaurent);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("FoodBox Central", ((TextView) box.findViewById(R.id.outletNameHeader)).getText().toString());
        android.widget.ImageView image = (android.widget.ImageView) box.findViewById(R.id.thumbnail);
        // Images load asynchronously, so the test polls instead of asserting at once.
        waitFor("the restaurant images", () -> image.getDrawable() != null);
    }
}
