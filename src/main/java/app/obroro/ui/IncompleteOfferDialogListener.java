/*
 * Button handler for the incomplete-offer dialog; it takes the fragment, keeps no reference, and
 * does nothing when clicked.
 */
package app.obroro.ui;

import android.content.DialogInterface;

    public class IncompleteOfferDialogListener implements DialogInterface.OnClickListener {

        public IncompleteOfferDialogListener(OfferHistoryFragment fragment) {}

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // do nothing
        }
    }
