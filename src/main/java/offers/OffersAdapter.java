/*
 * Lists offers in a RecyclerView, one card per array element. Each bind loads the offer image
 * through Picasso, sets the title, description and rounded reward, and tints the reward button
 * with the accent. A tap on the card goes to OfferItemClickListener, which opens
 * OfferDetailDialog. Only the last card shows a support button, wired to SupportClickListener.
 * Both listeners cast the host to OfferWallActivity, and the context is used only to read the
 * padding dimension.
 */
package offers;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.entities.IxtarelOffer;

import sdk.ui.handlers.SdkConfig;
import sdk.ui.res.Dimen;
import sdk.ui.res.Id;
import sdk.ui.res.Layout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class OffersAdapter extends RecyclerView.Adapter {

    /**
     * Read by index at bind time and again when a card is tapped, so it must stay non-null and in
     * step with what the list shows.
     */
    public IxtarelOffer[] offers;
    /**
     * Must be an OfferWallActivity, because both click listeners cast it to that type.
     */
    public OffersAdapterHost host;
    public final Context context;

    public OffersAdapter(IxtarelOffer[] offers, OffersAdapterHost host, Context context) {
        this.offers = offers;
        this.host = host;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.offers.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        try {
            // The first card gets extra padding
            if (position == 0) {
                // The dimension resource is converted to whole pixels by truncation, and the same
                // value is used on all four sides.
                int padding = (int) context.getResources().getDimension(Dimen.default_offer_card_padding);
                offerViewHolder.itemView.setPadding(padding, padding, padding, padding);
            }

            // Each bind starts a new Picasso request into the same ImageView, and Picasso replaces
            // any earlier request still pending for that view.
            RequestCreator img = Picasso.get().load(offers[position].getImg_url());
            img.transform(new RoundedCornersTransformation(4, 0));
            // Card images are decoded at 100 by 100, smaller than the 256 by 256 used in the
            // detail dialog.
            img.resize(100, 100);
            img.centerCrop(Gravity.CENTER);
            img.into(offerViewHolder.image, null);
            offerViewHolder.title.setText(offers[position].getTitle());
            offerViewHolder.description.setText(offers[position].getDescription());
            // %.0f rounds to a whole number; for example, 7.5 with currency "points" shows "8
            // points".
            offerViewHolder.reward.setText(String.format("%.0f %s", offers[position].getVirtual_currency_value(), offers[position].getVirtual_currency()));
            // A new listener is made on every bind, so a recycled card always opens the offer for
            // its current position.
            offerViewHolder.itemView.setOnClickListener(new OfferItemClickListener(this, position));
            offerViewHolder.rewardButton.getBackground().setTint(SdkConfig.getInstance().themeBackgroundAccent);
            // Only the last item shows the support button; a recycled row hides it again
            if (position == this.offers.length - 1) {
                offerViewHolder.supportButton.setOnClickListener(new SupportClickListener(this));
                offerViewHolder.supportButton.setVisibility(View.VISIBLE);
            } else {
                offerViewHolder.supportButton.setOnClickListener(null);
                offerViewHolder.supportButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(Layout.offers_list_item, parent, false);

        return new OfferViewHolder(view);
    }

    /**
     * Marker type for the host. It has no methods, and the click listeners cast it to
     * OfferWallActivity.
     */
    public interface OffersAdapterHost {
    }

    /**
     * Caches each card's views by id once, at inflation, for reuse on every bind.
     */
    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        public View itemView, rewardButton, supportButton;
        public ImageView image;
        public TextView title, description, reward;

        public OfferViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.image = itemView.findViewById(Id.offer_image);
            this.title = itemView.findViewById(Id.offer_title);
            this.description = itemView.findViewById(Id.offer_description);
            this.reward = itemView.findViewById(Id.offer_koins_reward);
            this.rewardButton = itemView.findViewById(Id.offer_reward_button);
            this.supportButton = itemView.findViewById(Id.offers_support_button);
        }
    }
}
