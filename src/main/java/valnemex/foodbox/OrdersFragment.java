/*
 * Shows the list of cart orders, or a placeholder message when nothing is loaded. Building its
 * view also adjusts the activity's shared header: the outlet header and cart button are hidden,
 * and the location header and an "ORDERS" title are shown. Whether the list appears depends only
 * on CartStore.loaded. When it is set, the entries of CartStore.items are bound through an
 * OrdersAdapter with a vertical LinearLayoutManager.
 */
package valnemex.foodbox;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import valnemex.foodbox.model.CartStore;

/**
 * fragment to show the list of orders
 */
public class OrdersFragment extends Fragment {

    private OrdersListener listener;
    private int pageIndex = 1;

    public static OrdersFragment newInstance() {
        OrdersFragment fragment = new OrdersFragment();
        return fragment;
    }

    public OrdersFragment() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders_list, container, false);

        // These header views belong to the activity, not to this fragment's layout, so they are
        // looked up through getActivity(). They stay as set here after this fragment leaves.
        LinearLayout outletHeader = (LinearLayout) getActivity().findViewById(R.id.outletHeader);
        outletHeader.setVisibility(View.GONE);
        LinearLayout locationHeader = (LinearLayout) getActivity().findViewById(R.id.locationHeader);
        locationHeader.setVisibility(View.VISIBLE);
        TextView headerTitle = (TextView) getActivity().findViewById(R.id.headerTitle);
        headerTitle.setVisibility(View.VISIBLE);

        headerTitle.setText("ORDERS");

        // The cart button is hidden only if it is currently visible; an INVISIBLE button is left
        // as it is.
        ImageButton cartButton = (ImageButton) FoodBox.instance.findViewById(R.id.cartView);
        if (cartButton.getVisibility() == View.VISIBLE)
            cartButton.setVisibility(View.GONE);

        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.orderslist);
        TextView noOrdersTxt = (TextView) view.findViewById(R.id.order_text);
        Typeface semiBold = Typeface.createFromAsset(FoodBox.instance.getAssets(), "HelveticaNeueLight.ttf");

        // When the cart store is not loaded, the list is hidden and the message is shown instead,
        // even if CartStore.items already holds entries.
        if (!CartStore.loaded) {
            recyclerView.setVisibility(View.GONE);
            noOrdersTxt.setVisibility(View.VISIBLE);
            noOrdersTxt.setTypeface(semiBold);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noOrdersTxt.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new OrdersAdapter(CartStore.items, listener));
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    public interface OrdersListener {

    }
}
