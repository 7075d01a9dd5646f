/*
 * Shows the gift stores of the event in the "event" extra as an expandable list grouped by
 * initial. setupViews finds the views and starts a LoadStoresTask, and onDestroy cancels it so it
 * stops with the screen. The package-private methods give the task the lists, the progress and
 * empty views, and the list's adapter. setStores rebuilds groups and children together, so each
 * initial appears once in groups and maps to its stores.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.ExpandableEventPickerAdapter;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gift stores of the event passed as the "event" extra, for its guests to see: grouped under
 * the first letter of their names, in name order.
 */
public class StoresActivity extends ShebangBaseActivity {

    Event event;
    ExpandableListView expandableList;
    View progress;
    View emptyState;
    final List<String> groups = new ArrayList<>();
    /**
     * LinkedHashMap keeps the initials in the order they are added, the same order as groups.
     */
    final Map<String, List<Store>> children = new LinkedHashMap<>();
    LoadStoresTask loadTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stores;
    }

    @Override
    protected void setupViews() {
        setActivityTitle(R.string.Stores);
        event = (Event) getIntent().getSerializableExtra("event");
        expandableList = (ExpandableListView) findViewById(R.id.expandable_list);
        progress = findViewById(R.id.progress_bar_wrapper);
        emptyState = findViewById(R.id.empty_text_view);
        loadTask = new LoadStoresTask(this);
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroy();
    }

    /**
     * Sorts the stores by name and puts each under its first letter.
     */
    void setStores(List<Store> stores) {
        // The copy is sorted, so the caller's list keeps its own order.
        List<Store> sorted = new ArrayList<>(stores);
        Collections.sort(sorted, new Comparator<Store>() {
            @Override
            public int compare(Store first, Store second) {
                // Case is ignored, so "apple" sorts before "Banana", which in turn sorts before
                // "cafe".
                return first.getName().compareToIgnoreCase(second.getName());
            }
        });
        // Both are emptied first, so a second call replaces the groups instead of adding to them.
        groups.clear();
        children.clear();
        for (Store store : sorted) {
            // The initial is uppercased, so "apple" and "Avenue" share group "A".
            String key = store.getName().substring(0, 1).toUpperCase();
            if (!children.containsKey(key)) {
                groups.add(key);
                children.put(key, new ArrayList<Store>());
            }
            children.get(key).add(store);
        }
    }

    List<String> getGroups() {
        return groups;
    }

    Map<String, List<Store>> getChildren() {
        return children;
    }

    ExpandableListView getExpandableList() {
        return expandableList;
    }

    void setAdapter(ExpandableEventPickerAdapter adapter) {
        expandableList.setAdapter(adapter);
    }

    void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    void hideEmptyState() {
        emptyState.setVisibility(View.GONE);
    }

    /**
     * Says so when the event has no stores.
     */
    void updateEmptyState() {
        // This reads the groups, so it reflects the stores only once setStores has run.
        emptyState.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
