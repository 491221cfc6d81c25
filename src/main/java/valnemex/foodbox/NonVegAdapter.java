/*
 * Binds the shared OutletLists items into non-veg rows, each showing a name, a category, a "Rs:"
 * price from getReviews() and a quantity. The quantity comes from the cart entry in
 * AppController.cartItems whose getVisits() equals the row item's, and otherwise from the item's
 * own getDistance(). Every bind attaches fresh increment and decrement listeners for the row's
 * holder and an open-cart listener to the activity's cart button. Those listeners then edit the
 * cart and the shared cartButton field.
 */
package valnemex.foodbox;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays a list of {@link OutletLists.Outlet} non-veg items.
 */
public class NonVegAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<OutletLists.Outlet> items;
    private final NonVegListFragment.NonVegItemListener listener;
    /**
     * Activity-level cart button, assigned by every NonVegViewHolder constructor, so it is set
     * before the first row is bound.
     */
    ImageButton cartButton;
    public NonVegAdapter(List<OutletLists.Outlet> items, NonVegListFragment.NonVegItemListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNonVegViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindNonVegItem((NonVegViewHolder) viewHolder, position);
    }

    public void bindNonVegItem(NonVegViewHolder viewHolder, final int position) {
        // The holder is read back from the row view's tag set in createNonVegViewHolder, which is
        // the same holder that was passed in.
        final NonVegViewHolder holder = (NonVegViewHolder) viewHolder.rowView.getTag();
        if(items == null || holder==null) {
        }
        else{
        holder.item = items.get(position);
        holder.contentText.setText(holder.item.getName());
        holder.itemNameText.setText(holder.item.category);
        holder.priceText.setText("Rs: " + String.valueOf(holder.item.getReviews()));
        if(!AppController.getInstance().cartItems.isEmpty()) {
            // Example: an item with getVisits() 7 and getDistance() 0, and a cart holding an entry
            // with getVisits() 7 and getDistance() 3. The row first shows "0", then the loop
            // overwrites it with "3".
            holder.quantityText.setText(String.valueOf(holder.item.getDistance()));
            for(OutletLists.Outlet outlet:AppController.getInstance().cartItems){
                if(outlet.getVisits()==holder.item.getVisits()){
                    holder.quantityText.setText(String.valueOf(outlet.getDistance()));
                }
            }
        }
        else{
            holder.quantityText.setText(String.valueOf(holder.item.getDistance()));
        }
        // Listeners are rebuilt on every bind because recycled holders get a new item; each
        // listener reads holder.item when clicked.
        holder.incrementButton.setOnClickListener(new NonVegIncrementListener(this,holder));
        holder.decrementButton.setOnClickListener(new NonVegDecrementListener(this, holder));
        }
        // Runs on each bind, replacing the cart button's listener with a new one for this adapter.
        cartButton.setOnClickListener(new NonVegOpenCartListener(this));
    }

    public NonVegViewHolder createNonVegViewHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_nonveg_item, parent, false);
        NonVegViewHolder viewHolder = new NonVegViewHolder(parentView);
        parentView.setTag(viewHolder);
        return viewHolder;
    }



    public class NonVegViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentText;
        public final TextView itemNameText;
        public  final TextView priceText;
        public final TextView quantityText;
        public final ImageButton incrementButton, decrementButton;
        public final View rowView;
        public OutletLists.Outlet item;
        public NonVegViewHolder(View view) {
            super(view);
            rowView = view;
            contentText  = (TextView) view.findViewById (R.id.nonveg_content_view);
            // The font is loaded from assets once per created holder, not once per bind.
            Typeface font = Typeface.createFromAsset(FoodBox.instance.getAssets(), "HelveticaNeueLight.ttf");
            contentText.setTypeface(font);

            itemNameText= (TextView) view.findViewById(R.id.nonveg_items_content);
            itemNameText.setTypeface(font);

            incrementButton= (ImageButton) view.findViewById(R.id.item_increment_nonveg);
            decrementButton= (ImageButton) view.findViewById(R.id.item_decrement_nonveg);
            quantityText= (TextView) view.findViewById(R.id.item_count_nonveg);
            // Writes into the enclosing adapter's cartButton field, looked up from the activity
            // rather than from the row view.
            cartButton= (ImageButton) FoodBox.instance.findViewById(R.id.cartView);
            priceText= (TextView) view.findViewById(R.id.nonveg_text_cost);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + itemNameText.getText() + "'";
        }
    }
}
