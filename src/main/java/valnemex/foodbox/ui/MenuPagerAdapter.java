/*
 * Supplies the four tabs of the menu pager, building a fragment for each position and taking each
 * title from the titles array. FragmentPagerAdapter keeps created fragments in the
 * FragmentManager, so getItem runs only when a page's fragment does not exist yet.
 */
package valnemex.foodbox.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import valnemex.foodbox.DrinksFragment;
import valnemex.foodbox.FoodListFragment;
import valnemex.foodbox.MenuFragment;
import valnemex.foodbox.NonVegListFragment;
import valnemex.foodbox.outlets.OutletLists;

public class MenuPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must stay equal to titles.length, since getPageTitle indexes the array directly with no
     * bounds check.
     */
    int pageCount = 4;
    private String[] titles = new String[] { "Recommended", "Veg", "Non-Veg", "Drinks & snacks"};

    public MenuPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = null;
        switch (position)
        {
            case 0:
                fragment = FoodListFragment.newInstance(OutletLists.recommendedOutlets);
                break;
            case 1:
                fragment = MenuFragment.newInstance(OutletLists.allOutlets);
                break;
            case 2:
                fragment = NonVegListFragment.newInstance(1);
                break;
            case 3:
                fragment = DrinksFragment.newInstance(1);
                break;
            default:
                // Out-of-range positions fall back to the recommended list, the same as position
                // 0.
                fragment = FoodListFragment.newInstance(OutletLists.recommendedOutlets);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount()
    {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }
}
