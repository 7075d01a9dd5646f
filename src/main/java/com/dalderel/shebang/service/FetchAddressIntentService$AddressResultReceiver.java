package com.dalderel.shebang.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Subclasses supply deliverAddress and receive only the joined address lines.
 */
public abstract class FetchAddressIntentService$AddressResultReceiver extends ResultReceiver {

    public FetchAddressIntentService$AddressResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {

        // Read the address string
        // or an error message sent from the intent service.
        String mAddressOutput = resultData.getString("com.dalderel.shebang.service.RESULT_DATA_KEY");

        // Deliver the address only if one was found.
        if (resultCode == 0) {
            // Any other code, including 1 for failure, is dropped, so the error text never reaches
            // deliverAddress.
            deliverAddress(mAddressOutput);
        }
    }

    abstract public void deliverAddress(String address);

}
