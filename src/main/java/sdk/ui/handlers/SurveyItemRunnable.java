package sdk.ui.handlers;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixtarel.sdk.SurveysOfferWallActivity;
import com.ixtarel.sdk.entities.IxtarelSurvey;
import survey.ui.SurveyListAdapter;
import sdk.ui.res.Layout;

/**
 * Iterates over array of surveys and adds them to activity surveys list view
 * after specific delay
 */
public class SurveyItemRunnable implements Runnable {
    /**
     * Shows one survey per run and posts itself again until all count surveys are shown.
     */
    public final SurveysOfferWallActivity activity;
    public final IxtarelSurvey[] surveys;
    public final int count;
    public final Handler handler;
    public int index;

    public SurveyItemRunnable(SurveysOfferWallActivity activity, IxtarelSurvey[] surveys, int count, Handler handler) {
        this.activity = activity;
        this.surveys = surveys;
        this.count = count;
        this.handler = handler;
        index = 0;
    }

    @Override
    public void run() {
        try {
            // Each run hides the empty view, since another provider may have shown it.
            activity.noSurveysView.setVisibility(View.GONE);

            View view = activity.getLayoutInflater().inflate(Layout.surveys_list_item, null);
            SurveyListAdapter.SurveyViewHolder holder = new SurveyListAdapter.SurveyViewHolder(view);

            new SurveyListAdapter(activity.surveys, activity).bindSurvey(holder, surveys[index]);

            Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);

            activity.surveysList.addView(view);

            // animate only while the list has fewer than 7 items
            if (activity.surveysList.getChildCount() < 7) {
                view.startAnimation(animation);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // index advances whether or not the row was added, so a row that fails is skipped.
        index++;

        // Rows appear 400 ms apart, so 5 surveys take about 1.6 s after the first.
        if (index < count) {
            handler.postDelayed(this, 400);
        }
    }
}
