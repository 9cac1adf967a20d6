package app.surveys.sdk.ui;

/**
 * What an activity that shows SurveyListFragment implements.
 */
public interface SurveyListListener {
}
