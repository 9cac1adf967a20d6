/*
 * Updates a SurveyListFragment's fields and views directly once its survey load answers. Both
 * paths first clear the fragment's loading flag. They then change views only while the fragment
 * still has a context, so an answer that arrives after detach changes nothing on screen.
 */
package app.obroro.ui;

import android.util.Log;
import android.view.View;

import com.adscendmedia.sdk.rest.model.Survey;

import java.util.List;

import app.surveys.sdk.api.callback.ResponseCallback;

/**
 * Delivers the survey-list result to the fragment: the surveys fill the grid, or the
 * not-available text shows when there are none; a failure shows the retry button, the failed
 * text and the whoops image. When the fragment has no context, the views are left alone.
 */
public class SurveyLoadCallback implements ResponseCallback {

    public final SurveyListFragment fragment;

    public SurveyLoadCallback(SurveyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Object data) {
        // The flag is cleared before the context check, so a late answer still lets a new load
        // start.
        fragment.loading = false;
        if (fragment.getContext() != null) {
            // Unchecked cast: the data is the decoded body of a List of Survey, and it may be null
            // on a success with no body.
            List<Survey> surveys = (List<Survey>) data;
            if (surveys != null) {
                // Appends to the surveys the fragment already holds; nothing here clears them
                // first.
                fragment.surveys.addAll(surveys);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.notAvailableText.setVisibility(fragment.surveys.isEmpty() ? View.VISIBLE : View.GONE);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, Object data) {
        // Only this path logs, under the fragment's own tag.
        Log.d(fragment.tag, "loadSurveys onFailure()");
        fragment.loading = false;
        if (fragment.getContext() != null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.retryButton.setVisibility(View.VISIBLE);
            fragment.failedText.setVisibility(View.VISIBLE);
            fragment.whoopsImage.setVisibility(View.VISIBLE);
        }
    }
}
