/*
 * Takes a finished pending-claims fetch to the SupportActivity's screen. The progress is hidden, a
 * new adapter is kept on the activity and set on offersRecyclerView, the list is animated, and the
 * empty view is shown when there are no claims.
 */
package sdk.ui.handlers;

import android.view.View;

import com.ixtarel.sdk.SupportActivity;
import com.ixtarel.sdk.entities.IxtarelPendingClaim;
import sdk.ui.handlers.callbacks.ResponseCallback;
import claims.PendingClaimsAdapter;

/**
 * Fills the pending claims list when a pending claims fetch finishes.
 */
public class PendingClaimsResponseListener implements ResponseCallback<IxtarelPendingClaim[]> {
    public final SupportActivity activity;

    public PendingClaimsResponseListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(IxtarelPendingClaim[] pendingClaims) {
        SupportActivity.hideProgress(activity);

        activity.pendingClaimsAdapter = new PendingClaimsAdapter(pendingClaims);

        activity.offersRecyclerView.setAdapter(activity.pendingClaimsAdapter);
        SupportActivity.animateRecyclerView(activity, activity.offersRecyclerView);

        // FetchPendingClaimsTask never hands null, so reading length does not throw for its
        // results. An empty array still gets an adapter first, which clears the old list.
        if (pendingClaims.length == 0) {
            activity.noOffersView.setVisibility(View.VISIBLE);
        }
    }
}
