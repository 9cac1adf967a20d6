/*
 * Handles one provider's surveys. It counts the provider as finished and hides the progress once
 * every provider has answered. It then adds the surveys to the activity's list one row at a time
 * through SurveyItemRunnable, starting at once. If a provider returns nothing and the list is
 * still empty, the empty-state view is shown.
 */
package sdk.ui.handlers;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.ixtarel.sdk.SurveysOfferWallActivity;
import com.ixtarel.sdk.entities.IxtarelSurvey;
import com.ixtarel.sdk.entities.IxtarelSurveysProvider;
import sdk.ui.handlers.callbacks.ResponseCallback;

public class SurveysByProviderListener implements ResponseCallback<IxtarelSurvey[]> {
    public final SurveysOfferWallActivity activity;
    public final IxtarelSurveysProvider provider;

    public SurveysByProviderListener(SurveysOfferWallActivity activity, IxtarelSurveysProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public void onResponse(IxtarelSurvey[] surveys) {
        // Every response counts toward providersFinished, empty or not, so the progress still
        // hides when the last provider answers.
        activity.providersFinished++;

        // Finished providers are counted before the surveys are checked, so an empty or failed
        // result still counts toward hiding the progress.
        if (activity.providersFinished >= activity.providerCount) {
            activity.hideProgress();
        }

        Log.d("SDK", "getSurveysByProvider " + provider.getKey() + ". count = " + surveys.length);

        synchronized (activity) {
            try {
                if (surveys.length > 0) {
                    int count = surveys.length;
                    // The Handler uses the looper of the thread that calls onResponse. The
                    // runnable reposts itself on that looper until count rows have been processed.
                    Handler handler = new Handler();

                    handler.postDelayed(new SurveyItemRunnable(activity, surveys, count, handler), 0);

                } else if (activity.surveysList.getChildCount() == 0) {
                    activity.noSurveysView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
            }
        }
    }
}
