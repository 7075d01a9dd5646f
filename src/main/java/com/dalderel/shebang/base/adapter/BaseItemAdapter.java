package com.dalderel.shebang.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic adapter to display each type of item into a ListView.
 *
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter implements Filterable {

    // each element in the list would be a new screen item in UI
    ArrayList<T> items;

    /**
     * Unfiltered source for the filter, while items holds what is shown.
     */
    ArrayList<T> allItems;

    private final Object lock = new Object();

    protected Context context;
    protected LayoutInflater inflater;
    // adapter selected
    private List<T> selectedItems = new ArrayList<>();

    private List<T> pendingItems = new ArrayList<>();

    private List<T> cachedItems = new ArrayList<>();

    /**
     * Basic construtor constructor for the adapter. Subclasses should provide custom constructors where Type checking and casting is needed.
     *
     * @param context Parent activity
     * @param items   Already gathered items info
     */
    public BaseItemAdapter(Activity context, List<T> items) {
        this.context = context;
        // Both fields start as the same list, which must be an ArrayList or the cast throws
        // ClassCastException.
        this.items = (ArrayList<T>) items;
        this.allItems = (ArrayList<T>) items;
        inflater = LayoutInflater.from(context);
    }

    protected Context getContext() {
        return this.context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the currently shown list.
        return position;
    }

    public List<T> replaceItems(ArrayList<T> dataSet) {
        final ArrayList<T> oldDataSet;
        // Returns null when the same list is passed, otherwise the previous list. A null argument
        // becomes a new empty list.
        if (this.items == dataSet) { // Data set is the same.
            oldDataSet = null;
        } else { // Data set is different.
            oldDataSet = this.items;

            if (dataSet != null) { // Replace data set.
                this.items = dataSet;
                this.allItems = dataSet;
                this.notifyDataSetChanged();
            } else { // Take care of nulls.
                this.items = new ArrayList<T>();
                this.allItems = this.items;
                this.notifyDataSetChanged();
            }
        }

        return oldDataSet;
    }

    public void clearItems() {
        // Clears the shown list, which is also allItems until a filter has run.
        synchronized (lock) {
            this.items.clear();
        }
        this.notifyDataSetChanged();
    }

    public void addItems(ArrayList<T> dataSet) {
        // Appends to the shown list, which is also allItems until a filter has run.
        synchronized (lock) {
            this.items.addAll(dataSet);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the base filter to be used by default to filter {@link T} model items.
     * If getting more advanced use {@link #toSearchableString(T)}.
     */
    @Override
    public Filter getFilter() {

        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<T> filteredItems = new ArrayList<>();
                // Always filters from allItems, so each query starts from the full set.
                ArrayList<T> source;
                synchronized (lock) {
                    source = new ArrayList<>(allItems);
                }
                for (T screen : source) {

                    // Case-insensitive substring match on toSearchableString.
                    if (toSearchableString(screen).toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredItems.add(screen);
                    }
                }

                results.count = filteredItems.size();
                results.values = filteredItems;

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // After this, items is a new list, so clearing, adding or removing no longer
                // touches allItems.
                items = (ArrayList<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<T> getSelectedItems() {
        return this.selectedItems;
    }

    public void setSelectedItems(List<T> selectedItems) {
        this.selectedItems = selectedItems;
    }
    public void selectItem(int position) {
        // Uses equals, so an item equal to one already selected is not added twice.
        if (!this.selectedItems.contains(getItem(position))) {
            this.selectedItems.add(getItem(position));
        }
    }

    public void removeItem(T item){
        // Removes by value from the shown list only.
        this.items.remove(item);
        notifyDataSetChanged();
    }

    public void deselectItem(int position) {
        if (this.selectedItems.contains(getItem(position))) {
            this.selectedItems.remove(getItem(position));
        }
    }

    /**
     * Returns a list with all the pending items.
     */
    public List<T> getPendingItems() {
        return this.pendingItems;
    }

    public void setPendingItems(List<T> pendingItems) {
        this.pendingItems = pendingItems;
    }

    public String toSearchableString(T t) {
        return t.toString();
    }


}
