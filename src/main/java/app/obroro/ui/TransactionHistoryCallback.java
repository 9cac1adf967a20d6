/*
 * Receives the transaction-history result for OfferHistoryFragment and updates its list, empty
 * message and progress bar. Success with items installs a TransactionAdapter. Success with no
 * items shows the empty view. Failure only hides the progress bar.
 */
package app.obroro.ui;

import android.util.Log;
import android.view.View;

import com.adscendmedia.sdk.rest.model.Transaction;

import java.util.List;

import app.offerwall.sdk.api.callback.ResponseCallback;

    public class TransactionHistoryCallback implements ResponseCallback {

        public final OfferHistoryFragment fragment;

        public TransactionHistoryCallback(OfferHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(int statusCode, Object data) {

            // A null context means the fragment is no longer attached, so the result is dropped
            // and its views are left untouched.
            if (fragment.getContext() != null) {
                List<Transaction> transactions = (List<Transaction>) data;
                // A null list and an empty list are treated alike: the list is hidden and the
                // empty message is shown.
                if (transactions != null && transactions.size() > 0) {
                    fragment.historyList.setAdapter(fragment.new TransactionAdapter(fragment.getContext(), 0, transactions));
                } else {
                    fragment.historyList.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                fragment.progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onFailure(int statusCode, Object data) {
            Log.d(fragment.logTag, "loadTransactionHistory onFailure()");
            // On failure, the list and empty view are left as they were, so neither rows nor the
            // empty message appear.
            if (fragment.getContext() != null) {
                fragment.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }
