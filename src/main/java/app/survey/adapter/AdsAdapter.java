/*
 * Shows ad images from a list of AdsModel entries, one survey_item card each, and sends taps to
 * MainActivity with the tapped position and the ad's name. Binding pads each card by the parity of
 * its position. It uses the context saved when the holder was created for the dp conversions.
 */
package app.survey.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvono.timebuckssurveys.activities.MainActivity;
import com.torvono.timebuckssurveys.model.AdsModel;
import com.renmetra.surveys.R;

import java.util.List;

import util.UiUtils;

public class AdsAdapter extends RecyclerView.Adapter {

    /**
     * Cast to MainActivity on every tap, so it must be a MainActivity instance.
     */
    public OnAdClickListener listener;
    public List<AdsModel> ads;
    /**
     * Set from the parent in onCreateViewHolder and read when binding. RecyclerView creates a
     * holder before it binds it, so this is set by the time it is read.
     */
    public Context context;

    public AdsAdapter(OnAdClickListener listener, List<AdsModel> ads) {
        this.listener = listener;
        this.ads = ads;
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        AdViewHolder adViewHolder = (AdViewHolder) holder;

        // Even positions get 10 dp on the left and 5 on the right, and odd positions the reverse.
        // For example, position 3 gets 5 dp on the left and 10 on the right.
        if (position % 2 == 0) {
            adViewHolder.container.setPadding(UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), 5);
        } else {
            adViewHolder.container.setPadding(UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 10), 5);
        }

        adViewHolder.image.setImageResource(ads.get(position).getAdResource());

        // The lambda keeps the bound position, and the ad name is read from ads only when the card
        // is tapped.
        adViewHolder.container.setOnClickListener(view -> ((MainActivity) listener).onAdClicked(position, ads.get(position).getAdName()));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new AdViewHolder(View.inflate(context, R.layout.survey_item, null));
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;
        public ImageView image;

        public AdViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.main_Lay);
            image = itemView.findViewById(R.id.survey_iv);
        }

    }

    // Marker for the click target; clicks are dispatched to MainActivity
    public interface OnAdClickListener {
    }
}
