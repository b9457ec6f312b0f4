/*
 * Immutable pair of a billing response code and a message, where only code 0 counts as success;
 * for example, code 1 makes isFailure true and prints as "IabResult: <message> (response: 1)".
 */
package com.mirerix.bsevencasinoslotbonus.util;

public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
