/*
 * RecyclerView adapter that shows a list of CartItem orders, one row per item. Each row shows
 * getImageUrl as the outlet name, a reformatted getQuantity as the order time and getTitle as the
 * status. It also shows an arrow button that is hidden for dispensing or delivered orders and
 * otherwise opens ProceedClickListener.
 */
package valnemex.foodbox;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import valnemex.foodbox.model.CartStore.CartItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter{
    private final List<CartItem> orders;
    private final OrdersFragment.OrdersListener orderClickListener;
    SimpleDateFormat dateFormat = new SimpleDateFormat("DD-MM-yyyy");


    public OrdersAdapter(List<CartItem> orders, OrdersFragment.OrdersListener orderClickListener) {
        this.orders = orders;
        this.orderClickListener = orderClickListener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder always builds OrderViewHolder instances.
        bindOrder((OrderViewHolder)holder, position);
    }

    public void bindOrder(OrderViewHolder holder, int position) {
        holder.order = orders.get(position);
        holder.outletName.setText(holder.order.getImageUrl());

        Date orderedOn = null;
        // Hyphens are removed so a value shaped dd-MM-yyyy-HH-mm-ss becomes the 14 digits the
        // "ddMMyyyyHHmmss" pattern expects.
        String date = holder.order.getQuantity().replaceAll("-","");

        SimpleDateFormat sdf_1 = new SimpleDateFormat("ddMMyyyyHHmmss");

        try {
            orderedOn = sdf_1.parse(date);
        } catch (ParseException e) {
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");

        // If parsing fails, orderedOn stays null and the row shows the raw string without hyphens.
        if (orderedOn !=null){
            date = sdf.format(orderedOn);
        }
        holder.orderedTime.setText(date);
        String status = holder.order.getTitle();
        // The case-insensitive match hides the arrow only for "Dispensing" and "Delivered"; any
        // other status, including null, shows it.
        if ("Dispensing".equalsIgnoreCase(status) || "Delivered".equalsIgnoreCase(status)) {
            holder.arrowButton.setVisibility(View.GONE);
        } else {
            holder.arrowButton.setVisibility(View.VISIBLE);
        }
        holder.orderStatus.setText(status);
        // A new listener is set on each bind because recycled holders move between positions and
        // it must point at the current order.
        holder.arrowButton.setOnClickListener(new ProceedClickListener(this,holder));
    }

    public OrderViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_orders, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Caches the row's views; order is reassigned on each bind so click handlers see the item
     * currently shown.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public CartItem order;
        public final View itemView;
        public final TextView outletName;
        public final TextView orderedTime;
        public final TextView orderStatus;
        public final TextView arrowButton;


        public OrderViewHolder(View view) {
            super(view);
            itemView = view;
            outletName = (TextView) view.findViewById(R.id.ordered_outlet_name);
            orderedTime = (TextView) view.findViewById(R.id.ordered_time);
            orderStatus = (TextView) view.findViewById(R.id.ordered_status);
            arrowButton = (TextView) view.findViewById(R.id.arrow_getorders);
        }

        /**
         * Adds the displayed time to the default text, which makes logged holders easy to
         * identify.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + orderedTime.getText() + "'";
        }
    }


}
