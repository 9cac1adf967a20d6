/*
 * One R.array id; read it with getStringArray, because the value itself is only an id.
 */
package sdk.ui.res;

import com.renmetra.surveys.R;

/**
 * Each array resource of the app that the offer-wall, support and survey-wall screens use, by its name.
 */
public final class StringArrays {
    public static final int surveys_profile_question_empty_error = R.array.surveys_profile_question_empty_error;
}
