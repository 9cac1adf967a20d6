/*
 * Lists surveys in a RecyclerView, one row per element of the given list, which is held by
 * reference so its current contents decide the rows. Each bind fills in the reward, currency,
 * length, completed count and star score, and tints the reward icon, top panel and stars with the
 * configured theme color. It also sets a row click that opens a SurveyDetailDialog for that
 * survey. That click casts the stored listener to SurveysOfferWallActivity, so the listener passed
 * in must be that activity.
 */
package survey.ui;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtarel.sdk.SurveysOfferWallActivity;
import com.ixtarel.sdk.entities.IxtarelSurvey;

import java.util.ArrayList;

import sdk.ui.handlers.SdkConfig;
import sdk.ui.resources.Drawable;
import sdk.ui.resources.Id;
import sdk.ui.resources.Layout;

public class SurveyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<IxtarelSurvey> surveys;
    public SurveyClickListener listener;

    public SurveyListAdapter(ArrayList<IxtarelSurvey> surveys, SurveyClickListener sl) {
        this.surveys = surveys;
        this.listener = sl;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater =
                LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(Layout.surveys_list_item, viewGroup, false);
        return new SurveyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return surveys.size();
    }

    @SuppressLint("SetTextI18n")
    public void bindSurvey(final SurveyViewHolder holder, final IxtarelSurvey survey) {

        // Tints the icon image itself at full theme opacity.
        holder.rewardIcon.setColorFilter(SdkConfig.getInstance().themeColor, PorterDuff.Mode.SRC_ATOP);
        // Keeps the theme's red, green and blue but sets alpha to 50 of 255, roughly 20 percent
        // opaque, for the icon background and the top panel.
        holder.rewardIcon.getBackground().setTint(ColorUtils.setAlphaComponent(SdkConfig.getInstance().themeColor, 50));
        holder.topPanel.setBackgroundColor(ColorUtils.setAlphaComponent(SdkConfig.getInstance().themeColor, 50));



        // Same formats as the detail dialog: 3.0 shows as 3.00 in the default locale and a count
        // of 8 as (8).
        holder.rewardValue.setText(String.format("%.2f", survey.getVirtual_currency_value()));
        holder.rewardCoin.setText(survey.getVirtual_currency());
        holder.duration.setText(survey.getLoi() + " min");
        holder.completedCount.setText(String.format("(%d)", survey.getCount()));
        // A recycled row starts from five empty stars. Falls through on purpose: a score of n
        // fills stars 1 to n
        holder.star1.setImageResource(Drawable.surveys_star_empty);
        holder.star2.setImageResource(Drawable.surveys_star_empty);
        holder.star3.setImageResource(Drawable.surveys_star_empty);
        holder.star4.setImageResource(Drawable.surveys_star_empty);
        holder.star5.setImageResource(Drawable.surveys_star_empty);
        int score = survey.getScore();
        // Scores outside 1 to 5 leave all five stars empty.
        switch (score) {
            case 5:
                holder.star5.setImageResource(Drawable.ic_star);
            case 4:
                holder.star4.setImageResource(Drawable.ic_star);
            case 3:
                holder.star3.setImageResource(Drawable.ic_star);
            case 2:
                holder.star2.setImageResource(Drawable.ic_star);
            case 1:
                holder.star1.setImageResource(Drawable.ic_star);
            default:
                break;
        }

        // All five stars take the theme tint, whether filled or empty.
        holder.star1.setColorFilter(SdkConfig.getInstance().themeColor, PorterDuff.Mode.SRC_ATOP);
        holder.star2.setColorFilter(SdkConfig.getInstance().themeColor, PorterDuff.Mode.SRC_ATOP);
        holder.star3.setColorFilter(SdkConfig.getInstance().themeColor, PorterDuff.Mode.SRC_ATOP);
        holder.star4.setColorFilter(SdkConfig.getInstance().themeColor, PorterDuff.Mode.SRC_ATOP);
        holder.star5.setColorFilter(SdkConfig.getInstance().themeColor, PorterDuff.Mode.SRC_ATOP);

        // A new listener on each bind captures this row's survey and replaces the one left by an
        // earlier bind of the reused view.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener doubles as the activity that hosts the dialog, and each tap builds
                // a new dialog.
                SurveysOfferWallActivity activity = (SurveysOfferWallActivity) listener;
                new SurveyDetailDialog(survey, activity).show();
            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IxtarelSurvey current = surveys.get(i);
        bindSurvey((SurveyViewHolder) viewHolder, current);
    }


    /**
     * Static, unlike the answer holder, because it only looks up views and needs nothing from the
     * adapter.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public View topPanel;
        public ImageView rewardIcon;
        public TextView rewardValue;
        public TextView rewardCoin;
        public TextView duration;
        public TextView completedCount;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public ImageView star4;
        public ImageView star5;


        public SurveyViewHolder(View v) {
            super(v);
            // The whole row view is the click target that bindSurvey sets.
            root = v;
            topPanel = v.findViewById(Id.survey_top_panel);
            rewardIcon = v.findViewById(Id.survey_reward_icon);
            rewardValue = v.findViewById(Id.survey_reward_value);
            rewardCoin = v.findViewById(Id.survey_reward_coin);
            duration = v.findViewById(Id.survey_duration);
            star1 = v.findViewById(Id.survey_star_1);
            star2 = v.findViewById(Id.survey_star_2);
            star3 = v.findViewById(Id.survey_star_3);
            star4 = v.findViewById(Id.survey_star_4);
            star5 = v.findViewById(Id.survey_star_5);
            completedCount = v.findViewById(Id.survey_completed_count);
        }
    }

    /**
     * Declares no methods; the adapter only keeps it and casts it to the activity when a row is
     * tapped.
     */
    public interface SurveyClickListener {
    }
}
