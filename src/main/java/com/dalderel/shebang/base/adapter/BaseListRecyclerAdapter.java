package com.dalderel.shebang.base.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Type "T" represents type of data model items
 * and type "VH" represents type of adapter's ViewHolder associated
 * with those items.
 */
public abstract class BaseListRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The constructors and setItems never leave this null; they substitute an empty list.
     */
    protected List<T> items;

    public BaseListRecyclerAdapter() {
        this(new ArrayList<>());
    }

    public BaseListRecyclerAdapter(List<T> items) {
        // The given list is kept by reference, so later changes made by the caller show up here.
        this.items = (items != null) ? items : new ArrayList<T>();
    }

    @Override
    public int getItemCount() {
        // The item count is the size of the backing list.
        return items.size();
    }

    /**
     * Returns item associated by position.
     *
     * @param position Position of item
     * @return Instance of type "T"
     * @see BaseRecyclerAdapter#getItems()
     */
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        return items.get(position);
    }

    /**
     * Returns list of items displayed by adapter.
     *
     * @return List of items
     */
    public List<T> getItems() {
        // Returns the live backing list, not a copy.
        return items;
    }

    /**
     * Add single item at the end of the existing list of items.
     *
     * @param item Item to be added
     */
    public void addItem(T item) {
        // Null items are ignored.
        if (item != null) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Add multiple items at the end of list
     * while maintaining their order.
     *
     * @param items Multiple items
     */
    public void addItems(Collection<T> items) {
        if (items != null && !items.isEmpty()) {
            // For example, 3 existing items plus 2 new ones give start 3 and count 2.
            final int currentItemCount = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(currentItemCount, this.items.size() - currentItemCount);
        }
    }

    /**
     * Removes single item from existing list.
     *
     * @param position Position of item
     */
    public void removeItem(int position) {
        // position is an int, so this removes by index, not by value.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Clears all items displayed by adapter.
     */
    public void clearItems() {
        // The size is read before clear, since afterwards it is 0.
        final int itemCount = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * Replaces the data set with possibly new one.
     *
     * @param dataSet A data set to be used subsequently.
     */
    public List<T> setItems(List<T> dataSet) {
        final List<T> oldDataSet;
        // Returns null when the same list is passed, otherwise the previous list. A null argument
        // becomes a new empty list.
        if (this.items == dataSet) { // Data set is the same.
            oldDataSet = null;
        } else { // Data set is different.
            oldDataSet = this.items;
            if (dataSet != null) { // Replace data set.
                this.items = dataSet;
                notifyDataSetChanged();
            } else { // Take care of nulls.
                this.items = new ArrayList<>();
                notifyDataSetChanged();
            }
        }

        return oldDataSet;
    }
}
