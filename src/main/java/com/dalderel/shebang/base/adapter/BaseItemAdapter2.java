package com.dalderel.shebang.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Generic adapter to display each type of item into a ListView.
 */
public abstract class BaseItemAdapter2<T> extends BaseAdapter implements Filterable, StickyListHeadersAdapter {

    protected Context context;
    protected LayoutInflater inflater;

    // each element in the list would be a new screen item in UI
    ArrayList<T> items;
    ArrayList<T> allItems;

    // adapter selected
    private List<T> selectedItems = new ArrayList<>();
    private List<T> pendingItems = new ArrayList<>();
    /**
     * Kept separately from selection, with the same no-duplicate rule.
     */
    private List<T> unSelectedItems = new ArrayList<>();

    /**
     * Basic constructor for the adapter. Subclasses should provide custom constructors
     * where Type checking and casting is needed.
     *
     * @param context Parent activity
     * @param items   Already gathered items info
     */
    public BaseItemAdapter2(Activity context, List<T> items) {
        this.context = context;
        // Both fields start as the same list, which must be an ArrayList or the cast throws
        // ClassCastException.
        this.items = (ArrayList<T>) items;
        this.allItems = (ArrayList<T>) items;

        this.inflater = LayoutInflater.from(context);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(ArrayList<T> items) {
        // Only the shown list changes. allItems keeps the constructor list, so the filter still
        // searches that list.
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the base filter to be used by default to filter {@link T} model items.
     * If getting more advanced use {@link #toSearchableString(T)}.
     */
    @Override
    public Filter getFilter() {
        // A new filter is created on every call.
        return new BaseItemAdapter2Filter(this);
    }

    public List<T> getSelectedItems() {
        return this.selectedItems;
    }

    public void setSelectedItems(List<T> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void selectItem(T item) {
        // Uses equals, so an item equal to one already selected is not added twice.
        if (!this.selectedItems.contains(item)) {
            this.selectedItems.add(item);
        }
    }

    public void deselectItem(T item) {
        if (this.selectedItems.contains(item)) {
            this.selectedItems.remove(item);
        }
    }

    public void addUnSelectedItem(T item) {
        // Uses equals, so an item equal to one already unselected is not added twice.
        if (!this.unSelectedItems.contains(item)) {
            this.unSelectedItems.add(item);
        }
    }

    public void removeUnSelectedItem(T item) {
        if (this.unSelectedItems.contains(item)) {
            this.unSelectedItems.remove(item);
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

    public List<T> getUnSelectedItems() {
        return this.unSelectedItems;
    }

    public void setUnSelectedItems(List<T> unSelectedItems) {
        this.unSelectedItems = unSelectedItems;
    }

    /**
     * The text whose first letter groups the item under a section header.
     */
    public String getSectionKey(T t) {
        return toSearchableString(t);
    }

    public String toSearchableString(T t) {
        // Default search text is toString. Override it to control what the filter matches.
        return t.toString();
    }
}
