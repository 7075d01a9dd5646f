/*
 * Collects a store's name, address and optional link from three bound text fields and, when the
 * create menu item is tapped, packs them into a JSON object and starts an AddStoreRequest behind a
 * progress dialog. The base activity drives setup through getLayoutId and setupViews, and view
 * binding fills the fields before the menu handler reads them.
 */
package com.dalderel.shebang.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.utils.DialogFactory;
import com.dalderel.shebang.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStoreActivity extends ShebangBaseActivity {

    @BindView(R.id.create_store_name) EditText storeName;
    @BindView(R.id.create_store_address) EditText storeAddress;
    @BindView(R.id.create_store_link) EditText storeLink;

    /**
     * Holds the request started from the menu; each valid create tap replaces it with a new
     * request.
     */
    AddStoreRequest storeTask;

    @Override
    protected void setupViews()
    {
        setActivityTitle(R.string.title_add_store);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_add_store;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.add_store, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.create:

                // Name and address are required and are checked in that order, so with both empty
                // only the name prompt appears and no request is sent.
                if (storeName.getText().length() == 0)
                {
                    Toast.makeText(this,"Please provide store name...", Toast.LENGTH_LONG).show();
                }
                else if (storeAddress.getText().length() == 0)
                {
                    Toast.makeText(this,"Please provide store address...", Toast.LENGTH_LONG).show();
                }
                else
                {
                    JSONObject store = new JSONObject();


                    try
                    {
                        store.put("name", storeName.getText().toString());
                        store.put("address", storeAddress.getText().toString());

                        // The link is optional; an empty field leaves the store_url key out of the
                        // JSON entirely instead of sending an empty string.
                        if (!storeLink.getText().toString().isEmpty())
                        {
                            store.put("store_url", storeLink.getText().toString());
                        }

                    }
                    catch (JSONException e)
                    {
                        // A failed put is only logged, and the request below still goes out with
                        // whatever keys were added before the failure.
                        Logger.logException(e,true);
                    }

                    showDialog(DialogFactory.progressDialog(this,"Adding Store").build());

                    storeTask = new AddStoreRequest(this,this,store);

                    storeTask.execute();

                }

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the create item as handled, including when validation stopped with
        // a toast.
        return true;
    }
}
