/*
 * Copies view ids from the generated R class into constants that sdk.ui code reads instead of R,
 * so a renamed id is changed in one place. Each constant holds the same int as its R.id
 * counterpart, so findViewById gives the same view with either.
 */
package sdk.ui.res;

import com.renmetra.surveys.R;

/**
 * Each view id resource of the app that the offer-wall, support and survey-wall screens use, by its name.
 */
public final class Id {
    /**
     * The names are sorted in character-code order, which is why claim_Status comes before
     * claim_description; new ids go in the same order.
     */
    public static final int action_accredited_claims = R.id.action_accredited_claims;
    public static final int action_clicks = R.id.action_clicks;
    public static final int action_mobile_apps = R.id.action_mobile_apps;
    public static final int action_offers = R.id.action_offers;
    public static final int action_pending_claims = R.id.action_pending_claims;
    public static final int action_surveys = R.id.action_surveys;
    public static final int attachment_button = R.id.attachment_button;
    public static final int attachment_image = R.id.attachment_image;
    public static final int attachment_image_error = R.id.attachment_image_error;
    public static final int bottom_navigation = R.id.bottom_navigation;
    public static final int bottom_panel = R.id.bottom_panel;
    /**
     * The mixed case is part of the resource name and must match the layout exactly, because each
     * R field is named after its resource.
     */
    public static final int claim_Status = R.id.claim_Status;
    public static final int claim_description = R.id.claim_description;
    public static final int claim_description_error = R.id.claim_description_error;
    public static final int claim_user_email = R.id.claim_user_email;
    public static final int claim_user_name = R.id.claim_user_name;
    public static final int claim_user_name_error = R.id.claim_user_name_error;
    public static final int click_date = R.id.click_date;
    public static final int email_error = R.id.email_error;
    public static final int missing_points_button = R.id.missing_points_button;
    public static final int missing_points_message = R.id.missing_points_message;
    public static final int no_offers_view = R.id.no_offers_view;
    public static final int no_surveys_view = R.id.no_surveys_view;
    public static final int offer_conversion_point = R.id.offer_conversion_point;
    public static final int offer_conversion_point_background = R.id.offer_conversion_point_background;
    public static final int offer_conversion_point_line = R.id.offer_conversion_point_line;
    public static final int offer_description = R.id.offer_description;
    public static final int offer_detail_description = R.id.offer_detail_description;
    public static final int offer_detail_image = R.id.offer_detail_image;
    public static final int offer_detail_open_button = R.id.offer_detail_open_button;
    public static final int offer_detail_title = R.id.offer_detail_title;
    public static final int offer_detail_view_button_text = R.id.offer_detail_view_button_text;
    public static final int offer_header_close_button = R.id.offer_header_close_button;
    public static final int offer_header_close_button_image = R.id.offer_header_close_button_image;
    public static final int offer_header_reward_text = R.id.offer_header_reward_text;
    public static final int offer_image = R.id.offer_image;
    public static final int offer_koins_reward = R.id.offer_koins_reward;
    public static final int offer_reward = R.id.offer_reward;
    public static final int offer_reward_button = R.id.offer_reward_button;
    public static final int offer_title = R.id.offer_title;
    public static final int offers_progress_bar = R.id.offers_progress_bar;
    public static final int offers_recycler_view = R.id.offers_recycler_view;
    public static final int offers_support_button = R.id.offers_support_button;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_screen = R.id.progress_screen;
    /**
     * Five numbered question groups, each followed by its _error id. SendClickListener indexes
     * questionGroups and questionErrors with the same i, so wherever these ids are collected into
     * those arrays, each group must sit at the same position as its own error.
     */
    public static final int question_group_1 = R.id.question_group_1;
    public static final int question_group_1_error = R.id.question_group_1_error;
    public static final int question_group_2 = R.id.question_group_2;
    public static final int question_group_2_error = R.id.question_group_2_error;
    public static final int question_group_3 = R.id.question_group_3;
    public static final int question_group_3_error = R.id.question_group_3_error;
    public static final int question_group_4 = R.id.question_group_4;
    public static final int question_group_4_error = R.id.question_group_4_error;
    public static final int question_group_5 = R.id.question_group_5;
    public static final int question_group_5_error = R.id.question_group_5_error;
    public static final int send_button = R.id.send_button;
    public static final int surveys_list = R.id.surveys_list;
    public static final int surveys_progress_bar = R.id.surveys_progress_bar;
    public static final int surveys_recycler_view = R.id.surveys_recycler_view;
    public static final int surveys_support_button = R.id.surveys_support_button;
}
