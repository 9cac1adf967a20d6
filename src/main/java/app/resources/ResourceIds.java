/*
 * Holds int constants that name Android string resources; other code passes them to
 * Context.getString, as MraidStorePictureAction does with the save-image title and message. The
 * class only declares values and has no behaviour. Each constant must equal the ID in the app's
 * generated resource table, or getString returns a different string or throws
 * Resources.NotFoundException. The fields are grouped by topic: first skip, countdown,
 * image-saving and error texts; then offer navigation and form labels; then action bar, menu
 * shortcut and search view labels.
 */
package app.resources;

public final class ResourceIds {

    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant that
     * javac copies into every class that reads it. After changing a value, those classes must be
     * recompiled, or they keep the old number.
     */
    public static final int hyprmx_skip_ad = 2131886248;
    public static final int hyprmx_skip_in_time = 2131886250;
    public static final int hyprmx_count_down_default = 2131886236;
    public static final int hyprmx_skip_in = 2131886249;
    public static final int hyprmx_save_image_title = 2131886247;
    public static final int hyprmx_download_image_to_gallery_message = 2131886237;
    public static final int hyprmx_unable_to_save_image = 2131886252;
    public static final int hyprmx_image_saved_to_gallery = 2131886241;
    public static final int hyprmx_learn_more = 2131886242;
    public static final int hyprmx_ad_display_error = 2131886233;
    public static final int hyprmx_no_internet_error_message = 2131886246;
    public static final int hyprmx_MSG_PLEASE_WAIT = 2131886231;
    public static final int hyprmx_MSG_PLEASE_FILL_IN_ALL_FIELDS = 2131886230;

    /**
     * These labels cover offer flow controls such as closing, finishing, moving to the next offer,
     * and back and forward navigation.
     */
    public static final int hyprmx_count_down = 2131886235;
    public static final int hyprmx_close_offer_button = 2131886234;
    public static final int hyprmx_finish_the_offer = 2131886238;
    public static final int hyprmx_go_to_next_offer = 2131886239;
    public static final int hyprmx_SUBMIT = 2131886232;
    public static final int hyprmx_navigate_forward = 2131886244;
    public static final int hyprmx_navigate_back = 2131886243;
    public static final int hyprmx_title_activity_web_traffic = 2131886251;
    public static final int hyprmx_no_ad_title = 2131886245;
    public static final int hyprmx_hello_blank_fragment = 2131886240;

    /**
     * The entries from here on label system-style UI: the action bar, the modifier keys shown for
     * menu shortcuts, the search view, the share provider and the toolbar.
     */
    public static final int search_menu_title = 2131886450;
    public static final int status_bar_notification_info_overflow = 2131886465;
    public static final int abc_action_bar_home_description = 2131886085;
    public static final int abc_action_bar_up_description = 2131886086;
    public static final int abc_action_menu_overflow_description = 2131886087;
    public static final int abc_action_mode_done = 2131886088;
    public static final int abc_activity_chooser_view_see_all = 2131886089;
    public static final int abc_activitychooserview_choose_application = 2131886090;
    public static final int abc_capital_off = 2131886091;
    public static final int abc_capital_on = 2131886092;
    public static final int abc_menu_alt_shortcut_label = 2131886093;
    public static final int abc_menu_ctrl_shortcut_label = 2131886094;
    public static final int abc_menu_delete_shortcut_label = 2131886095;
    public static final int abc_menu_enter_shortcut_label = 2131886096;
    public static final int abc_menu_function_shortcut_label = 2131886097;
    public static final int abc_menu_meta_shortcut_label = 2131886098;
    public static final int abc_menu_shift_shortcut_label = 2131886099;
    public static final int abc_menu_space_shortcut_label = 2131886100;
    public static final int abc_menu_sym_shortcut_label = 2131886101;
    public static final int abc_prepend_shortcut_label = 2131886102;
    public static final int abc_search_hint = 2131886103;
    public static final int abc_searchview_description_clear = 2131886104;
    public static final int abc_searchview_description_query = 2131886105;
    public static final int abc_searchview_description_search = 2131886106;
    public static final int abc_searchview_description_submit = 2131886107;
    public static final int abc_searchview_description_voice = 2131886108;
    public static final int abc_shareactionprovider_share_with = 2131886109;
    public static final int abc_shareactionprovider_share_with_application = 2131886110;
    public static final int abc_toolbar_collapse_description = 2131886111;
}
