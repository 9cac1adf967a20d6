/*
 * Aliases two R.color ids. Being ids rather than ARGB values, they must be resolved through
 * resources before use as a colour.
 */
package sdk.ui.resources;

import com.renmetra.surveys.R;

/**
 * Each colour resource of the app that the survey-wall lists and dialogs use, by its name.
 */
public final class Color {
    public static final int answer_background_color = R.color.answer_background_color;
    public static final int answer_text_color = R.color.answer_text_color;
}
