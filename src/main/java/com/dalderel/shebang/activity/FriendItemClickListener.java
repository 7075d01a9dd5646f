/*
 * Handles a tap on a friend row by flipping its check mark and updating the picker adapter's
 * selection, taking the mark's visibility as the row's current state. Users in the adapter's
 * pending items, the friends matched to already-selected guests, are tracked by un-selection:
 * checking one removes it from the unselected set and unchecking adds it. Any other user is
 * selected or deselected directly.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsFetcher fetcher;

    FriendItemClickListener(FriendsFetcher friendsFetcher) {
        fetcher = friendsFetcher;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImageView imageView = (ImageView) view.findViewById(R.id.check_mark_picker_item);
        // The position indexes the adapter that FriendsFetcher.onSuccess installs on the list.
        User user = (User) fetcher.picker.getShebangAdapter().getItem(position);
        Logger.debug("OnItemClickListener", "fullname "  +  user.getDisplayName());
        if (imageView.getVisibility() == View.INVISIBLE) {
            imageView.setVisibility(View.VISIBLE);
            Logger.debug("OnItemClickListener", "VISIBLE");
            // Re-checking a pending user undoes an earlier uncheck rather than selecting it again.
            if (fetcher.picker.getShebangAdapter().getPendingItems().contains(user)) {
                Logger.debug("OnItemClickListener", "getAlreadySelectedItems contains");
                Logger.debug("OnItemClickListener", "removeUnSelectedItem");
                fetcher.picker.getShebangAdapter().removeUnSelectedItem(user);
            } else {
                Logger.debug("OnItemClickListener", "getAlreadySelectedItems does not contain");
                Logger.debug("OnItemClickListener", "addSelectedItem");
                fetcher.picker.getShebangAdapter().selectItem(user);
            }
        } else {
            Logger.debug("OnItemClickListener", "INVISIBLE");
            imageView.setVisibility(View.INVISIBLE);
            // Unchecking a pending user records an un-selection; unchecking any other user removes
            // its selection.
            if (fetcher.picker.getShebangAdapter().getPendingItems().contains(user)) {
                Logger.debug("OnItemClickListener", "getAlreadySelectedItems contains");
                Logger.debug("OnItemClickListener", "addUnSelectedItem");
                fetcher.picker.getShebangAdapter().addUnSelectedItem(user);
            } else {
                Logger.debug("OnItemClickListener", "getAlreadySelectedItems  does not contain");
                Logger.debug("OnItemClickListener", "removeSelectedItem");
                fetcher.picker.getShebangAdapter().deselectItem(user);
            }
        }
    }
}
