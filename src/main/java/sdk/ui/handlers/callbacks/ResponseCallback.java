/*
 * A single-method generic callback, where T is the result type, such as ClaimResponse.
 */
package sdk.ui.handlers.callbacks;

/**
 * Receives the result of one of the SDK's background tasks, on the main thread.
 */
public interface ResponseCallback<T> {
    void onResponse(T response);
}
