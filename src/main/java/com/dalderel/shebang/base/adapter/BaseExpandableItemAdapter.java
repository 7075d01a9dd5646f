package com.dalderel.shebang.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class is used to store all the items grouped by a selected criterion and display them into a ListView.
 */
public abstract class BaseExpandableItemAdapter<T> extends BaseExpandableListAdapter implements Filterable {

    // allChildren will always contain all the data unless it's explicitly changed by clearing/adding new one
    Map<String, List<T>> allChildren;

    /**
     * Starts as the same map as allChildren. Filtering replaces the reference rather than the
     * contents.
     */
    Map<String, List<T>> filteredChildren;

    // allGroups will always contain all the data unless it's explicitly changed by clearing/adding new one
    List<String> allGroups;

    List<String> filteredGroups;
    private Context context;
    LayoutInflater inflater;

    // adapter selected
    private List<T> selectedItems = new ArrayList<>();
    /**
     * Like selectedItems, this is replaced by reference in the setter.
     */
    private List<T> pendingItems = new ArrayList<>();

    private List<T> cachedItems = new ArrayList<>();

    public BaseExpandableItemAdapter(Activity context, List<String> groups, Map<String, List<T>> childrenMap) {
        this.allChildren = childrenMap;
        this.allGroups = groups;

        // The filtered fields alias the full data until a filter runs, so clearAll then also
        // empties allChildren and allGroups.
        this.filteredChildren = this.allChildren;
        this.filteredGroups = this.allGroups;

        this.context = context;
        // Takes an Activity because the inflater comes from it.
        this.inflater = context.getLayoutInflater();
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        // The group name is resolved first and then looked up in the filtered map; a name missing
        // from the map gives a NullPointerException.
        return this.filteredChildren.get(this.filteredGroups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child's position within its group.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int i) {
        return this.filteredChildren.get(this.filteredGroups.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return getGroupName(i);
    }

    public String getGroupName(int i) {
        return this.filteredGroups.get(i);
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups.
        return this.filteredGroups == null ? 0 : this.filteredGroups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    protected Context getContext() {
        return this.context;
    }

    protected LayoutInflater getInflater() {
        return this.inflater;
    }

    public List<T> getSelectedItems() {
        return this.selectedItems;
    }

    public void setSelectedItems(List<T> selectedItems) {
        this.selectedItems = selectedItems;
    }
    public void selectChild(int groupPosition, int childPosition) {
        // Uses equals, so an item equal to one already selected is not added twice.
        if (!this.selectedItems.contains(getChild(groupPosition, childPosition))) {
            this.selectedItems.add(getChild(groupPosition, childPosition));
        }
    }

    public void deselectChild(int groupPosition, int childPosition) {
        if (this.selectedItems.contains(getChild(groupPosition, childPosition))) {
            this.selectedItems.remove(getChild(groupPosition, childPosition));
        }
    }

    public void removeItem(T item){
        // Removes only the first occurrence, searching groups in filtered order. A group left
        // empty stays listed.
        for(String group : filteredGroups){
            if(filteredChildren.get(group).remove(item))
                break;
        }
        notifyDataSetChanged();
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

    public void clearAll(){
        // Clears the filtered collections in place, which are the full data if no filter has run.
        this.filteredChildren.clear();
        this.filteredGroups.clear();
        notifyDataSetChanged();
    }

    public String toSearchableString(T t) {
        // Default search text is toString. Override it to control what the filter matches.
        return t.toString();
    }

    /**
     * Returns the base filter to be used by default to filter {@link T} model items.
     * If getting more advanced use {@link #toSearchableString(T)}.
     */
    @Override
    public Filter getFilter() {
        // A new filter is created on every call.
        return new BaseExpandableItemFilter(this);
    }

}
