/*
 * Aliases two R.drawable ids under sdk.ui.resources, beside the colour, id and layout aliases of
 * the same set.
 */
package sdk.ui.resources;

import com.renmetra.surveys.R;

/**
 * Each drawable resource of the app that the survey-wall lists and dialogs use, by its name.
 */
public final class Drawable {
    public static final int ic_star = R.drawable.ic_star;
    public static final int surveys_star_empty = R.drawable.surveys_star_empty;
}
