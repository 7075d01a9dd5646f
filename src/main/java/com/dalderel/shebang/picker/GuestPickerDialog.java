/*
 * A picker dialog that lists users as guests, titled "Guests" unless setHeading changes the title.
 * setGuests stores the list that each load reads, and turns a null argument into an empty list. On
 * every start, the dialog shows the title and a progress state and runs a new GuestLoadTask. On
 * stop, it cancels that task.
 */
package com.dalderel.shebang.picker;

import com.dalderel.shebang.base.dialog.PickerFragment;
import com.dalderel.shebang.model.User;

import java.util.ArrayList;

public class GuestPickerDialog extends PickerFragment<User> {
	String title = "Guests";
	GuestLoadTask loadTask;
	ArrayList<User> guests;
	
	/**
     * Create a new instance of GuestPickerDialog.
     */
    public static GuestPickerDialog newInstance() {
    	GuestPickerDialog picker = new GuestPickerDialog();
    	picker.setStyle(1, 0);
    	return picker;
    }
    public void setGuests(ArrayList<User> guests){
    	if(guests != null){
    		this.guests = guests;
    	} else {
    		this.guests = new ArrayList<User>();
    	}
    }
    public void setHeading(String title){
    	this.title = title;
    }
    
    @Override
	public void onStart() {
		super.onStart();
		setTitle(title);
		hideContent();
		showProgress();
		loadTask = new GuestLoadTask(this);
		loadTask.execute();
	}

	@Override
	public void onStop() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onStop();
	}
}
