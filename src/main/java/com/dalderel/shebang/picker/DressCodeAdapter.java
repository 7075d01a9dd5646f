/*
 * Supplies the rows of the dress-code picker, one row per DressCode constant. Each row is a newly
 * inflated TextView with a fixed label and a click listener. The listener sends the choice to the
 * owning DressCodePickerFragment's callback and dismisses it. The OTHER row is the exception. Once
 * OtherClickListener sets otherEditable and invalidates the data, that position is rebuilt as an
 * EditText, and its editor action reports typed text instead.
 */
package com.dalderel.shebang.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dalderel.shebang.R;

import java.util.ArrayList;

class DressCodeAdapter extends BaseAdapter {
	LayoutInflater inflater;
	/**
	 * The click listeners read this list by row position, so it needs an entry for every position
	 * up to getCount() minus one.
	 */
	ArrayList<String> dressCodes;
	final DressCodePickerFragment dialog;
	/**
	 * Controls whether the OTHER row is drawn as a plain label or as an edit field. It starts
	 * false, and only OtherClickListener sets it, to true.
	 */
	boolean otherEditable = false;

	public DressCodeAdapter(DressCodePickerFragment dialog, Context context) {
		this.dialog = dialog;
		inflater = LayoutInflater.from(context);
		dressCodes = new ArrayList<String>();
		dressCodes.add("formal");
		dressCodes.add("semi_formal");
		dressCodes.add("casual");
		dressCodes.add("costume");
		dressCodes.add("beach_wear");
		dressCodes.add("other");
	}

	
	@Override
	public int getCount() {
		// The row count follows the enum, not the dressCodes list, so both must be kept the same
		// length.
		return DressCode.values().length;
	}

	public DressCode getDressCode(int position){
		return DressCode.values()[position];
	}
	
	@Override
	public Object getItem(int position) {
		return getDressCode(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// convertView is ignored, so each call inflates a new view and attaches a new listener
		// that gets this position for its dressCodes lookup.
		switch(DressCode.values()[position]){
		case BEACH_WEAR:
			TextView textView = (TextView) inflater.inflate(R.layout.dresscode_textview_item, parent, false);
			textView.setText("Beach Wear");
			textView.setOnClickListener(new BeachWearClickListener(this, textView, position));
			view = textView;
			break;
		case CASUAL:
			textView = (TextView) inflater.inflate(R.layout.dresscode_textview_item, parent, false);
			textView.setText("Casual");
			textView.setOnClickListener(new CasualClickListener(this, textView, position));
			view = textView;
			break;
		case COSTUME:
			textView = (TextView) inflater.inflate(R.layout.dresscode_textview_item, parent, false);
			textView.setText("Costume");
			textView.setOnClickListener(new CostumeClickListener(this, textView, position));
			view = textView;
			break;
		case FORMAL:
			textView = (TextView) inflater.inflate(R.layout.dresscode_textview_item, parent, false);
			textView.setText("Formal");
			textView.setOnClickListener(new FormalClickListener(this, textView, position));
			view = textView;
			break;
		case SEMI_FORMAL:
			textView = (TextView) inflater.inflate(R.layout.dresscode_textview_item, parent, false);
			textView.setText("Semi Formal");
			textView.setOnClickListener(new SemiFormalClickListener(this, textView, position));
			view = textView;
			break;
			
		case OTHER:
			// After OtherClickListener sets the flag and invalidates the list, this branch builds
			// the edit field and requests focus so typing can start right away.
			if(otherEditable){
				final EditText editText = (EditText) inflater.inflate(R.layout.dresscode_other_item, parent, false);
				editText.setOnEditorActionListener(new OtherEditorActionListener(this, editText));
				editText.requestFocus();
				view = editText;
			} else {
				textView = (TextView) inflater.inflate(R.layout.dresscode_textview_item, parent, false);
				textView.setText("Other");
				textView.setOnClickListener(new OtherClickListener(this));
				view = textView;
			}
		}
		return view;
	}

	
}
