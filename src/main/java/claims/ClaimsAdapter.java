/*
 * Shows a list of claims in a RecyclerView, one row per array element. The RecyclerView calls
 * onCreateViewHolder to inflate a row and wrap its views in a ClaimViewHolder, then calls
 * onBindViewHolder to fill that row from the claim at the position and the claim's first offer.
 * The claims array is held by reference and read on every count and bind, so a change to it shows
 * only after the RecyclerView is notified.
 */
package claims;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.entities.IxtarelClaim;
import com.ixtarel.sdk.entities.IxtarelOffer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import sdk.ui.res.Id;
import sdk.ui.res.Layout;

public class ClaimsAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null, because getItemCount reads its length directly.
     */
    public IxtarelClaim[] claims;

    public ClaimsAdapter(IxtarelClaim[] claims) {
        this.claims = claims;
    }

    @Override
    public int getItemCount() {
        return this.claims.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ClaimViewHolder claimViewHolder = (ClaimViewHolder) holder;
        try {
            IxtarelClaim claim = this.claims[position];
            // Only the first offer is shown. A claim with no offers throws here, and the empty
            // catch below leaves a recycled row with the text it had before.
            IxtarelOffer offer = this.claims[position].getOffer()[0];
            claimViewHolder.title.setText(offer.getTitle());
            claimViewHolder.description.setText(offer.getDescription());
            claimViewHolder.reward.setText("+" + String.valueOf(offer.getVirtual_currency_value()));

            // The format is fixed to UTC, so the shown time is the same on every device time zone.
            // The Date constructor reads the sent date as milliseconds since the epoch.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date(claim.getSent_date());
            String clickDate = format.format(date);
            claimViewHolder.clickDate.setText(clickDate);
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(Layout.support_claim_list_item, parent, false);

        return new ClaimViewHolder(view);
    }

    /**
     * Finds the row's views once, when the row is inflated, so each bind only sets text on fields
     * that are already cached.
     */
    public static class ClaimViewHolder extends RecyclerView.ViewHolder {
        public View itemView, bottomPanel;
        public TextView clickDate, title, description, reward;

        public ClaimViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.clickDate = itemView.findViewById(Id.click_date);
            this.title = itemView.findViewById(Id.offer_title);
            this.description = itemView.findViewById(Id.offer_description);
            this.reward = itemView.findViewById(Id.offer_reward);
            this.bottomPanel = itemView.findViewById(Id.bottom_panel);
        }
    }
}
