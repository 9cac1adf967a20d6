/*
 * Shows pending claims in a RecyclerView, one row per array element. onCreateViewHolder inflates a
 * row and caches its views in a PendingClaimViewHolder. onBindViewHolder then fills the row with
 * the first offer's title, description and reward, and with the pending date formatted in UTC. The
 * array is held by reference and read on every count and bind, so the RecyclerView must be
 * notified when it changes.
 */
package claims;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.entities.IxtarelOffer;
import com.ixtarel.sdk.entities.IxtarelPendingClaim;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import sdk.ui.res.Id;
import sdk.ui.res.Layout;

public class PendingClaimsAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null, because getItemCount reads its length without a check.
     */
    public IxtarelPendingClaim[] pendingClaims;

    public PendingClaimsAdapter(IxtarelPendingClaim[] pendingClaims) {
        this.pendingClaims = pendingClaims;
    }

    @Override
    public int getItemCount() {
        return this.pendingClaims.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PendingClaimViewHolder pendingClaimViewHolder = (PendingClaimViewHolder) holder;
        try {
            IxtarelPendingClaim pendingClaim = this.pendingClaims[position];
            // Only the first offer is used. An empty offer array throws here, and the catch below
            // leaves the reused row showing its earlier values.
            IxtarelOffer offer = this.pendingClaims[position].getOffer()[0];
            pendingClaimViewHolder.title.setText(offer.getTitle());
            pendingClaimViewHolder.description.setText(offer.getDescription());
            // String.valueOf gives the reward in the number type's own text form, with a plus sign
            // in front.
            pendingClaimViewHolder.reward.setText("+" + String.valueOf(offer.getVirtual_currency_value()));

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The pending date is read as epoch milliseconds, and the format is pinned to UTC so
            // the text does not change with the device time zone.
            Date date = new Date(pendingClaim.getPending_date());
            String clickDate = format.format(date);
            pendingClaimViewHolder.date.setText(clickDate);
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(Layout.support_pending_claim_list_item, parent, false);

        return new PendingClaimViewHolder(view);
    }

    /**
     * Holds the row's views, found once by id at inflation. The date view reuses the click_date id
     * from the claim layouts.
     */
    public static class PendingClaimViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView date, title, description, reward;

        public PendingClaimViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.date = itemView.findViewById(Id.click_date);
            this.title = itemView.findViewById(Id.offer_title);
            this.description = itemView.findViewById(Id.offer_description);
            this.reward = itemView.findViewById(Id.offer_reward);
        }
    }
}
