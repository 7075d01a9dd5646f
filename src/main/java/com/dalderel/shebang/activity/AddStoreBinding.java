/*
 * Binds the add-store screen's name, address and link text inputs to fields of the activity by
 * view id, and clears them again on unbind. Each lookup is required, so a missing id fails in the
 * constructor. The layout must already exist when the binding is built.
 */
package com.dalderel.shebang.activity;

import android.widget.EditText;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class AddStoreBinding<T extends AddStoreActivity> extends BaseActivityUnbinder<T> {

    public AddStoreBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.storeName = finder.findRequiredViewAsType(source, R.id.create_store_name, "field 'storeName'", EditText.class);
        target.storeAddress = finder.findRequiredViewAsType(source, R.id.create_store_address, "field 'storeAddress'", EditText.class);
        target.storeLink = finder.findRequiredViewAsType(source, R.id.create_store_link, "field 'storeLink'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() runs, so the fields below can still be
        // cleared whatever the base class does with its own reference.
        AddStoreActivity target = (AddStoreActivity) activity;
        super.unbind();
        target.storeName = null;
        target.storeAddress = null;
        target.storeLink = null;
    }
}
