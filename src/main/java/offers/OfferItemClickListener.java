/*
 * Opens the detail dialog for the offer whose row was tapped. The host is cast to
 * OfferWallActivity to parent the dialog. The position is fixed when the row is bound, and the
 * offer is read from the adapter's current array at tap time.
 */
package offers;

import android.view.View;

import com.ixtarel.sdk.OfferWallActivity;
import com.ixtarel.sdk.entities.IxtarelOffer;

public class OfferItemClickListener implements View.OnClickListener {

    public final OffersAdapter adapter;
    public final int position;

    public OfferItemClickListener(OffersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        OfferWallActivity activity = (OfferWallActivity) adapter.host;
        IxtarelOffer offer = adapter.offers[this.position];
        new OfferDetailDialog(offer, activity).show();
    }
}
