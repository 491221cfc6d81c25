/*
 * Click handler for one suggestion row. It reports the suggestion at its fixed position to the
 * adapter's listener.
 */
package valnemex.foodbox.ui;

import android.view.View;

class AutoCompleteClickListener implements View.OnClickListener {
    final AutoCompleteAdapter adapter;
    final int position;

    AutoCompleteClickListener(AutoCompleteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // An empty counts list means no counts were supplied, so 0 is sent in place of a
            // count.
            if(!adapter.counts.isEmpty())
                adapter.listener.onSelected(adapter.suggestions.get(position), adapter.counts.get(position));
            else
                adapter.listener.onSelected(adapter.suggestions.get(position), 0);
        }
    }
}
