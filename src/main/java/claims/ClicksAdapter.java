/*
 * Lists the user's offer clicks. Each row shows the first offer's title, description and reward,
 * plus the click time in UTC. A click that can still be claimed and has no claim yet gets a
 * missing-points button, whose MissingPointsClickListener passes the click to the host. Every
 * other click shows a localized claim status instead. The host is kept only for that listener, and
 * the resources supply the status strings. Only the last row shows the missing-points message.
 */
package claims;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.entities.IxtarelClick;
import com.ixtarel.sdk.entities.IxtarelOffer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import sdk.ui.handlers.SdkConfig;
import sdk.ui.res.Id;
import sdk.ui.res.Layout;
import sdk.ui.res.Strings;

public class ClicksAdapter extends RecyclerView.Adapter {

    public IxtarelClick[] clicks;
    /**
     * Must be a SupportActivity when a button is tapped, because MissingPointsClickListener casts
     * it to that type.
     */
    public ClicksAdapterHost host;

    /**
     * Supplies the translated status strings chosen in onBindViewHolder.
     */
    public final Resources resources;

    public ClicksAdapter(IxtarelClick[] clicks, ClicksAdapterHost host, Resources resources) {
        this.clicks = clicks;
        this.resources = resources;
        this.host = host;

    }

    @Override
    public int getItemCount() {
        return this.clicks.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ClickViewHolder clickViewHolder = (ClickViewHolder) holder;
        try {
            IxtarelClick click = this.clicks[position];
            // A click with no offers throws here. The catch then leaves the recycled row partly
            // filled from its previous item.
            IxtarelOffer offer = this.clicks[position].getOffer()[0];
            clickViewHolder.title.setText(offer.getTitle());
            clickViewHolder.description.setText(offer.getDescription());
            clickViewHolder.reward.setText("+" + String.valueOf(offer.getVirtual_currency_value()));

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The click date arrives as a string of epoch milliseconds. A non-numeric value throws
            // NumberFormatException here, and that skips the status and message setup below.
            Date date = new Date(Long.parseLong(click.getDate()));
            String clickDate = format.format(date);
            clickViewHolder.date.setText(clickDate);
            // Claimable clicks without a claim yet offer the missing points button, others show their status
            if(click.isClaimeable() && TextUtils.equals(click.getClaimStatus(), "claim-not-available")) {
                // The button's background is tinted with the configured error color on every bind
                // before the button is made visible.
                clickViewHolder.missingPointsButton.getBackground().setTint(SdkConfig.getInstance().themeError);
                clickViewHolder.missingPointsButton.setVisibility(View.VISIBLE);
                clickViewHolder.missingPointsButton.setOnClickListener(new MissingPointsClickListener(this, click));
                // A recycled row may have shown an earlier click's status.
                clickViewHolder.claimStatus.setVisibility(View.GONE);
            }else{
                clickViewHolder.missingPointsButton.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from opening the claim flow for a
                // click it no longer shows.
                clickViewHolder.missingPointsButton.setOnClickListener(null);
                // Stays empty for any status not matched below, so the status view is shown with
                // no text. For example, a click that is not claimable but has
                // "claim-not-available" ends up here blank.
                String claimStatus = "";
                if(TextUtils.equals("credited", click.getClaimStatus())){
                    claimStatus = this.resources.getString(Strings.credited);
                }else if(TextUtils.equals("approved", click.getClaimStatus())){
                    claimStatus = this.resources.getString(Strings.approved);
                }else if(TextUtils.equals("rejected_by_advertiser", click.getClaimStatus())){
                    claimStatus = this.resources.getString(Strings.rejected_by_advertiser);
                }else if(TextUtils.equals("pending", click.getClaimStatus())){
                    claimStatus = this.resources.getString(Strings.pending_claim);
                }else if(TextUtils.equals("approved", click.getClaimStatus())){
                    claimStatus = this.resources.getString(Strings.approved);
                }else if(TextUtils.equals("deny", click.getClaimStatus())){
                    claimStatus = this.resources.getString(Strings.deny);
                }
                clickViewHolder.claimStatus.setText(claimStatus);
                clickViewHolder.claimStatus.setTextColor(SdkConfig.getInstance().themeBackgroundAccent);
                clickViewHolder.claimStatus.setVisibility(View.VISIBLE);
            }
            // Only the final row, at position length minus 1, shows the message; with three clicks
            // that is position 2. Every other row hides it explicitly because rows are reused.
            if(position == this.clicks.length - 1){
                clickViewHolder.missingPointsMessage.setVisibility(View.VISIBLE);
            }else{
                clickViewHolder.missingPointsMessage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(Layout.support_clicks_list_item, parent, false);

        return new ClickViewHolder(view);
    }

    /**
     * Marker type for the adapter's host. It declares no methods, so MissingPointsClickListener
     * casts the host to SupportActivity to use it.
     */
    public interface ClicksAdapterHost {
    }

    /**
     * Caches the row's views by id once, when the row is inflated, so binding does no lookups.
     */
    public static class ClickViewHolder extends RecyclerView.ViewHolder {
        public View itemView,missingPointsMessage;
        public TextView date, title, description, reward, missingPointsButton,claimStatus;

        public ClickViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.date = itemView.findViewById(Id.click_date);
            this.title = itemView.findViewById(Id.offer_title);
            this.description = itemView.findViewById(Id.offer_description);
            this.reward = itemView.findViewById(Id.offer_reward);
            this.missingPointsButton = itemView.findViewById(Id.missing_points_button);
            this.claimStatus = itemView.findViewById(Id.claim_Status);
            this.missingPointsMessage = itemView.findViewById(Id.missing_points_message);
        }
    }
}
