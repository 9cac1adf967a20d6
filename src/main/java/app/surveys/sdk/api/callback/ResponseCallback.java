/*
 * Both methods take untyped data, which each receiver casts to what its request returns.
 */
package app.surveys.sdk.api.callback;

/**
 * Hears the answer to a survey wall request: the HTTP status and the answer's data, or 0 and the
 * error when no answer came.
 */
public interface ResponseCallback {
    void onSuccess(int statusCode, Object data);

    void onFailure(int statusCode, Object data);
}
