/*
 * RecyclerView adapter for cart rows built from Outlet items. Each bind fills a CartViewHolder and
 * attaches four listeners that hold this adapter, so they can reach its listener and the
 * CartFragment whose total they update. An item's distance value holds its quantity in the cart,
 * and getReviews() acts as the unit price in each line total.
 */
package valnemex.foodbox.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valnemex.foodbox.CartFragment;
import valnemex.foodbox.R;
import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.viewholders.CartViewHolder;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter {

    private List<Outlet> items;
    private Context context;
    /**
     * Read when the adapter is constructed, so AppController must already have run onCreate.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    CartFragment.CartItemListener listener;
    CartFragment cartFragment;

    public CartAdapter(Context context, List<Outlet> items, CartFragment.CartItemListener listener, CartFragment cartFragment)
    {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.cartFragment = cartFragment;

    }

    @Override
    public int getItemCount()
    {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType)
    {
        return inflateViewHolder(viewGroup, itemType);
    }

    public void bindCartItem(CartViewHolder holder, int position)
    {
        final Outlet item = items.get(position);
        // Example: a distance of 3 and a getReviews() of 40 show a line total of 120.
        int quantityInt = Integer.valueOf(item.getDistance());
        holder.titleView.setText(item.getName());
        holder.totalView.setText("" + quantityInt * item.getReviews());
        holder.quantityView.setText(String.valueOf(item.getDistance()));
        // Listeners are rebuilt on each bind so they capture this row's current item and position.
        holder.cardView.setOnClickListener(new CartItemClickListener(this, item));
        holder.incrementButton.setOnClickListener(new IncrementClickListener(this, holder, item));
        holder.decrementButton.setOnClickListener(new DecrementClickListener(this, holder, item));
        holder.removeButton.setOnClickListener(new RemoveClickListener(this, position, item, holder));
    }

    public CartViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        // With a null parent, the layout_ attributes on item_cart's root are ignored. itemType is
        // not used, because there is only one row type.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, null);
        CartViewHolder vh = new CartViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindCartItem((CartViewHolder) viewHolder, position);
    }
}
