/*
 * Hands the app's animation ids on under fixed names. Each field reads R directly, so renaming or
 * removing a resource breaks compilation here.
 */
package lib.surveys.res;

import com.renmetra.surveys.R;

/**
 * Each animation resource of the app that the survey-wall welcome and profile screens use, by its name.
 */
public final class Anim {
    public static final int item_fall_up_animation = R.anim.item_fall_up_animation;
    public static final int layout_fall_down_animation = R.anim.layout_fall_down_animation;
    public static final int scale_to_0 = R.anim.scale_to_0;
}
