/*
 * A fragment that shows menu items in a vertical RecyclerView with divider lines. newInstance
 * stores the item list and the new fragment in static fields, and getInstance returns the latter.
 * Each time the view is created, onCreateView builds a fresh MenuAdapter over that static list,
 * and getAdapter returns the latest one.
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

import valnemex.foodbox.outlets.OutletLists;
import valnemex.foodbox.viewholders.DividerDecoration;

import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class MenuFragment extends Fragment {

    /**
     * The field is static, so all MenuFragment objects share it and each newInstance call replaces
     * it; a fragment the system recreates without newInstance shows whatever list was set last.
     */
    static List<OutletLists.Outlet> items;

    /**
     * It is null until newInstance has run once.
     */
    private static MenuFragment instance;
    private int columnCount = 1;
    private ItemListener listener;
    private MenuAdapter adapter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MenuFragment() {
    }


    public static MenuFragment getInstance() {
        return instance;
    }

    public static MenuFragment newInstance(List<OutletLists.Outlet> itemsParam) {
        instance = new MenuFragment();
        items = itemsParam;
        return instance;
    }


    public MenuAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.veg_fragment_content, container, false);

        // Set the adapter
        Context context = view.getContext();
        // The inflated layout's root must itself be a RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.line_divider));
        // The adapter is rebuilt on every view creation, so getAdapter returns null before the
        // first onCreateView.
        adapter = new MenuAdapter(items, listener, this);

        recyclerView.setAdapter(adapter);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface ItemListener {
    }
}
