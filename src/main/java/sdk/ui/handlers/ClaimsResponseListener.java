/*
 * Takes the claims list that FetchClaimsTask delivers and first hides the progress. It puts the
 * claims into a new adapter on the activity's recycler view, runs the list animation, and shows
 * the empty-state view when no claims arrived.
 */
package sdk.ui.handlers;

import android.view.View;

import com.ixtarel.sdk.SupportActivity;
import com.ixtarel.sdk.entities.IxtarelClaim;
import sdk.ui.handlers.callbacks.ResponseCallback;
import claims.ClaimsAdapter;

public class ClaimsResponseListener implements ResponseCallback<IxtarelClaim[]> {
    public final SupportActivity activity;

    public ClaimsResponseListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(IxtarelClaim[] claims) {
        SupportActivity.hideProgress(activity);

        activity.historyAdapter = new ClaimsAdapter(claims);

        activity.offersRecyclerView.setAdapter(activity.historyAdapter);
        SupportActivity.animateRecyclerView(activity, activity.offersRecyclerView);

        // Coming from FetchClaimsTask, claims is never null, since that task falls back to an
        // empty array. This listener only shows the empty view and never hides it again.
        if (claims.length == 0) {
            activity.noOffersView.setVisibility(View.VISIBLE);
        }
    }
}
