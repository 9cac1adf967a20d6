/*
 * Hands on two array ids under their exact R.array names; a resource renamed without this field
 * breaks compilation.
 */
package lib.surveys.res;

import com.renmetra.surveys.R;

/**
 * Each array resource of the app that the survey-wall welcome and profile screens use, by its name.
 */
public final class Array {
    public static final int surveys_profile_question_countdown = R.array.surveys_profile_question_countdown;
    public static final int surveys_profile_question_titles = R.array.surveys_profile_question_titles;
}
