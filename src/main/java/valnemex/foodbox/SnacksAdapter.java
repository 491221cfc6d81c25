/*
 * Binds the shared OutletLists items into snack rows showing a name, a category, a "Rs:" price
 * taken from getReviews() and a quantity. The quantity is the getDistance() of the cart entry in
 * AppController.cartItems whose getVisits() matches the item. When no entry matches or the cart is
 * empty, it is the item's own getDistance(). Each bind attaches new increment and decrement
 * listeners to the row and an open-cart listener to the activity's cart button, and those
 * listeners update the cart and the shared cartButton field.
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
 * {@link RecyclerView.Adapter} that displays a list of {@link OutletLists.Outlet} snack items.
 */
public class SnacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<OutletLists.Outlet> items;
    private final DrinksFragment.SnacksCallback listener;
    /**
     * Set by each SnacksViewHolder constructor from the activity, so it is non-null once any row
     * has been created.
     */
    ImageButton cartButton;

    public SnacksAdapter(List<OutletLists.Outlet> items, DrinksFragment.SnacksCallback listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSnacksViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindSnacksItem((SnacksViewHolder) viewHolder, position);
    }

    public void bindSnacksItem(SnacksViewHolder viewHolder, final int position) {
        // Same holder as the argument, fetched through the tag that createSnacksViewHolder put on
        // the row view.
        final SnacksViewHolder holder = (SnacksViewHolder) viewHolder.rowView.getTag();
        holder.item = items.get(position);
        holder.contentText.setText(holder.item.getName());
        holder.itemNameText.setText(holder.item.category);
        holder.priceText.setText("Rs: " + String.valueOf(holder.item.getReviews()));
        if(!AppController.getInstance().cartItems.isEmpty()) {
            // Example: the cart holds an entry with getVisits() 4 and getDistance() 2. A row for
            // an item with getVisits() 4 shows "2", and any other row shows its item's own
            // getDistance().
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
        // New listeners are attached on every bind, since a recycled holder now refers to a
        // different item.
        holder.incrementButton.setOnClickListener(new SnacksIncrementListener(this,holder));
        holder.decrementButton.setOnClickListener(new SnacksDecrementListener(this,holder));
        // Reassigned on every bind, so the listener from the last bound row is the one kept.
        cartButton.setOnClickListener(new SnacksOpenCartListener(this));
    }

    public SnacksViewHolder createSnacksViewHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_snacksitems, parent, false);
        SnacksViewHolder viewHolder = new SnacksViewHolder(parentView);
        parentView.setTag(viewHolder);
        return viewHolder;
    }



    public class SnacksViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentText;
        public final TextView itemNameText;
        public  final TextView priceText;
        public final TextView quantityText;
        public final ImageButton incrementButton, decrementButton;
        public final View rowView;
        public OutletLists.Outlet item;
        public SnacksViewHolder(View view) {
            super(view);
            rowView = view;
            contentText  = (TextView) view.findViewById (R.id.snacks_content_view);
            // Loaded once per holder creation.
            Typeface font = Typeface.createFromAsset(FoodBox.instance.getAssets(), "HelveticaNeueLight.ttf");
            contentText.setTypeface(font);

            itemNameText= (TextView) view.findViewById(R.id.snacks_items_content);
            itemNameText.setTypeface(font);

            incrementButton= (ImageButton) view.findViewById(R.id.item_increment_snacks);
            decrementButton= (ImageButton) view.findViewById(R.id.item_decrement_snacks);
            quantityText= (TextView) view.findViewById(R.id.item_count_snacks);
            // Assigns the outer adapter's field, looked up in the activity rather than in this
            // row.
            cartButton= (ImageButton) FoodBox.instance.findViewById(R.id.cartView);
            priceText= (TextView) view.findViewById(R.id.snacks_text_cost);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + itemNameText.getText() + "'";
        }
    }
}
