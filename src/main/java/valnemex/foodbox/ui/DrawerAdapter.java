/*
 * List adapter for navigation drawer rows. Each row shows an icon and a name, both as drawables
 * taken from the DrawerItem's resource ids. Rows are recycled with a holder, so findViewById runs
 * only on inflation.
 */
package valnemex.foodbox.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import valnemex.foodbox.R;
import valnemex.foodbox.viewholders.DrawerItem;

import java.util.List;

public class DrawerAdapter extends ArrayAdapter<DrawerItem> {

    Context context;
    List<DrawerItem> items;
    int layoutResId;

    public DrawerAdapter(Context context, int layoutResourceId, List<DrawerItem> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.items = data;
        this.layoutResId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        DrawerViewHolder holder;

        if (view == null) {
            // The cast requires the Context passed to the constructor to be an Activity; any other
            // Context throws ClassCastException here.
            LayoutInflater inflater = ( (Activity) context).getLayoutInflater();
            holder = new DrawerViewHolder();
            view = inflater.inflate(layoutResId, parent, false);
            // The name is shown in an ImageView, so getNameResId() must refer to a drawable, not a
            // string.
            holder.nameView = (ImageView) view.findViewById(R.id.drawer_itemName);
            holder.iconView = (ImageView) view.findViewById(R.id.drawer_icon);
            view.setTag(holder);
        }
        else {
            holder = (DrawerViewHolder) view.getTag();
        }

        DrawerItem item = items.get(position);
        // Both images are set on every bind, since a recycled row still shows the previous item's
        // drawables.
        holder.iconView.setImageDrawable(view.getResources().getDrawable(item.getIconResId()));
        holder.nameView.setImageDrawable(view.getResources().getDrawable(item.getNameResId()));

        return view;
    }

    private static class DrawerViewHolder {
        ImageView iconView;
        ImageView nameView;
    }
}
