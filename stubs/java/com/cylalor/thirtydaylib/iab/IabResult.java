/*
 * Stand-in for the in-app billing helper's IabResult (the app's billing helper and the Play billing service it
 * binds are not here): a billing response code and its message; 0 is success.
 */
package com.cylalor.thirtydaylib.iab;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // The message is kept as given; the sample helper's IabResult appends a description of the
        // response to it.
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
