/*
 * Aliases one R.anim id, so sdk.ui code reads it from here instead of from R.
 */
package sdk.ui.res;

import com.renmetra.surveys.R;

/**
 * Each animation resource of the app that the offer-wall, support and survey-wall screens use, by its name.
 */
public final class Anim {
    public static final int layout_fall_down_animation = R.anim.layout_fall_down_animation;
}
