// Stand-in for the Facebook SDK's FacebookRequestError: why a Graph request failed.
package com.facebook;

public class FacebookRequestError {
    private final int httpStatus;
    private final int errorCode;
    private final String errorType;
    private final String errorMessage;

    FacebookRequestError(int httpStatus, int errorCode, String errorType, String errorMessage) {
        this.httpStatus = httpStatus;
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    /**
     * The message to show.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // Unlike the Facebook SDK's toString, this omits subErrorCode between errorCode and
        // errorType.
        return "{HttpStatus: " + httpStatus + ", errorCode: " + errorCode + ", errorType: " + errorType
                + ", errorMessage: " + errorMessage + "}";
    }
}
