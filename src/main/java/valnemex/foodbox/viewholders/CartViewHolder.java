/*
 * Looks up each view of a cart row once, when the holder is built, and keeps them in final fields,
 * so binding a recycled row reuses them without searching the view tree again. Each id must exist
 * in the row layout with the type it is cast to; a wrong type throws a ClassCastException, and a
 * missing id leaves the field null.
 */
package valnemex.foodbox.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import valnemex.foodbox.R;

/**
 * Holds the views of one cart row (item_cart).
 */
public class CartViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView totalView;
    public final TextView quantityView;
    public final View cardView;
    public final ImageButton incrementButton;
    public final ImageButton decrementButton;
    public final Button removeButton;

    public CartViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.cart_item_title);
        totalView = (TextView) view.findViewById(R.id.cart_item_total);
        quantityView = (TextView) view.findViewById(R.id.cart_item_quantity);
        cardView = view.findViewById(R.id.card_view);
        incrementButton = (ImageButton) view.findViewById(R.id.cart_increment);
        decrementButton = (ImageButton) view.findViewById(R.id.cart_decrement);
        removeButton = (Button) view.findViewById(R.id.cart_remove);
    }
}
