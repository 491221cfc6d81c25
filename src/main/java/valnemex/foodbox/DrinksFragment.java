/*
 * Lists OutletLists.recentOutlets through SnacksAdapter in a vertical RecyclerView, with a line
 * divider under each row. newInstance puts a column count in the arguments bundle and onCreate
 * reads it back, so the value survives when the framework re-creates the fragment. The callback
 * field is cleared on detach.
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
 * A fragment representing the list of drinks and snacks.
 */
public class DrinksFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private SnacksCallback mListener;

    public DrinksFragment() {
    }

    public static DrinksFragment newInstance(int columnCount) {
        DrinksFragment fragment = new DrinksFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, as with the public no-argument constructor, mColumnCount stays 1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drinks_list, container, false);

        Context context = view.getContext();
        // The inflated root is cast directly, so fragment_drinks_list must have a RecyclerView as
        // its root element, or this throws a ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.line_divider));
        recyclerView.setAdapter(new SnacksAdapter(OutletLists.recentOutlets, mListener));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Listener for interactions with the drinks and snacks items.
     */
    public interface SnacksCallback {
    }
}
