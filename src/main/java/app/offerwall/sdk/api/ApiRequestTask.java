/*
 * A Runnable that makes a blocking call and posts the result back. Hand it to a background
 * executor or thread, with a Handler for the thread that should hear the answer. Every outcome,
 * including exceptions, reaches the callback through that handler.
 */
package app.offerwall.sdk.api;

import android.os.Handler;

import java.io.IOException;
import java.util.List;

import com.adscendmedia.sdk.rest.model.Transaction;

import app.offerwall.sdk.api.callback.ResponseCallback;
import retrofit2.Response;

/**
 * Loads the user's transaction history on the thread that runs it and hands the result to the
 * callback on the handler's thread.
 */
public class ApiRequestTask implements Runnable {

    public final ApiClient apiClient;
    public final String publisherId;
    public final String adwallId;
    public final String subId;
    public final Handler handler;
    public final ResponseCallback callback;

    public ApiRequestTask(ApiClient apiClient, String publisherId, String adwallId, String subId,
                          Handler handler, ResponseCallback callback) {
        this.apiClient = apiClient;
        this.publisherId = publisherId;
        this.adwallId = adwallId;
        this.subId = subId;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // execute() blocks until the server answers, so run() must not run on the main thread.
            Response<List<Transaction>> response = apiClient.service.getTransactions(publisherId, adwallId, subId).execute();
            if (response.isSuccessful()) {
                // The response is effectively final, so the posted lambda can read it later on the
                // handler's thread.
                handler.post(() -> callback.onSuccess(response.code(), response.body()));
            } else {
                handler.post(() -> callback.onFailure(response.code(), response.message()));
            }
        } catch (IOException | RuntimeException e) {
            handler.post(() -> callback.onFailure(0, e));
        }
    }
}
