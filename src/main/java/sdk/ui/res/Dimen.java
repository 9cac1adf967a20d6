/*
 * Aliases one R.dimen id; the value is a resource id, not a pixel size, so it must be resolved
 * through resources.
 */
package sdk.ui.res;

import com.renmetra.surveys.R;

/**
 * Each dimension resource of the app that the offer-wall, support and survey-wall screens use, by its name.
 */
public final class Dimen {
    public static final int default_offer_card_padding = R.dimen.default_offer_card_padding;
}
