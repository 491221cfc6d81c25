/*
 * Adapter for autocomplete suggestions. Each row shows one suggestion string in a custom font, and
 * tapping the text passes the suggestion and its count to the Callback listener through
 * AutoCompleteClickListener. That listener reads the suggestions and counts lists from this
 * adapter, so when counts is non-empty it must match suggestions index for index.
 */
package valnemex.foodbox.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import valnemex.foodbox.FoodBox;
import valnemex.foodbox.ItemListFragment;
import valnemex.foodbox.R;

import java.util.ArrayList;

public class AutoCompleteAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    ArrayList<String> suggestions;
    ArrayList<Integer> counts;
    private Context context;
    ItemListFragment.Callback listener;

    public AutoCompleteAdapter(Context context, ArrayList<String> suggestions, ItemListFragment.Callback listener, ArrayList<Integer> counts) {
        super(context, R.layout.item_autocomplete, suggestions);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.suggestions = suggestions;
        this.counts = counts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        View view = convertView;
        AutoCompleteViewHolder holder;
        // Font loading and styling happen only when a new row is inflated; recycled rows keep both
        // through the holder.
        if(view == null)
        {
            holder = new AutoCompleteViewHolder();
            view = inflater.inflate(R.layout.item_autocomplete, parent, false);
            holder.textView = (TextView) view.findViewById(R.id.text);
            String fontPath = "HelveticaNeueLight.ttf";
            Typeface font = Typeface.createFromAsset(FoodBox.instance.getAssets(), fontPath);
            holder.textView.setTypeface(font);
            // The one-argument setTextSize uses scaled pixels, so this sets 20sp.
            holder.textView.setTextSize(20);
            view.setTag(holder);
        }
        else
        {
            holder = (AutoCompleteViewHolder) view.getTag();
        }

        holder.textView.setText(suggestions.get(pos));
        // A fresh listener is set on every bind because a recycled row may now show a different
        // position.
        holder.textView.setOnClickListener(new AutoCompleteClickListener(this, pos));

        return view;
    }
    private static class AutoCompleteViewHolder {
        TextView textView;
    }

}
