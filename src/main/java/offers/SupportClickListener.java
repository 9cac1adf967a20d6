/*
 * Handles a tap on the support button shown under the last offer card. It casts the adapter's host
 * to OfferWallActivity and passes it to SupportActivity.start.
 */
package offers;

import android.view.View;

import com.ixtarel.sdk.OfferWallActivity;
import com.ixtarel.sdk.SupportActivity;

public class SupportClickListener implements View.OnClickListener {

    public final OffersAdapter adapter;

    public SupportClickListener(OffersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        OfferWallActivity activity = (OfferWallActivity) adapter.host;
        SupportActivity.start(activity);
    }
}
