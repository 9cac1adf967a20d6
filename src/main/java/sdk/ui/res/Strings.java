/*
 * Aliases R.string ids for the texts the sdk.ui screens show. They are ids, not text:
 * Toast.makeText accepts them directly, as SendClickListener does, while a String needs getString.
 */
package sdk.ui.res;

import com.renmetra.surveys.R;

/**
 * Each string resource of the app that the offer-wall, support and survey-wall screens use, by its name.
 */
public final class Strings {
    public static final int approved = R.string.approved;
    public static final int claim_send_error = R.string.claim_send_error;
    public static final int claim_sent = R.string.claim_sent;
    /**
     * claim_subject goes through getString into ClaimForm, so it must stay a plain string
     * resource.
     */
    public static final int claim_subject = R.string.claim_subject;
    public static final int credited = R.string.credited;
    public static final int deny = R.string.deny;
    public static final int invalid_email_error = R.string.invalid_email_error;
    public static final int pending_claim = R.string.pending_claim;
    public static final int postal_code_length_error = R.string.postal_code_length_error;
    public static final int postal_code_unknown_error = R.string.postal_code_unknown_error;
    public static final int rejected_by_advertiser = R.string.rejected_by_advertiser;
    public static final int survey_profile_save_error = R.string.survey_profile_save_error;
    public static final int under_age_error = R.string.under_age_error;
}
