/*
 * Aliases three R.layout ids. surveys_list_item is the same int as in sdk.ui.res.Layout, since
 * both read R.layout.surveys_list_item.
 */
package sdk.ui.resources;

import com.renmetra.surveys.R;

/**
 * Each layout resource of the app that the survey-wall lists and dialogs use, by its name.
 */
public final class Layout {
    public static final int question_answer_item = R.layout.question_answer_item;
    public static final int survey_detail_dialog = R.layout.survey_detail_dialog;
    public static final int surveys_list_item = R.layout.surveys_list_item;
}
