/*
 * Positive-button handler for the success dialog that returns the user from the support form to
 * the history list.
 */
package app.obroro.ui;

import android.content.DialogInterface;
import android.view.View;

    public class SuccessDialogListener implements DialogInterface.OnClickListener {

        public final OfferHistoryFragment fragment;

        public SuccessDialogListener(OfferHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Reverses the container swap done by the missing-credit click handler.
            fragment.supportContainer.setVisibility(View.GONE);
            fragment.offerHistoryContainer.setVisibility(View.VISIBLE);
        }
    }
