package valnemex.foodbox;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** Helpers for tests that walk the app as a user: taps, typing, the shown fragment. */
abstract class UserRun extends AppRun {
    static final String FORM = "application/x-www-form-urlencoded";
    FoodBox box;

    /** From the start: the first restaurant's menu, one item, the cart, Checkout. */
    void checkout() throws Exception {
        box = startApp(fix(LATITUDE, LONGITUDE));
        addFirstItem();
        click(R.id.cartView);
        click(R.id.checkout);
    }

    /** From the restaurant list: the first restaurant's menu, one of its first item. */
    void addFirstItem() throws Exception {
        ((RecyclerView) view(R.id.list_restaurent)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The + of the first tab exists only once the menu is shown.
        waitFor("the menu", () -> box.findViewById(R.id.item_increment_recommended) != null);
        click(R.id.item_increment_recommended);
    }

    Fragment shown() {
        return box.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void waitShown(Class<? extends Fragment> type) throws InterruptedException {
        // The fragment must also be resumed, not only attached.
        waitFor(type.getSimpleName(), () -> type.isInstance(shown()) && shown().isResumed());
    }

    /** A view of the fragment on top, else of the activity. */
    View view(int id) {
        // Looks in the shown fragment first, so an id present in both the fragment and the
        // activity gives the fragment's view.
        View found = shown() == null || shown().getView() == null ? null : shown().getView().findViewById(id);
        return found != null ? found : box.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        // Unlike MenuRun.click, this idles the main looper, so posted work runs before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    CharSequence error(int id) {
        return ((EditText) view(id)).getError();
    }

    SharedPreferences prefs() {
        // The name must match the preferences file the app writes.
        return box.getSharedPreferences("appPreference", Context.MODE_PRIVATE);
    }
}
