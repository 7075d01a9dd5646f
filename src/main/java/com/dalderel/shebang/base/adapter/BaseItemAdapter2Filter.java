/*
 * Case-insensitive substring filter for BaseItemAdapter2. It scans the full allItems list and
 * returns the matches in FilterResults; publishResults swaps them into the adapter's visible items
 * and leaves allItems untouched for the next query.
 */
package com.dalderel.shebang.base.adapter;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Generic filter to filter each type of item.
 */
class BaseItemAdapter2Filter extends Filter {

    final BaseItemAdapter2 adapter;

    BaseItemAdapter2Filter(BaseItemAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();
        ArrayList<Object> filteredItems = new ArrayList<>();
        for (Object screen : adapter.allItems) {

            // An empty query matches every item, since any string contains the empty string.
            if (adapter.toSearchableString(screen).toLowerCase().contains(charSequence.toString().toLowerCase())) {
                filteredItems.add(screen);
            }
        }

        results.count = filteredItems.size();
        results.values = filteredItems;

        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults results) {
        this.adapter.items = (ArrayList) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
