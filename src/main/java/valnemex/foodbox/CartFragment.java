/*
 * Shows the cart in a RecyclerView backed by the shared AppController.cartItems list, with a total
 * and a checkout button that CheckoutClickListener handles for this fragment. The total is
 * recomputed from that list every time the view is created. placeOrder posts a JSON body to the
 * server's /sendlockrequest path through the app's Volley queue, and passes the reply or the error
 * to listeners that also hold the fragment. The item listener comes from the host activity when
 * that activity implements CartItemListener, and it is dropped on detach.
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
import android.widget.Button;
import android.widget.TextView;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.ui.CartAdapter;
import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.utils.SessionState;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The cart: its rows, the total and the checkout button.
 */
public class CartFragment extends Fragment {

    public View rootView;
    public TextView totalView;
    public int total;
    public String selectedOutlet;
    private CartItemListener listener;

    public CartFragment() {
    }

    /**
     * Only queues the request and returns at once; the outcome arrives later on
     * PlaceOrderSuccessListener or CartPlaceOrderErrorListener.
     */
    public static void placeOrder(CartFragment fragment, JSONObject json) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, FoodBoxApi.serverUrl + "/sendlockrequest",
                json, new PlaceOrderSuccessListener(fragment), new CartPlaceOrderErrorListener(fragment));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity that does not implement the interface leaves listener null, and the adapter
        // is then given null.
        if (context instanceof CartItemListener) {
            listener = (CartItemListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        selectedOutlet = SessionState.outletName;

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.cart_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CartAdapter(getActivity(), AppController.cartItems, listener, this));

        total = 0;
        // Each item adds getDistance() times getReviews(); for example, items of 2×50 and 1×120
        // give a total of 220, and an empty cart shows 0.
        for (Outlet item : AppController.cartItems) {
            total += item.getDistance() * item.getReviews();
        }
        totalView = (TextView) rootView.findViewById(R.id.cart_total);
        totalView.setText("Total: ₹ " + total);

        Button checkoutButton = (Button) rootView.findViewById(R.id.checkout);
        checkoutButton.setOnClickListener(new CheckoutClickListener(this));
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface CartItemListener {
        void onCartItemClicked(Outlet item);
    }
}
