/*
 * Opens the survey's offer URL in a view intent from the dialog's activity, appending the promo
 * code when one is set plus a fixed origin parameter; nothing happens when the URL is empty.
 */
package survey.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import sdk.ui.handlers.SdkConfig;

public class OfferUrlClickListener implements View.OnClickListener {

    public final SurveyDetailDialog dialog;

    public OfferUrlClickListener(SurveyDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.survey.getOffer_url())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String offerUrlWithParameters = dialog.survey.getOffer_url();
            if (!TextUtils.isEmpty(SdkConfig.getInstance().getPromoCode())) {
                // Parameters are appended with "&", so they join an existing query string: a URL
                // ending "?id=7" becomes "?id=7&subId2=CODE&og=sdk-surveywall".
                offerUrlWithParameters += "&subId2=" + SdkConfig.getInstance().getPromoCode();
            }
            offerUrlWithParameters += "&og=sdk-surveywall";
            intent.setData(Uri.parse(offerUrlWithParameters));
            dialog.activity.startActivity(intent);
        }
    }
}
