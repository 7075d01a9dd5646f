/*
 * Base picker that shows items in an expandable list grouped by first character, plus a plain list
 * for search results. setItems sorts the items and builds a section map and header list in order,
 * for use by the expandable adapter passed to setAdapter. Typing in the search field switches from
 * the expandable list to the plain list and filters it, and clearing the text switches back.
 */
package com.dalderel.shebang.base.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseExpandableItemAdapter;
import com.dalderel.shebang.base.adapter.BaseItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ShebangBasePickerActivity<T> extends ShebangBaseActivity implements TextWatcher{

    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.expandable_list)
    ExpandableListView expListView;
    @BindView(R.id.cancel_button) TextView cancelTextView;
    @BindView(R.id.search_friends_field) EditText searchField;
    @BindView(R.id.progress_bar_wrapper) View progressBarWrapper;

    /**
     * Keys are the first character of getItemText as one-character strings; LinkedHashMap keeps
     * sections in the order they are first met.
     */
    private Map<String, List<T>> itemsBySection; // grouped by section
    private List<String> sectionHeaders; //groups headers of sections
    private BaseExpandableItemAdapter<T> adapter;
    private BaseItemAdapter<T> filterableAdapter;
    private ArrayList<T> items;

    @OnClick(R.id.cancel_button) void onCancelButtonClicked() {
        cancelFilter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the layout supplies the toolbar, since getSupportActionBar is used without a
        // null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Sorts the caller's list in place, then groups it. For example, sorted texts "Anna", "Ben",
     * "Bob" give headers ["A", "B"] with A→[Anna] and B→[Ben, Bob]. Keys are case-sensitive, so
     * "a" and "A" form separate sections. An item whose text is empty makes charAt(0) throw, and a
     * null list leaves the earlier grouping unchanged.
     */
    protected void groupItemsBySection(){
        if (items != null){
            itemsBySection = new LinkedHashMap<String, List<T>>();
            Collections.sort(items, new PickerNameComparator(this));
            sectionHeaders = new ArrayList<String>();
            for(T w:items){
                if (!itemsBySection.containsKey(""+getItemText(w).charAt(0))){
                    itemsBySection.put(""+getItemText(w).charAt(0), new ArrayList<T>());
                    sectionHeaders.add(""+getItemText(w).charAt(0));
                }

                itemsBySection.get(""+getItemText(w).charAt(0)).add(w);
            }
        }
    }

    protected void showTitle(String title) {
        setActivityTitleText(title);
    }

    /**
     * Setting empty text triggers onTextChanged, which restores the expandable list. The View
     * argument is ignored.
     */
    public void cancelFilter(View v) {
        searchField.setText("");

    }

    public void showProgress() {
        progressBarWrapper.setVisibility(View.VISIBLE);
    }

    public void hideAllViews() {
        expListView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        cancelTextView.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    public void showExpandableList() {
        expListView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressBarWrapper.setVisibility(View.GONE);
    }

    public ExpandableListView getExpListView() {
        return expListView;
    }

    public List<String> getSectionHeaders() {
        return sectionHeaders;
    }

    public Map<String, List<T>> getItemsBySection() {
        return itemsBySection;
    }

    /**
     * Regrouping happens on every call, so the section map and headers always reflect the latest
     * list.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
        groupItemsBySection();
    }

    public BaseExpandableItemAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseExpandableItemAdapter<T> adapter) {
        this.adapter = adapter;
        expListView.setAdapter(adapter);
    }

    public String getItemText(T t) {
        return t.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * For example, typing "b" shows the plain list, hides the expandable list, turns the cancel
     * label blue and filters by "b"; clearing the field restores the expandable list and black
     * label. Nothing happens while filterableAdapter is null.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (filterableAdapter != null) {

            if (s.length() == 0) {
                listView.setVisibility(View.GONE);
                expListView.setVisibility(View.VISIBLE);
                cancelTextView.setTextColor(getResources().getColor(android.R.color.black));
            }
            else {
                // The label color changes only when the plain list first becomes visible, not on
                // every keystroke.
                if (listView.getVisibility() != View.VISIBLE) {
                    listView.setVisibility(View.VISIBLE);
                    cancelTextView.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                }

                if (expListView.getVisibility() != View.GONE) {
                    expListView.setVisibility(View.GONE);
                }

                filterableAdapter.getFilter().filter(s);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {}
}
