/*
 * Receives the survey providers and starts a survey fetch for each provider whose type is "sdk" or
 * "both". providerCount and providersFinished on the activity track progress. Skipped providers
 * count as finished at once, and SurveysByProviderListener counts each fetched one, so the
 * progress hides when all have finished.
 */
package sdk.ui.handlers;

import android.text.TextUtils;
import android.view.View;

import com.ixtarel.sdk.SurveysOfferWallActivity;
import com.ixtarel.sdk.entities.IxtarelSurveysProvider;
import sdk.ui.handlers.callbacks.ResponseCallback;

public class ProvidersResponseListener implements ResponseCallback<IxtarelSurveysProvider[]> {
    public final SurveysOfferWallActivity activity;

    public ProvidersResponseListener(SurveysOfferWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(IxtarelSurveysProvider[] providers) {
        SurveysOfferWallActivity.dismissProgress(activity);

        // No providers means no surveys, so the progress is hidden and the empty view shown.
        if (providers == null || providers.length <= 0) {
            activity.hideProgress();
            activity.noSurveysView.setVisibility(View.VISIBLE);
            return;
        }

        // With 3 providers the progress hides when providersFinished reaches 3.
        activity.providerCount = providers.length;
        // The counter is reset before any fetch starts, so counts from an earlier load do not
        // carry over.
        activity.providersFinished = 0;

        activity.showProgress();

        for (IxtarelSurveysProvider provider : providers) {
            if (TextUtils.equals(provider.getType(), "sdk") || TextUtils.equals(provider.getType(), "both")) {
                SdkConfig config = SdkConfig.getInstance();
                new FetchSurveysByProviderTask(config, provider.getKey(), new SurveysByProviderListener(activity, provider)).execute();
            } else {
                // Providers of other types are not fetched but still counted, so the counter can
                // reach providerCount.
                activity.providersFinished++;

                if (activity.providersFinished >= activity.providerCount) {
                    activity.hideProgress();
                }
            }
        }
    }
}
