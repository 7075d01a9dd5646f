/*
 * Handles a tap on a row of the all-contacts list. It returns the tapped User to whoever started
 * the picker activity, as a result extra named "user", and finishes that activity. It then toggles
 * the row's check mark and the adapter's selection for the same item. ItemClickInstaller attaches
 * it once the contacts are loaded.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalderel.shebang.R;

import java.io.Serializable;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ItemClickInstaller installer;


    ContactItemClickListener(ItemClickInstaller p_)
    {
        installer = p_;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent data = new Intent();
        // The adapter item is cast to Serializable, so at runtime the User object must be
        // serializable for this cast to succeed.
        data.putExtra("user", (Serializable) installer.task.picker.getAllContactsAdapter().getItem(position));
        installer.task.picker.setResult(Activity.RESULT_OK, data);
        installer.task.picker.finish();

        ImageView checkMark = (ImageView) view.findViewById(R.id.check_mark_picker_item);
        // The check mark's visibility decides the direction. Invisible selects the item; visible
        // or gone deselects it.
        if (checkMark.getVisibility() == View.INVISIBLE) {
            checkMark.setVisibility(View.VISIBLE);
            installer.task.picker.getAllContactsAdapter().selectItem(installer.task.picker.getAllContactsAdapter().getItem(position));
        } else {
            checkMark.setVisibility(View.INVISIBLE);
            installer.task.picker.getAllContactsAdapter().deselectItem(installer.task.picker.getAllContactsAdapter().getItem(position));
        }

    }

}
