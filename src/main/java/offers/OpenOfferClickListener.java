/*
 * Opens the dialog's offer in an external viewer through an ACTION_VIEW intent, then dismisses the
 * dialog. Before parsing, it appends the user's second sub id, when one is set, and an origin tag
 * to the offer URL.
 */
package offers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import sdk.ui.handlers.SdkConfig;

public class OpenOfferClickListener implements View.OnClickListener {
    public final OfferDetailDialog dialog;

    public OpenOfferClickListener(OfferDetailDialog dialog){
        this.dialog = dialog;
    }

    public void onClick(View v){
        Intent urlIntent = new Intent(Intent.ACTION_VIEW);
        String offer_url = this.dialog.offer.getOffer_url();
        if (!TextUtils.isEmpty(SdkConfig.getInstance().getUserSubID2())) {
            // Parameters are added with "&", so the offer URL is expected to already carry a
            // query. For example, "...?id=7" with sub id "abc" becomes
            // "...?id=7&subId2=abc&og=sdk-offerwall".
            offer_url = offer_url.concat("&subId2=" + SdkConfig.getInstance().getUserSubID2());
        }
        offer_url = offer_url.concat("&og=sdk-offerwall");
        urlIntent.setData(Uri.parse(offer_url));
        this.dialog.activity.startActivity(urlIntent);
        // Dismissal comes after startActivity, so the dialog closes only once the intent has been
        // handed off.
        this.dialog.dismiss();
    }
}
