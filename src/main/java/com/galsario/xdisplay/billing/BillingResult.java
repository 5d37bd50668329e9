package com.galsario.xdisplay.billing;

import com.galsario.xdisplay.billing.BillingConstants.BillingResponseCode;

/**
 * Outcome of a billing call: a BillingResponseCode, given by its ordinal, and a message that also
 * names the code.
 */
public class BillingResult {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message + " (response: " + BillingResponseCode.fromIndex(response) + ")";
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BillingResponseCode.RESULT_OK.ordinal();
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message;
    }
}
