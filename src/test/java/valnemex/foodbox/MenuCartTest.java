/*
 * Drives a restaurant's menu, with its four tabs (Recommended, Veg, Non Veg, Drinks & Snacks), and
 * the cart those tabs fill. The tests cover each tab's rows, the cart button's appearance and the
 * running total, search moving matching items to the top, the + and - buttons held between zero
 * and the stock left, and removing rows until checkout is refused.
 */
package valnemex.foodbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.SearchView;

import org.junit.Test;

public class MenuCartTest extends MenuRun {

    @Test
    public void menuTabsFillTheCartAndItsTotal() throws Exception {
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        openMenu(box, 1);
        assertEquals("Biryani House", text(box.findViewById(R.id.restaurantHeader), R.id.restaurantNameHeader));
        assertEquals("Recommended\nVeg\nNon Veg\nDrinks & Snacks\n", texts(box.findViewById(R.id.tabs)));
        String[] lists = {"Chicken Biryani\nRs: 150\n0\n", "Veg Biryani\n2\nRs: 110\n0\n",
                "Chicken Biryani\n2\nRs: 150\n0\nChicken 65\n2\nRs: 90\n0\n", "Chicken 65\n2\nRs: 90\n0\n"};
        for (int i = 0; i < 4; i++) {
            assertEquals(lists[i], texts(tab(box, i)));
        }
        View cartButton = box.findViewById(R.id.cartView);
        // The cart button stays hidden until something is added.
        assertEquals(View.GONE, cartButton.getVisibility());
        click(row(tab(box, 0), "Chicken Biryani"), R.id.item_increment_recommended, 1);
        assertEquals(View.VISIBLE, cartButton.getVisibility());
        View snack = row(tab(box, 3), "Chicken 65");
        click(snack, R.id.item_increment_snacks, 2);
        assertEquals("2", text(snack, R.id.item_count_snacks));

        View cart = openCart(box);
        // The total is 1 × 150 + 2 × 90 = 330.
        assertEquals("Chicken Biryani\n1\n150\nRemove\nChicken 65\n2\n180\nRemove\nTotal: ₹ 330\nCheckout\n", texts(cart));
        click(row(cart, "Chicken Biryani"), R.id.cart_increment, 1);
        click(row(cart, "Chicken 65"), R.id.cart_decrement, 1);
        // After one more Chicken Biryani and one less Chicken 65, the total is 2 × 150 + 1 × 90 =
        // 390.
        assertEquals("Chicken Biryani\n2\n300\nRemove\nChicken 65\n1\n90\nRemove\nTotal: ₹ 390\nCheckout\n", texts(cart));
    }

    @Test
    public void menuSearchMovesMatchesToTheTop() throws Exception {
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        openMenu(box, 0);
        SearchView search = (SearchView) box.findViewById(R.id.search_food_item);
        View veg = tab(box, 1);
        assertTrue(texts(veg).startsWith("Masala Dosa"));
        search.setQuery("fil", false);
        // The wait polls because the list is reordered after the query changes.
        waitFor("the match on top", () -> texts(veg).startsWith("Filter Coffee\n"));
        // Tab 0 is selected before the second query, so its list is the one refiltered.
        tab(box, 0);
        search.setQuery("mas", false);
        assertTrue(texts(tab(box, 0)).startsWith("Masala Dosa\n"));
    }

    /** Each tab's + stops at the stock left, its - removes the cart entry at zero. */
    @Test
    public void plusStopsAtStockAndMinusRemovesAtZero() throws Exception {
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        openMenu(box, 1);
        // Chicken 65 appears on both the Non Veg and the snack tab, with the same stock of 4 on
        // each.
        String[] names = {"Chicken Biryani", "Veg Biryani", "Chicken 65", "Chicken 65"};
        int[][] ids = {{R.id.item_increment_recommended, R.id.item_decrement_recommended, R.id.item_count_recommended},
                {R.id.item_increment_veg, R.id.item_decrement_veg, R.id.item_count},
                {R.id.item_increment_nonveg, R.id.item_decrement_nonveg, R.id.item_count_nonveg},
                {R.id.item_increment_snacks, R.id.item_decrement_snacks, R.id.item_count_snacks}};
        int[] stock = {5, 6, 4, 4};
        // Each + button is pressed one time more than the stock, and the count must stop at the
        // stock. On tabs 3 to 1 the - button is then pressed the same number of times and must
        // stop at 0, so the last press hits zero. On tab 0 it is pressed once, leaving 4.
        for (int i = 3; i >= 0; i--) {
            View row = row(tab(box, i), names[i]);
            click(row, ids[i][0], stock[i] + 1);
            assertEquals(names[i], String.valueOf(stock[i]), text(row, ids[i][2]));
            click(row, ids[i][1], i == 0 ? 1 : stock[i] + 1);
            assertEquals(names[i], i == 0 ? "4" : "0", text(row, ids[i][2]));
        }
        // Only tab 0's four Chicken Biryani stay in the cart: 4 × 150 = 600.
        assertEquals("Chicken Biryani\n4\n600\nRemove\nTotal: ₹ 600\nCheckout\n", texts(openCart(box)));
    }

    @Test
    public void removeEmptiesTheCartAndCheckoutThenRefuses() throws Exception {
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        openMenu(box, 1);
        click(row(tab(box, 1), "Veg Biryani"), R.id.item_increment_veg, 2);
        click(row(tab(box, 2), "Chicken 65"), R.id.item_increment_nonveg, 1);
        View cart = openCart(box);
        click(row(cart, "Veg Biryani"), R.id.cart_remove, 1);
        // Removing Veg Biryani leaves one Chicken 65 at 90, which becomes the total.
        waitFor("one row", () -> texts(cart).equals("Chicken 65\n1\n90\nRemove\nTotal: ₹ 90\nCheckout\n"));
        click(row(cart, "Chicken 65"), R.id.cart_remove, 1);
        View screen = box.getWindow().getDecorView();
        // The message is searched for in the whole window, not only inside the cart view.
        waitFor("the empty cart", () -> texts(screen).contains("No more items in your cart."));
        assertTrue(texts(cart).endsWith("Total: ₹ 0\nCheckout\n"));
        cart.findViewById(R.id.checkout).performClick();
        waitFor("the refusal", () -> texts(screen).contains("There is no item in your cart."));
    }
}
