/*
 * Aliases view ids for the survey-wall list rows and dialogs from R.id, apart from sdk.ui.res.Id,
 * which holds a different set. Both classes are named Id in different packages, so a file that
 * needs both must qualify one of them. Names must match R exactly, since each R field is named
 * after its resource.
 */
package sdk.ui.resources;

import com.renmetra.surveys.R;

/**
 * Each view id resource of the app that the survey-wall lists and dialogs use, by its name.
 */
public final class Id {
    public static final int answer_icon = R.id.answer_icon;
    public static final int answer_root_view = R.id.answer_root_view;
    public static final int answer_text = R.id.answer_text;
    public static final int rootiew = R.id.rootiew;
    public static final int survey_completed_count = R.id.survey_completed_count;
    public static final int survey_detail_continue_button = R.id.survey_detail_continue_button;
    public static final int survey_duration = R.id.survey_duration;
    public static final int survey_header_close_button = R.id.survey_header_close_button;
    public static final int survey_reward_coin = R.id.survey_reward_coin;
    public static final int survey_reward_icon = R.id.survey_reward_icon;
    public static final int survey_reward_value = R.id.survey_reward_value;
    public static final int survey_star_1 = R.id.survey_star_1;
    public static final int survey_star_2 = R.id.survey_star_2;
    public static final int survey_star_3 = R.id.survey_star_3;
    public static final int survey_star_4 = R.id.survey_star_4;
    public static final int survey_star_5 = R.id.survey_star_5;
    public static final int survey_top_panel = R.id.survey_top_panel;
}
