// Stand-in for MultiPicker's PickerException: the one checked exception of its stream helpers.
package com.kbeanie.multipicker.api.exceptions;

import java.io.IOException;

public class PickerException extends Exception {
    public PickerException(String message) {
        super(message);
    }

    public PickerException(IOException cause) {
        super(cause);
    }
}
