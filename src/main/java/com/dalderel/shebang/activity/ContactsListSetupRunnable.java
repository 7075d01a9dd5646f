/*
 * Runs on the UI thread to attach the contact-selection listener to the all-contacts list once the
 * contacts load task has filled the picker's items.
 */
package com.dalderel.shebang.activity;

class ContactsListSetupRunnable implements Runnable {

        final ContactsLoadTask task;

        ContactsListSetupRunnable(ContactsLoadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // The listener keeps this runnable, not the adapter, so it reaches the current adapter
            // through the task each time a row is tapped.
            task.picker.getAllContactsListView().setOnItemClickListener(new ContactSelectionListener(this));

        }
}
