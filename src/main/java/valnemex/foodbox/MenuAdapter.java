/*
 * A RecyclerView adapter for an outlet's menu. Each row shows an item's name, category, price and
 * quantity, with the quantity taken from the matching AppController.cartItems entry when one
 * exists. On every bind it attaches increment and decrement listeners that edit both the row and
 * the shared cart. It also attaches a listener to the activity's cart button that opens the cart.
 */
package valnemex.foodbox;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {


    private final List<OutletLists.Outlet> items;
    private final MenuFragment.ItemListener listener;
    private final Fragment fragment;
    /**
     * Assigned by each MenuViewHolder constructor from FoodBox.instance, so it stays null until
     * the first holder is created; the increment and decrement listeners show and hide it.
     */
    ImageButton cartButton;

    public MenuAdapter(List<OutletLists.Outlet> items, MenuFragment.ItemListener listener, Fragment fragment) {
        this.items = items;
        this.listener = listener;
        this.fragment = fragment;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMenuViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MenuAdapter.MenuViewHolder holder, int position) {
        bindMenuViewHolder(holder, position);
    }

    /**
     * Runs on every bind, so a recycled row gets fresh listeners for its new item, and the shared
     * cart button's listener is reset each time.
     */
    public void bindMenuViewHolder(MenuAdapter.MenuViewHolder holder, int position) {

        // The tag set in createMenuViewHolder points back to this same holder.
        holder = (MenuViewHolder) holder.rootView.getTag();
        holder.item = items.get(position);
        holder.contentView.setText(holder.item.getName());
        holder.itemsText.setText(holder.item.category);


        // getReviews supplies the price, shown for example as "Rs: 120".
        holder.costText.setText("Rs: " + String.valueOf(holder.item.getReviews()));


		/* if Cart having existing data display selected quantity*/

        if (!(AppController.cartItems.isEmpty())) {
            // With a non-empty cart, the row first shows the item's own count, then the count of
            // any cart entry with the same getVisits value, so quantities survive scrolling.
            holder.countText.setText(String.valueOf(holder.item.getDistance()));
            for (OutletLists.Outlet outlet : AppController.cartItems) {

                if (outlet.getVisits() == holder.item.getVisits()) {
                    holder.countText.setText(String.valueOf(outlet.getDistance()));
                }
            }

        } else {
            holder.countText.setText(String.valueOf(holder.item.getDistance()));
        }

        /* On Increment button Click  */

        holder.incrementButton.setOnClickListener(new IncrementClickListener(this, holder));

         /* On Decrement Button Click */

        holder.decrementButton.setOnClickListener(new DecrementClickListener(this, holder));

		/* On Cart Button Click */
        cartButton.setOnClickListener(new OpenCartClickListener(this));
    }

    public MenuAdapter.MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {

        // Each row inflates R.layout.veg_fragment without attaching it to the parent, and the
        // holder is stored as the view's tag for bindMenuViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.veg_fragment, parent, false);
        MenuAdapter.MenuViewHolder holder = new MenuAdapter.MenuViewHolder(view);
        view.setTag(holder);

        return holder;
    }



    /**
     * The class is not static, so its constructor can assign the adapter's cartButton.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView contentView;
        public OutletLists.Outlet item;
        public final TextView itemsText;
        public final TextView costText;
        public final ImageButton incrementButton;
        public final ImageButton decrementButton;
        public final TextView countText;

        public MenuViewHolder(View view) {
            super(view);


            rootView = view;
            contentView = (TextView) view.findViewById(R.id.content_view);

            // A font is loaded from assets for every new holder and applied to the name and
            // category text.
            Typeface myCustomfont = Typeface.createFromAsset(FoodBox.instance.getAssets(), "HelveticaNeueLight.ttf");
            contentView.setTypeface(myCustomfont);

            itemsText = (TextView) view.findViewById(R.id.items_content);
            itemsText.setTypeface(myCustomfont);

            incrementButton = (ImageButton) view.findViewById(R.id.item_increment_veg);
            decrementButton = (ImageButton) view.findViewById(R.id.item_decrement_veg);

            countText = (TextView) view.findViewById(R.id.item_count);

            // The cart button is found on the activity, not the row, because it lies outside the
            // list.
            cartButton = (ImageButton) FoodBox.instance.findViewById(R.id.cartView);

            costText = (TextView) view.findViewById(R.id.text_cost);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + itemsText.getText() + "'";
        }
    }
}
