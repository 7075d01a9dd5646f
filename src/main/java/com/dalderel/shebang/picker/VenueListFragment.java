/*
 * Venue picker built on PickerFragment that holds the venues and the selection listener. It starts
 * a LoadVenuesTask whenever its view is created or reloadVenues is called. It cancels pending load
 * and delete tasks when the view is destroyed.
 */
package com.dalderel.shebang.picker;

import android.os.Bundle;
import android.view.View;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.dialog.PickerFragment;
import com.dalderel.shebang.model.Venue;

import java.util.ArrayList;
import java.util.List;

public class VenueListFragment extends PickerFragment<Venue> {

    LoadVenuesTask loadTask;
    DeleteVenueTask deleteTask;
    public List<Venue> venues = new ArrayList<Venue>();
    VenueSelectionListener selectionListener;
    /**
     * When true, LoadVenuesTask adds long-click delete handlers to both lists.
     */
    boolean editable;

    public static VenueListFragment newInstance(VenueSelectionListener listener, ArrayList<Venue> venues, boolean editable) {
        VenueListFragment f = new VenueListFragment();
        f.setStyle(1, 0);
        f.selectionListener = listener;
        f.setItems(venues);
        f.editable = editable;
        return f;
    }

    public void reloadVenues(ArrayList<Venue> venues){
        // A running load is cancelled first, so its onPostExecute does not rebuild the lists after
        // the new load.
        if (loadTask != null){
            loadTask.cancel(true);
        }
        setItems(venues);
        loadTask = new LoadVenuesTask(this);
        loadTask.execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.Venues));
        loadTask = new LoadVenuesTask(this);
        loadTask.execute();
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public String getLabel(Venue item) {
        return item.getTitle();
    }
}
