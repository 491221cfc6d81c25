/*
 * Shows a search screen that filters DataItems.allItems and lists the matches in a RecyclerView.
 * Queries arrive in two ways: as an ACTION_SEARCH intent, at launch or through onNewIntent, which
 * is also saved to recent suggestions; or as each keystroke or submit in the SearchView. Both
 * paths end in search, which requests outlet data, filters with a SearchFilterPredicate built from
 * the query, and swaps in a new SearchResultAdapter. The static instance points at the live
 * activity between onCreate and onDestroy.
 */
package valnemex.foodbox;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import valnemex.foodbox.utils.DataItems;
import valnemex.foodbox.utils.FoodBoxApi;

import java.util.ArrayList;
import java.util.List;

public class SearchableActivity extends Activity implements SearchView.OnQueryTextListener {

    public static SearchableActivity instance;
    String query;

    private List<DataItems.DataItem> results = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Returns a new list of the items that pass the predicate, in input order. An empty input
     * gives an empty list, and the input list is not modified.
     */
    private static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        List<T> products = new ArrayList<>();
        for(T item : list)
            if (predicate.test(item))
                products.add(item);
        return products;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);
        // Published so other code can reach the running activity; onDestroy sets it back to null.
        instance = this;

        SearchManager sm = (SearchManager) getSystemService(SEARCH_SERVICE);
        SearchView searchView = (SearchView) findViewById(R.id.searchall);
        searchView.setBackground(getResources().getDrawable(R.drawable.search_background));

        // The inner frame found by id search_plate gets a flat grey fill on top of the custom
        // SearchView background.
        View searchEditFrame = searchView.findViewById(R.id.search_plate);
        searchEditFrame.setBackgroundColor(Color.parseColor("#D9D9D9"));

        // Binds the searchable configuration declared for this activity, so a search submitted
        // through the system delivers ACTION_SEARCH back here.
        searchView.setSearchableInfo(sm.getSearchableInfo(new ComponentName(this,SearchableActivity.class)));
        searchView.setOnQueryTextListener(this);
        // Keeps the query field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);

        recyclerView = (RecyclerView)findViewById(R.id.search_recycler_view);
        // Runs a search at once if the activity was started with a search intent.
        handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu, menu);
        MenuItem search = menu.findItem(R.id.search);
        // Opens the menu's search action already expanded, so the field is ready for typing.
        search.expandActionView();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent, so later getIntent calls see this search rather than the one
        // that started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // The authority string and the mode passed here have to match those of the app's
            // declared suggestions provider.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    "unifytech.foodbox..SearchSuggestionProvider", 1);
            suggestions.saveRecentQuery(query, null);
            search(query);
            System.out.println("@Marlow77: Received search string " + query);
        }
    }

    private void search(String query) {
        // Outlet data is requested first in case nothing has been loaded yet; the filter below
        // reads DataItems.allItems.
        FoodBoxApi.getInstance().fetchOutletsIfEmpty();

        // Clearing the old list also empties what the current adapter shows, since that adapter
        // holds this same list reference.
        if (results!= null){
            results.clear();
        }

        this.query = null;
        // The predicate receives this call's query argument, not the field nulled just above.
        // results becomes a fresh list, so the cleared one is no longer used here.
        results = filter(DataItems.allItems, new SearchFilterPredicate(this, query));
        recyclerView.setHasFixedSize(true);
        // A new layout manager and adapter are built on every call, so each keystroke rebinds the
        // whole list from the top.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter(results);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so the SearchView does not send its own
        // search intent. The query is searched directly and is not saved to recent suggestions.
        search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Runs a full search on every text change, including when the text becomes empty.
        search(s);
        return true;
    }

    /**
     * Single-method test applied to each item by filter.
     */
    interface Predicate<T> {
        boolean test(T p);
    }


    class SearchResultAdapter extends RecyclerView.Adapter {
        private final List<DataItems.DataItem> items;
        public SearchResultAdapter(List<DataItems.DataItem> items) {
            // Keeps the list reference itself, not a copy, so changes to that list show up on the
            // next rebind.
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ResultViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void bindHolder(final ResultViewHolder holder, int pos) {
            holder.item = items.get(pos);
            // The name row shows the item's phone and the address row shows its email.
            holder.nameText.setText(holder.item.phone);
            holder.addressText.setText(holder.item.email);
            // The click listener receives both the adapter and the holder, so it can read
            // holder.item when the row is clicked.
            holder.itemView.setOnClickListener(new OutletActionListener(SearchResultAdapter.this, holder));
        }

        public ResultViewHolder createHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = inflater.inflate(R.layout.search_content, parent, false);
            return new ResultViewHolder(view);
        }

        final public class ResultViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public final TextView nameText, addressText;
            public DataItems.DataItem item;
            public ResultViewHolder(View view) {
                super(view);
                // Holds the same view as the inherited itemView field, which this public final
                // field hides.
                this.itemView = view;
                nameText = (TextView) itemView.findViewById(R.id.info_name);
                addressText = (TextView) itemView.findViewById(R.id.info_address);
            }

            @Override
            public String toString() {
                return super.toString() + " '" + nameText.getText() + "'";
            }
        }
    }
}
