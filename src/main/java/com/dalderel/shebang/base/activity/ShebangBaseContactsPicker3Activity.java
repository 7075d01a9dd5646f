/*
 * Base screen for picking contacts from two collapsible lists with non-sticky section headers: one
 * list of T items and one of E items, each with its own adapter, SideIndex and side index layout.
 * Subclasses pass data in through the setters, which store the items, sort them in place and
 * attach adapters to the bound list views. Tapping a list header opens that list and collapses the
 * other. Once showSearchField registers the activity as a TextWatcher, each edit of the search
 * field filters both lists. Subclasses must supply onSectionSelected, applyFilter and the
 * onFilterComplete callback of Filter.FilterListener, which receives the all-contacts filter
 * results.
 */
package com.dalderel.shebang.base.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseItemAdapter2;
import com.dalderel.shebang.picker.SideIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class ShebangBaseContactsPicker3Activity<T,E> extends ShebangBaseActivity implements TextWatcher, Filter.FilterListener{


    //========================First List View Fields=========================//
    @BindView(R.id.listview)
    StickyListHeadersListView stickyListHeadersListViewShebang;

    /**
     * Wrapper around the first list; it is shown and hidden together with the list itself.
     */
    @BindView(R.id.listview_wraper)
    View listWrapperShebang;

    @BindView(R.id.first_list_header)
    View firstHeader;

    @BindView(R.id.sideIndex)
    LinearLayout sideIndex;
    //========================Second List View Fields=========================//

    @BindView(R.id.listview2)
    StickyListHeadersListView stickyListHeadersListViewAllContacts;

    @BindView(R.id.listview_wraper2)
    View listWrapperAllContacts;

    @BindView(R.id.second_list_header)
    View secondHeader;

    @BindView(R.id.sideIndex2)
    LinearLayout sideIndex2;

    //========================Common Fields=========================//

    @BindView(R.id.selectedIndex) TextView selectedIndexTextView;

    @BindView(R.id.cancel_button) TextView cancelTextView;

    @BindView(R.id.search_friends_field)
    EditText searchField;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;


    /**
     * Adapters are held here and also attached to their list views by the setters, so the getters
     * return whatever the list views display.
     */
    private BaseItemAdapter2<T> shebangAdapter;
    private BaseItemAdapter2<E> allContactsAdapter;

    /**
     * Lists are sorted in place by setShebangItems and setAllContactsItems, so the caller's own
     * list object is reordered as well.
     */
    private List<T> shebangItems; //needs sorting
    private List<E> allContactsItems; //needs sorting
    /**
     * Stored only through the setters; nothing in this class reads them except the getters.
     */
    SideIndex<T> shebangFilter;
    SideIndex<E> allContactsFilter;

    @OnClick(R.id.cancel_button) void onCancelButtonClicked() {
        cancelFilter(null);
    }

    /**
     * Toggles the first list, deciding by the list view's visibility rather than the wrapper's.
     * Opening it also collapses the second list and clears its indicator; closing it leaves the
     * second list alone, so both lists can end up collapsed.
     */
    @OnClick(R.id.first_list_header) void onFirstListHeaderClicked() {
        if(stickyListHeadersListViewShebang.getVisibility() == View.GONE) {
            //show first and hide second
            stickyListHeadersListViewShebang.setVisibility(View.VISIBLE);
            listWrapperShebang.setVisibility(View.VISIBLE);
            firstHeader.findViewById(R.id.group_indicator).setSelected(true);

            stickyListHeadersListViewAllContacts.setVisibility(View.GONE);
            listWrapperAllContacts.setVisibility(View.GONE);
            secondHeader.findViewById(R.id.group_indicator).setSelected(false);


        }
        else {
            //hide first
            listWrapperShebang.setVisibility(View.GONE);
            stickyListHeadersListViewShebang.setVisibility(View.GONE);
            firstHeader.findViewById(R.id.group_indicator).setSelected(false);
        }
    }

    /**
     * Mirror of the first header handler: opening the second list collapses the first, while
     * closing it leaves the first untouched.
     */
    @OnClick(R.id.second_list_header) void onSecondListHeaderClicked() {
        if(stickyListHeadersListViewAllContacts.getVisibility() == View.GONE) {

            //show second and hide first
            stickyListHeadersListViewAllContacts.setVisibility(View.VISIBLE);
            listWrapperAllContacts.setVisibility(View.VISIBLE);
            secondHeader.findViewById(R.id.group_indicator).setSelected(true);

            stickyListHeadersListViewShebang.setVisibility(View.GONE);
            listWrapperShebang.setVisibility(View.GONE);
            firstHeader.findViewById(R.id.group_indicator).setSelected(false);

        }
        else {
            //hide second since it's already shown
            listWrapperAllContacts.setVisibility(View.GONE);
            stickyListHeadersListViewAllContacts.setVisibility(View.GONE);
            secondHeader.findViewById(R.id.group_indicator).setSelected(false);
        }
    }

    /**
     * Runs from the base onCreate right after view binding, so the bound views are non-null here.
     * Only the first header's label is set; the second header keeps the text from the layout.
     */
    @Override protected void setupViews() {
        stickyListHeadersListViewShebang.setAreHeadersSticky(false);
        stickyListHeadersListViewAllContacts.setAreHeadersSticky(false);

        TextView textView = (TextView)firstHeader.findViewById(R.id.expandable_list_group_header);
        textView.setText("People on Shebang");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker_contacts_3;
    }


    /**
     * Adds nothing beyond the base onCreate, which inflates getLayoutId, binds views and calls
     * setupViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null list is skipped, so calling this before items are set does nothing.
     */
    protected void sortShebangItems(){
        if (shebangItems != null)
            Collections.sort(shebangItems, new SecondNameComparator(this));
    }

    protected void sortAllContactsItems() {
        if (allContactsItems != null)
            Collections.sort(allContactsItems, new FirstNameComparator(this));
    }

    protected void showTitle(String title) {
        setActivityTitleText(title);
    }

    /**
     * Clearing the text fires onTextChanged with an empty sequence once showSearchField has
     * registered the watcher, which resets both filters. The View argument is ignored; the cancel
     * button passes null.
     */
    public void cancelFilter(View v) {
        searchField.setText("");
    }

    /**
     * Each call adds the activity as one more watcher, so calling it twice would run onTextChanged
     * twice for every edit.
     */
    public void showSearchField() {
        searchField.addTextChangedListener(this);
        searchField.setVisibility(View.VISIBLE);
        cancelTextView.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        progressBarWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Hides lists, wrappers, headers, search field and cancel button, but not the progress bar,
     * side indexes or selected-index view; subclasses bring headers back with showFirstHeader and
     * showSecondHeader.
     */
    public void hideAllViews() {
        stickyListHeadersListViewShebang.setVisibility(View.GONE);
        stickyListHeadersListViewAllContacts.setVisibility(View.GONE);
        listWrapperShebang.setVisibility(View.GONE);
        listWrapperAllContacts.setVisibility(View.GONE);
        firstHeader.setVisibility(View.GONE);
        secondHeader.setVisibility(View.GONE);
        cancelTextView.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    public void showFirstHeader(){
        firstHeader.setVisibility(View.VISIBLE);
    }
    public void showSecondHeader(){
        secondHeader.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBarWrapper.setVisibility(View.GONE);
    }

    public StickyListHeadersListView getShebangListView() {
        return stickyListHeadersListViewShebang;
    }
    public StickyListHeadersListView getAllContactsListView(){
        return stickyListHeadersListViewAllContacts;
    }

    public BaseItemAdapter2<T> getShebangAdapter() {
        return shebangAdapter;
    }

    public BaseItemAdapter2<E> getAllContactsAdapter() {
        return allContactsAdapter;
    }

    public SideIndex<T> getShebangFilter() {return shebangFilter;}
    public SideIndex<E> getAllContactsFilter(){return allContactsFilter;}


    public LinearLayout getSideIndex() {
        return sideIndex;
    }
    public LinearLayout getSideIndex2(){return sideIndex2;}

    public TextView getSelectedIndexTextView() {return selectedIndexTextView;}

    public List<T> getShebangItems() {
        return shebangItems;
    }

    /**
     * Stores the list and sorts it immediately, so getShebangItems always returns the sorted order
     * from this call.
     */
    public void setShebangItems(ArrayList<T> shebangItems) {
        this.shebangItems = shebangItems;
        sortShebangItems();
    }

    public List<E> getAllContactsItems() {
        return allContactsItems;
    }

    public void setAllContactsItems(List<E> items) {
        this.allContactsItems = items;
        sortAllContactsItems();
    }

    /**
     * Setting a null adapter clears the list view as well.
     */
    public void setShebangAdapter(BaseItemAdapter2<T> adapter) {
        this.shebangAdapter = adapter;
        stickyListHeadersListViewShebang.setAdapter(adapter);
    }
    public void setAllContactsAdapter(BaseItemAdapter2<E> adapter){
        this.allContactsAdapter = adapter;
        stickyListHeadersListViewAllContacts.setAdapter(adapter);
    }


    public void setShebangFilter(SideIndex<T> filter) {
        this.shebangFilter = filter;
    }

    public void setAllContactsFilter(SideIndex<E> filter){this.allContactsFilter = filter;}

    /**
     * Default text for an E item is its toString; subclasses override it to return a display name.
     */
    public String getAllContactsItemText(E e){
        return e.toString();
    }

    public String getItemText(T t) {
        return t.toString();
    }

    /**
     * Called by subclasses' side index handling with the chosen section number.
     */
    public abstract void onSectionSelected(int section);

    /**
     * Runs the subclass's own filtering of the first list for non-empty search text.
     */
    public abstract void applyFilter();


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Each list is handled only when its adapter is set. For example, typing "a" turns the cancel
     * label blue, calls applyFilter and filters the all-contacts adapter by "a"; clearing the
     * field turns it black, resets the first adapter's filter with "" and filters the second by
     * "".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (getShebangAdapter() != null) {

            // Empty text resets the first list through its adapter's filter with a
            // FilterCompleteListener, instead of going through applyFilter.
            if (s.length() == 0) {
                cancelTextView.setTextColor(getResources().getColor(android.R.color.black));
                getShebangAdapter().getFilter().filter("", new FilterCompleteListener(this));
            }
            else {
                cancelTextView.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                applyFilter();
            }
        }

        // When only this adapter exists, non-empty text never turns the cancel label blue; it only
        // goes black on empty text.
        if (getAllContactsAdapter() != null) {
            if (s.length() == 0) {
                cancelTextView.setTextColor(getResources().getColor(android.R.color.black));
            }
            // Results arrive in this activity's onFilterComplete, which subclasses implement.
            getAllContactsAdapter().getFilter().filter(s, this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
