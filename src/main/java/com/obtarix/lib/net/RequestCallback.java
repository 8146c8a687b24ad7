package com.obtarix.lib.net;

/**
 * Receives either the raw response string or an error message; the message may be empty.
 */
public interface RequestCallback {
    void onSuccess(String response);

    void onFailure(String error);
}
