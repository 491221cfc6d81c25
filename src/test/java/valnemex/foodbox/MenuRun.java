package valnemex.foodbox;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Steps through the menu and the cart as a user would. */
abstract class MenuRun extends AppRun {

    /**
     * The fragment now in the container, or null when there is none.
     */
    static Fragment shown(FoodBox box) {
        return box.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the restaurant at that place in the list and waits for its menu. */
    static FoodMenuFragment openMenu(FoodBox box, int position) throws Exception {
        RecyclerView list = (RecyclerView) box.findViewById(R.id.list_restaurent);
        // getChildAt sees only laid-out rows, so this waits until the row at that position exists.
        waitFor("the restaurants", () -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        waitFor("the menu", () -> shown(box) instanceof FoodMenuFragment);
        return (FoodMenuFragment) shown(box);
    }

    /** Selects the menu tab and returns its list once laid out. */
    static View tab(FoodBox box, int position) throws Exception {
        FoodMenuFragment menu = (FoodMenuFragment) shown(box);
        ((TabLayout) box.findViewById(R.id.tabs)).getTabAt(position).select();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment of that tab.
        String tag = "android:switcher:" + R.id.pager + ":" + position;
        // A one-element array lets the lambda hand the page out.
        View[] page = new View[1];
        waitFor("tab " + position, () -> {
            Fragment f = menu.getChildFragmentManager().findFragmentByTag(tag);
            page[0] = f == null ? null : f.getView();
            // The page counts only once its view exists and has children.
            return page[0] != null && ((ViewGroup) page[0]).getChildCount() > 0;
        });
        return page[0];
    }

    /** The list row showing that name. */
    static View row(View list, String name) {
        View found = find(list, name);
        // Climbs to the direct child of the RecyclerView. A name that is not shown makes find
        // return null, and this line then throws.
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * Depth-first search in child order; the whole text must match, and the first match wins.
     */
    private static View find(View view, String name) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(name)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks run one after another with no looper idling between them.
     */
    static void click(View view, int id, int times) {
        for (int i = 0; i < times; i++) {
            view.findViewById(id).performClick();
        }
    }

    /** Taps the cart button and waits for the cart's rows. */
    static View openCart(FoodBox box) throws Exception {
        box.findViewById(R.id.cartView).performClick();
        return cartShown(box, null);
    }

    /** Waits for a cart screen other than the old one, with all its rows. */
    static View cartShown(FoodBox box, View old) throws Exception {
        // old lets a caller wait for a new cart view; null accepts any cart view.
        waitFor("the cart", () -> shown(box) instanceof CartFragment && shown(box).getView() != null && shown(box).getView() != old);
        View screen = shown(box).getView();
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.cart_list);
        // Waits until every adapter item has a laid-out row, so texts() sees the whole cart.
        waitFor("the cart rows", () -> rows.getChildCount() == rows.getAdapter().getItemCount());
        return screen;
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }
}
