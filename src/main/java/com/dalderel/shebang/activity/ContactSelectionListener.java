/*
 * Handles taps on the all-contacts list by toggling the tapped row's check mark and updating the
 * picker adapter's selection sets to match. The adapter is looked up through the setup runnable's
 * task on every tap rather than being captured, so it only has to exist by the time the user taps.
 * Rows in the adapter's pending items (the guests chosen earlier) are tracked as un-selections,
 * while other rows are tracked as new selections.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

class ContactSelectionListener implements AdapterView.OnItemClickListener {

    final ContactsListSetupRunnable runnable;

    ContactSelectionListener(ContactsListSetupRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ImageView ctv = (ImageView) view.findViewById(R.id.check_mark_picker_item);



        // The position indexes the adapter directly, so the list must not add header rows that
        // would shift positions.
        final User item = (User) runnable.task.picker.getAllContactsAdapter().getItem(position);

        Logger.log("OnItemClickListener", "fullname" + " " + item.getDisplayName());

        // The check mark's visibility is the only record of the row's current state; a hidden mark
        // means the tap is selecting the row.
        if (ctv.getVisibility() == View.INVISIBLE) {
            ctv.setVisibility(View.VISIBLE);

        Logger.log("OnItemClickListener", "VISIBLE");
            // A pending item is one chosen before this screen opened, so checking it again only
            // cancels an earlier un-selection rather than adding a new selection.
            if (runnable.task.picker.getAllContactsAdapter().getPendingItems().contains(item)) {
                Logger.log("OnItemClickListener", "getAlreadySelectedItems contains");
                Logger.log("OnItemClickListener", "removeUnSelectedItem");
                runnable.task.picker.getAllContactsAdapter().removeUnSelectedItem(item);
            } else {
                Logger.log("OnItemClickListener", "getAlreadySelectedItems does not contain");
                Logger.log("OnItemClickListener", "addSelectedItem");
                runnable.task.picker.getAllContactsAdapter().selectItem(item);
            }

        } else{

            Logger.log("OnItemClickListener", "INVISIBLE");
            ctv.setVisibility(View.INVISIBLE);
            // Unchecking a pending item records it as un-selected, while unchecking a newly picked
            // contact just drops it from the new selections.
            if (runnable.task.picker.getAllContactsAdapter().getPendingItems().contains(item)) {

                Logger.log("OnItemClickListener","getAlreadySelectedItems contains");
                Logger.log("OnItemClickListener","addUnSelectedItem");
                runnable.task.picker.getAllContactsAdapter().addUnSelectedItem(item);
            } else {
                Logger.log("OnItemClickListener","getAlreadySelectedItems  does not contain");
                Logger.log("OnItemClickListener","removeSelectedItem");
                runnable.task.picker.getAllContactsAdapter().deselectItem(item);
            }
        }


    }


}
