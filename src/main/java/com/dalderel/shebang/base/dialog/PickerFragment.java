/*
 * Builds a searchable picker dialog over a list of items. onCreateView inflates the layout and
 * finds the views; every view method needs it to have run first. setItems sorts the items by label
 * and groups them into sections keyed by the first character, which an expandable-list adapter can
 * read through the getters. Once showSearch registers the fragment as a text watcher, typing swaps
 * the sectioned list for a flat list and filters its adapter, and emptying the field swaps back.
 * Subclasses change how items are labelled by overriding getLabel.
 */
package com.dalderel.shebang.base.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseExpandableItemAdapter;
import com.dalderel.shebang.base.adapter.BaseItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PickerFragment<T> extends DialogFragment implements TextWatcher {

    /**
     * Set in onCreateView; the title methods look the header up through it.
     */
    View rootView;
    /**
     * First characters of labels in sorted order; null until groupItems runs.
     */
    private List<String> sectionKeys;
    /**
     * Maps each section key to its items; a LinkedHashMap, so iteration follows insertion order.
     */
    private Map<String, List<T>> sectionMap;

    private ExpandableListView expandableList;
    private ListView listView;

    private ArrayList<T> items;

    private View progressWrapper;

    private BaseExpandableItemAdapter<T> expandableAdapter;

    private BaseItemAdapter<T> listAdapter;

    private EditText searchField;

    private TextView cancelButton;

    /**
     * Read only by setTitle, which hides the header after setting its text when this is false.
     */
    boolean showTitle = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_picker, container, false);
        expandableList = (ExpandableListView) rootView.findViewById(R.id.expandable_list);
        listView = (ListView) rootView.findViewById(R.id.list);
        progressWrapper = rootView.findViewById(R.id.progress_bar_wrapper);

        searchField = (EditText) rootView.findViewById(R.id.search_friends_field);
        cancelButton = (TextView) rootView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new ClearSearchListener(this));

        return rootView;
    }

    /**
     * Example: labels "Bob", "Anna", "Ben" sort to Anna, Ben, Bob, giving keys ["A", "B"] with A
     * mapped to [Anna] and B to [Ben, Bob]. Keys are case-sensitive, so "ann" lands under "a",
     * apart from "A". Every label needs at least one character, because charAt(0) reads it.
     */
    protected void groupItems() {
        // A null list becomes an empty one, so both section structures come out empty, not null.
        if (items == null)
            items = new ArrayList<T>();
        sectionMap = new LinkedHashMap<String, List<T>>();

        // Sorting first keeps the keys and each section's items in label order; the list passed to
        // setItems is sorted in place.
        Collections.sort(items, new LabelComparator(this));

        sectionKeys = new ArrayList<String>();
        for (T item : items) {
            if (!sectionMap.containsKey(getLabel(item).charAt(0) + "")) {

                sectionMap.put(getLabel(item).charAt(0) + "", new ArrayList<T>());
                sectionKeys.add(getLabel(item).charAt(0) + "");

            }
            sectionMap.get(getLabel(item).charAt(0) + "").add(item);
        }

    }

    public void setTitle(String title) {
        TextView tv = (TextView) rootView.findViewById(R.id.shebang_header_title);
        tv.setText(title);
        if (!showTitle) {
            tv.setVisibility(View.GONE);
        }
    }

    public void hideTitle() {
        TextView tv = (TextView) rootView.findViewById(R.id.shebang_header_title);
        tv.setVisibility(View.GONE);
    }

    /**
     * Once showSearch has registered the watcher, setting empty text makes onTextChanged restore
     * the sectioned list.
     */
    public void clearSearch(View view) {
        searchField.setText("");
    }

    /**
     * Each call registers the fragment again, so repeated calls make onTextChanged run once per
     * registration.
     */
    public void showSearch() {
        searchField.addTextChangedListener(this);
        searchField.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        progressWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the progress wrapper untouched, so it pairs with showProgress while loading.
     */
    public void hideContent() {
        expandableList.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    public void showExpandableList() {
        expandableList.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressWrapper.setVisibility(View.GONE);
    }

    public ExpandableListView getExpandableList() {
        return expandableList;
    }

    public ListView getListView() {
        return listView;
    }

    public List<String> getSectionKeys() {
        return sectionKeys;
    }

    public Map<String, List<T>> getSectionMap() {
        return sectionMap;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * Regrouping happens here, but no adapter is told of the change.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
        groupItems();
    }

    public BaseExpandableItemAdapter<T> getExpandableAdapter() {
        return expandableAdapter;
    }

    /**
     * Needs onCreateView to have run, because it sets the adapter on the found view.
     */
    public void setExpandableAdapter(BaseExpandableItemAdapter<T> expandableAdapter) {
        this.expandableAdapter = expandableAdapter;
        expandableList.setAdapter(expandableAdapter);
    }

    public BaseItemAdapter<T> getListAdapter() {
        return listAdapter;
    }

    public void setListAdapter(BaseItemAdapter<T> listAdapter) {
        this.listAdapter = listAdapter;
        listView.setAdapter(listAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // With no flat-list adapter set, typing changes nothing on screen.
        if (listAdapter != null) {

            // Empty text returns to the sectioned list and resets the cancel button to black.
            if (s.length() == 0) {
                listView.setVisibility(View.GONE);
                expandableList.setVisibility(View.VISIBLE);
                cancelButton.setTextColor(getResources().getColor(android.R.color.black));
            } else {

                // The colour changes only when the flat list first becomes visible, so later
                // keystrokes skip it.
                if (listView.getVisibility() != View.VISIBLE) {
                    listView.setVisibility(View.VISIBLE);
                    cancelButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                }


                if (expandableList.getVisibility() != View.GONE)
                    expandableList.setVisibility(View.GONE);

                // Runs on every non-empty change; the adapter's Filter applies the query,
                // asynchronously as Android filters do.
                listAdapter.getFilter().filter(s);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Used both for sorting and for the first-character section keys.
     */
    public String getLabel(T item) {
        return item.toString();
    }
}
