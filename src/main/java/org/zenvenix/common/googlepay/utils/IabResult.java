package org.zenvenix.common.googlepay.utils;

/**
 * Outcome of a billing operation: a response code (0 is success) and a message that names it.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // The code is appended, e.g. "Setup successful. (response: 0)".
        mMessage = message + " (response: " + response + ")";
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public String getMessage() {
        return mMessage;
    }
}
