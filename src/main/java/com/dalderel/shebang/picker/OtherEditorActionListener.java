/*
 * Finishes typed dress-code entry. On a matching editor action, it reports the typed text as both
 * the name and the value with the other flag true, hides the soft keyboard, and dismisses the
 * picker.
 */
package com.dalderel.shebang.picker;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

class OtherEditorActionListener implements TextView.OnEditorActionListener {
	final DressCodeAdapter adapter;
	final EditText editText;
	
	OtherEditorActionListener(DressCodeAdapter adapter, EditText editText){
		this.adapter = adapter;
		this.editText = editText;
	}
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
		// Any other action returns false, which leaves the event to the default editor handling.
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
			adapter.dialog.callback.onSelected(editText.getText().toString(), editText.getText().toString(), true);
		    
			// The keyboard is hidden through the edit field's window token, and this is done
			// before the dialog is dismissed.
			InputMethodManager inputManager = (InputMethodManager)adapter.dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
		    
		    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		    
		    adapter.dialog.dismiss();
		    handled = true;
		}
		return handled;
	}

}
