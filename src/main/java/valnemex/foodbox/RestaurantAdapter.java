/*
 * A RecyclerView adapter that shows each DataItem as a row with a thumbnail loaded over the
 * network. It keeps the list it was given rather than a copy, so a caller that changes that list
 * and then calls notifyDataSetChanged sees the change here. Each bound row gets a click handler
 * that reports its item to the interaction listener.
 */
package valnemex.foodbox;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.utils.DataItems;
import valnemex.foodbox.utils.FoodBoxApi;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class RestaurantAdapter extends RecyclerView.Adapter {

    private final List<DataItems.DataItem> items;
    final RestaurantListFragment.OnFoodListFragmentInteractionListener listener;
    /**
     * The shared Volley image loader from AppController, used by every row's thumbnail.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    int listType;
    private final Activity activity;

    public RestaurantAdapter(List<DataItems.DataItem> items, RestaurantListFragment.OnFoodListFragmentInteractionListener listener,int type,Activity activity) {
        this.items=items;
        this.listener = listener;
        listType=type;
        this.activity=activity;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        return inflateViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because inflateViewHolder only creates ItemViewHolder instances.
        bindItem((ItemViewHolder) holder,position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final NetworkImageView thumbnailView;
        public DataItems.DataItem item;

        public ItemViewHolder(View view) {
            super(view);
            rootView = view;
            thumbnailView = (NetworkImageView) view.findViewById(R.id.thumbnail);
}

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

    public void bindItem(final ItemViewHolder holder, final int position)
    {
        // The holder keeps its item so the click listener can read it later.
        holder.item = items.get(position);

        System.out.println("RESTAURANT_ADAPTER image url is "+FoodBoxApi.serverUrl+holder.item.address);
        // The item's address field is treated as a path relative to FoodBoxApi.serverUrl when
        // building the thumbnail URL.
        holder.thumbnailView.setImageUrl(FoodBoxApi.serverUrl+holder.item.address, imageLoader);

        // A new listener is attached on every bind and replaces the one from the row's previous
        // item.
        holder.rootView.setOnClickListener(new ItemClickListener(this, holder));
    }

    public ItemViewHolder   inflateViewHolder(ViewGroup parent, int viewType)
    {


        // viewType is ignored, so every row uses the same layout.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item, parent, false);



        return new ItemViewHolder(view);


    }


}
