package app.obroro.ui;

import android.util.Log;
import android.view.View;

import java.net.HttpURLConnection;

import app.offerwall.sdk.R;
import app.offerwall.sdk.api.callback.ResponseCallback;

    public class SupportSendCallback implements ResponseCallback {

        public final OfferHistoryFragment fragment;

        public SupportSendCallback(OfferHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(int statusCode, Object data) {
            // Only HTTP 201 Created counts as sent. Any other success code leaves the progress bar
            // visible and shows no dialog; so does an answer after the fragment was detached.
            if (statusCode == HttpURLConnection.HTTP_CREATED && fragment.getContext() != null) {
                fragment.progressBar.setVisibility(View.INVISIBLE);
                OfferHistoryFragment.showResultDialog(fragment, fragment.getString(R.string.success));
            }
        }

        @Override
        public void onFailure(int statusCode, Object data) {
            if (fragment.getContext() != null) {
                fragment.progressBar.setVisibility(View.INVISIBLE);
                // The failure string selects the failure title and message in showResultDialog.
                OfferHistoryFragment.showResultDialog(fragment, fragment.getString(R.string.failure));
            }
            Log.d(fragment.logTag, "Message sending failed: onFailure()");
        }
    }
