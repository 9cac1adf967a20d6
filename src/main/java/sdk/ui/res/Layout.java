/*
 * Names the layouts of the offer-wall, support, missing-points and surveys screens, with their
 * list-row layouts, each as its R.layout id. Inflating with this constant or with the R field
 * gives the same view tree, since both hold one int.
 */
package sdk.ui.res;

import com.renmetra.surveys.R;

/**
 * Each layout resource of the app that the offer-wall, support and survey-wall screens use, by its name.
 */
public final class Layout {
    public static final int missing_points_activity = R.layout.missing_points_activity;
    public static final int offer_detail_dialog = R.layout.offer_detail_dialog;
    public static final int offer_wall_activity = R.layout.offer_wall_activity;
    public static final int offers_list_item = R.layout.offers_list_item;
    public static final int support_activity = R.layout.support_activity;
    public static final int support_claim_list_item = R.layout.support_claim_list_item;
    public static final int support_clicks_list_item = R.layout.support_clicks_list_item;
    public static final int support_pending_claim_list_item = R.layout.support_pending_claim_list_item;
    public static final int surveys_list_item = R.layout.surveys_list_item;
    public static final int surveys_offer_wall_activity = R.layout.surveys_offer_wall_activity;
}
