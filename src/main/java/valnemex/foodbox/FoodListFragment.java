/*
 * A fragment that shows a vertical list of outlets through FoodAdapter. The list and the most
 * recent instance are held in static fields so that other screens can reach the adapter and
 * refresh it. The host activity must implement OnFoodItemClickListener, and that listener is
 * handed to the adapter for row clicks.
 */
package valnemex.foodbox;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.viewholders.ScrollingLinearLayoutManager;

import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnFoodItemClickListener}
 * interface.
 */
public class FoodListFragment extends Fragment {

    /**
     * Set only by newInstance; FoodMenuFragment uses it to reach the adapter after search reorders
     * the data.
     */
    private static FoodListFragment instance;
    private  OnFoodItemClickListener listener;
    private int columnCount = 1;
    private FoodAdapter adapter;

    /**
     * Static, so newInstance must be called before onCreateView, which passes this list to the
     * adapter. A later newInstance call replaces it for every instance.
     */
    static List<Outlet> items;

    public FoodListFragment() {
    }

    public static FoodListFragment getInstance() {
        return instance;
    }

    public static FoodListFragment newInstance(List<Outlet> list) {
        instance = new FoodListFragment();
        items = list;
        return instance;
    }

    public FoodAdapter getAdapter()
    {
       return adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the callback, since row clicks are delivered
        // through it.
        if (context instanceof OnFoodItemClickListener) {
            listener = (OnFoodItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFoodListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_item_list, container, false);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.list_food_item);
        // Vertical, not reversed; the last argument is passed to ScrollingLinearLayoutManager as
        // given.
        LinearLayoutManager layout = new ScrollingLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false,1000);
        recyclerView.setLayoutManager(layout);
        // A new adapter is made for each view creation, so getAdapter returns null until
        // onCreateView has run.
        adapter = new FoodAdapter(items, listener);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter still keeps the reference it was given, which is why SelectClickListener
        // checks for null itself.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface OnFoodItemClickListener {
        //handles a click on a list item
        void onFoodItemClick(Outlet outlet);
    }
}
