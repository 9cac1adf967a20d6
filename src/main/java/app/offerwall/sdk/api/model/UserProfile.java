/*
 * A mutable holder with no logic; ApiClient keeps one shared instance that callers change in
 * place.
 */
package app.offerwall.sdk.api.model;

/**
 * The user's answers to the profile steps. preTaxIndex is a position in survey_profile_pretax_income,
 * or -1 before an answer.
 */
public class UserProfile {
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String zip;
    public int preTaxIndex = -1;
}
