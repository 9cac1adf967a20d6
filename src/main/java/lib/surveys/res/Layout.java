/*
 * Hands on the two screen layout ids under their R.layout names; renaming a layout file breaks
 * compilation here.
 */
package lib.surveys.res;

import com.renmetra.surveys.R;

/**
 * Each layout resource of the app that the survey-wall welcome and profile screens use, by its name.
 */
public final class Layout {
    public static final int surveys_profile_activity = R.layout.surveys_profile_activity;
    public static final int surveys_welcome_activity = R.layout.surveys_welcome_activity;
}
