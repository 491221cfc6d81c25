/*
 * Shows the non-veg items as a vertical RecyclerView with line dividers, backed by the shared
 * OutletLists.nearbyOutlets list through NonVegAdapter. A column count can be passed via
 * newInstance and is read back in onCreate.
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

/**
 * A fragment representing a list of non-veg items.
 */
public class NonVegListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private NonVegItemListener mListener;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public NonVegListFragment() {
    }

    @SuppressWarnings("unused")
    public static NonVegListFragment newInstance(int columnCount) {
        NonVegListFragment fragment = new NonVegListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Arguments are optional; without them mColumnCount keeps its default of 1.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nonveg_list, container, false);

        // Set the adapter
        Context context = view.getContext();
        // The layout's root view must itself be the RecyclerView; any other root type makes this
        // cast throw.
        RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.addItemDecoration(new DividerDecoration(getActivity(),  R.drawable.line_divider));
        // The adapter is handed the same list object, so it shows whatever
        // OutletLists.nearbyOutlets holds when rows are bound.
        recyclerView.setAdapter(new NonVegAdapter(OutletLists.nearbyOutlets, mListener));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach keeps no reference to the old host after the fragment
        // leaves it.
        mListener = null;
    }

    /**
     * Listener for interactions with the non-veg items.
     */
    public interface NonVegItemListener {
    }
}
