/*
 * OK-button handler for the support-failure dialog; it takes the fragment but keeps no reference
 * and acts on nothing.
 */
package app.obroro.ui;

import android.content.DialogInterface;

    public class FailureDialogListener implements DialogInterface.OnClickListener {

        public FailureDialogListener(OfferHistoryFragment fragment) {}

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // do nothing
        }
    }
