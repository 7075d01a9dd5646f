/*
 * Filters a BaseExpandableItemAdapter by matching each child's toSearchableString against the
 * query, keeping only groups with at least one match. performFiltering builds the result in this
 * filter's own fields, in allGroups order because of the LinkedHashMap. publishResults then copies
 * those fields onto the adapter's filteredGroups and filteredChildren and notifies it, so the
 * FilterResults object carries only a count.
 */
package com.dalderel.shebang.base.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic filter to filter each type of item.
 *
 */
class BaseExpandableItemFilter extends Filter {

    final BaseExpandableItemAdapter adapter;

    Map filteredChildren = new LinkedHashMap<>();
    List<String> filteredGroups = new ArrayList<>();

    BaseExpandableItemFilter(BaseExpandableItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();

        if (charSequence != null && charSequence.length() != 0) {
            // Example: groups A → [John, Mary] and B → [Bob] with query "jo" give groups [A] and
            // children {A: [John]}.
            for (Iterator it = adapter.allGroups.iterator(); it.hasNext(); ) {
                String groupName = (String) it.next();
                List childList = new ArrayList<>();
                boolean found = false;
                for (Iterator it2 = ((List) adapter.allChildren.get(groupName)).iterator(); it2.hasNext(); ) {

                    Object item = it2.next();
                    // Case-insensitive substring match. The group is added once, on its first
                    // matching child; every matching child of that group is kept.
                    if (this.adapter.toSearchableString(item).toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        if (!(found))
                            filteredGroups.add(groupName);
                        found = true;
                        childList.add(item);
                    }
                }
                if (found)
                    filteredChildren.put(groupName, childList);
            }
        } else {
            // A null or empty query restores the full data by sharing the adapter's own
            // allChildren and allGroups objects, so afterwards the adapter's filtered and full
            // collections are the same instances.
            filteredChildren = adapter.allChildren;
            filteredGroups = adapter.allGroups;
        }
        results.count = this.filteredGroups.size();

        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.adapter.filteredChildren = this.filteredChildren;
        this.adapter.filteredGroups = this.filteredGroups;
        this.adapter.notifyDataSetChanged();
    }
}
