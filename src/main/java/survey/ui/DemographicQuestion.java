/*
 * Enumerates eight demographic question kinds, from mail through marital status.
 */
package survey.ui;

public enum DemographicQuestion {
    MAIL,
    SEX,
    POSTAL_CODE,
    BIRTH_DATE,
    EDUCATION,
    OCCUPATION,
    CHILDREN,
    MARITAL_STATUS
}
