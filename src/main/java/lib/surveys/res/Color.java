/*
 * Inside this package a bare Color means this class, not android.graphics.Color, unless that type
 * is imported by name.
 */
package lib.surveys.res;

import com.renmetra.surveys.R;

/**
 * Each colour resource of the app that the survey-wall welcome and profile screens use, by its name.
 */
public final class Color {
    public static final int survey_progress_bar_color = R.color.survey_progress_bar_color;
}
