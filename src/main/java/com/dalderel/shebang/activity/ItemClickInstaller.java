/*
 * Runnable posted to the UI thread by LoadContactsTask that attaches a ContactItemClickListener to
 * the all-contacts list view.
 */
package com.dalderel.shebang.activity;

class ItemClickInstaller implements Runnable {

    final LoadContactsTask task;

    ItemClickInstaller(LoadContactsTask p_
    ) {
        super();
        task = p_;
    }

    @Override
    public void run() {
        task.picker.getAllContactsListView().setOnItemClickListener(new ContactItemClickListener(this));
    }

}
