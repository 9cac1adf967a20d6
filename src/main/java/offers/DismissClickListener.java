/*
 * Closes the offer detail dialog when its header close button is tapped. The dialog is not
 * cancelable, so this button and the open button are its ways to close.
 */
package offers;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final OfferDetailDialog dialog;

    public DismissClickListener(OfferDetailDialog dialog){
        this.dialog = dialog;
    }
    public void onClick(View v){
        this.dialog.dismiss();
    }
}
