/*
 * Binds a list of outlets to menu rows showing an image, a name, a price and a quantity with plus
 * and minus buttons. Quantities come from the shared cart in AppController and win over each
 * item's own value. For each bind, the adapter attaches new increment, decrement and select
 * listeners to the holder. Those listeners read the holder's current item and the adapter's
 * cartButton and listener fields. The increment and decrement listeners change the cart and the
 * quantity text directly without asking the adapter to refresh.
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
import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.utils.FoodBoxApi;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Outlet}
 * provided by a {@link List}.
 */
public class FoodAdapter extends RecyclerView.Adapter {

	/**
	 * Backing list, held by reference; the row count and each bound item come from it at bind
	 * time.
	 */
	private final List<Outlet> items;
	final FoodListFragment.OnFoodItemClickListener listener;




	public class ItemViewHolder extends RecyclerView.ViewHolder {
		public final View itemView;
		public final NetworkImageView image;
		public final TextView name;
		public final TextView price;
		public final ImageButton incrementButton;
		public final ImageButton decrementButton;
		public final TextView quantity;

		/**
		 * Set on every bind, so listeners that keep this holder always act on the item currently
		 * shown, even after the row is recycled.
		 */
		public Outlet item;

		public ItemViewHolder(View view) {
			super(view);
			itemView = view;
			image = (NetworkImageView) view.findViewById(R.id.item_image);
			name = (TextView) view.findViewById(R.id.content_view_recommended);
			// The font is loaded from assets once per created holder rather than once per adapter.
			Typeface font = Typeface.createFromAsset(FoodBox.instance.getAssets(), "HelveticaNeueLight.ttf");
			name.setTypeface(font);
			price = (TextView) view.findViewById(R.id.text_cost_recommended);
			price.setTypeface(font);
			incrementButton = (ImageButton) view.findViewById(R.id.item_increment_recommended);
			decrementButton = (ImageButton)view.findViewById(R.id.item_decrement_recommended);
			quantity = (TextView)view.findViewById(R.id.item_count_recommended);
			quantity.setTypeface(font);
			// This writes the adapter's cartButton field, found in the host activity. Every new
			// holder writes it again, and the increment and decrement listeners read it to show or
			// hide the cart.
			cartButton = (ImageButton)FoodBox.instance.findViewById(R.id.cartView);
		}

		@Override
		public String toString() {
			return super.toString() + " '" + price.getText() + "'";
		}
	}

	/**
	 * Null until the first holder is created, because only the ItemViewHolder constructor assigns
	 * it.
	 */
	ImageButton cartButton;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public FoodAdapter(List<Outlet> items, FoodListFragment.OnFoodItemClickListener listener) {
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
									 int position) {
		bindItemView((ItemViewHolder)holder, position);
	}

	public void bindItemView(final ItemViewHolder holder, int position) {
        holder.item = items.get(position);

		// The image URL is FoodBoxApi.serverUrl with the item's getLatitude() value appended; the
		// shared Volley loader fetches and caches it.
		holder.image.setImageUrl(FoodBoxApi.serverUrl+holder.item.getLatitude(),imageLoader);
		holder.name.setText(items.get(position).getName());
		holder.price.setText("Rs: " + String.valueOf(holder.item.getReviews()));
        // With a non-empty cart, the item's own distance is shown first, then replaced by any cart
        // entry at the same position. Example: an item at position 3 with distance 0 and a cart
        // entry at position 3 with distance 2 shows "2".
        if(!AppController.getInstance().cartItems.isEmpty()) {
            holder.quantity.setText(String.valueOf(holder.item.getDistance()));
            for (Outlet cartItem : AppController.getInstance().cartItems) {
                    if(cartItem.getPosition()==holder.item.getPosition()) {
                        holder.quantity.setText(String.valueOf(cartItem.getDistance()));
               }
            }
        }
        else{
            holder.quantity.setText(String.valueOf(holder.item.getDistance()));
        }

        // New listeners are attached on every bind because holders are reused across positions.
        holder.incrementButton.setOnClickListener(new FoodIncrementListener(this, holder));
        holder.decrementButton.setOnClickListener(new FoodDecrementListener(this, holder));
        holder.itemView.setOnClickListener(new SelectClickListener(this, holder));

	}


	public ItemViewHolder createItemViewHolder(ViewGroup parent,
												 int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_item_menu, parent, false);
		return new ItemViewHolder(view);
	}


}
