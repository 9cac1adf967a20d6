/*
 * Hands the welcome and profile screens' view ids on under fixed names, each taken straight from
 * R.id. An id no longer declared anywhere in the resources therefore fails compilation here rather
 * than turning up as a missing view at run time.
 */
package lib.surveys.res;

import com.renmetra.surveys.R;

/**
 * Each view id resource of the app that the survey-wall welcome and profile screens use, by its name.
 */
public final class Id {
    public static final int back_button = R.id.back_button;
    public static final int next_button = R.id.next_button;
    public static final int profile_age_button = R.id.profile_age_button;
    public static final int profile_input = R.id.profile_input;
    public static final int profile_input_error = R.id.profile_input_error;
    public static final int profile_question_title = R.id.profile_question_title;
    public static final int profile_recycler_view = R.id.profile_recycler_view;
    public static final int profile_toolbar = R.id.profile_toolbar;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_flag = R.id.progress_flag;
    public static final int progress_indicator = R.id.progress_indicator;
    public static final int progress_indicator_text = R.id.progress_indicator_text;
    public static final int progress_line = R.id.progress_line;
    public static final int progress_screen = R.id.progress_screen;
    public static final int progress_step_marker = R.id.progress_step_marker;
    public static final int start_button = R.id.start_button;
    public static final int terms_and_conditions_button = R.id.terms_and_conditions_button;
    public static final int welcome_logo = R.id.welcome_logo;
    public static final int welcome_tip_1 = R.id.welcome_tip_1;
    public static final int welcome_tip_1_icon = R.id.welcome_tip_1_icon;
    public static final int welcome_tip_2 = R.id.welcome_tip_2;
    public static final int welcome_tip_2_icon = R.id.welcome_tip_2_icon;
    public static final int welcome_tip_3 = R.id.welcome_tip_3;
    public static final int welcome_tip_3_icon = R.id.welcome_tip_3_icon;
}
