/*
 * onFailure's argument is either an Integer status or a Throwable.
 */
package app.surveys.sdk.util;

import java.util.ArrayList;
import java.util.Map;

/**
 * Hears the completed surveys, or the failure to get them.
 */
public interface SurveyCallback {
    void onSuccess(ArrayList<Map<String, String>> completedSurveys);

    void onFailure(Object error);
}
