/*
 * Holds a user profile: an int sub_id followed by fourteen strings, such as email, name parts,
 * birth data, demographic answers, lang, country and email_notifications. The empty constructor
 * leaves sub_id at 0 and every string null. Values are stored as given, with no parsing or
 * cross-checks. No serialVersionUID is declared, so Java derives one from the class shape, and
 * adding or removing a field changes it, which stops older serialized users from loading.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class IxtarelUser implements Serializable {
    /**
     * sub_id is an int here but a String in ClaimForm and IxtarelClick, so moving a value between
     * them needs a conversion. Integer.parseInt turns "42" into 42 but throws
     * NumberFormatException on "abc".
     */
    public int sub_id;
    public String email;
    public String gender;
    /**
     * birthyear and dob are separate strings, and nothing here keeps them consistent with each
     * other.
     */
    public String birthyear;
    public String dob;
    public String first_name;
    public String last_name;
    public String zip;
    public String education_level;
    public String occupation;
    /**
     * children_under18 and email_notifications are strings, not booleans, so whatever text is
     * given is kept unchanged.
     */
    public String children_under18;
    public String marital_status;
    public String lang;
    public String country;
    public String email_notifications;

    public IxtarelUser() {
    }

    /**
     * After the int come fourteen strings in a row. Any two of them, such as first_name and
     * last_name, can be swapped by a caller without any compile error.
     */
    public IxtarelUser(int sub_id, String email, String gender, String birthyear, String dob, String first_name, String last_name, String zip, String education_level, String occupation, String children_under18, String marital_status, String lang, String country, String email_notifications) {
        this.sub_id = sub_id;
        this.email = email;
        this.gender = gender;
        this.birthyear = birthyear;
        this.dob = dob;
        this.first_name = first_name;
        this.last_name = last_name;
        this.zip = zip;
        this.education_level = education_level;
        this.occupation = occupation;
        this.children_under18 = children_under18;
        this.marital_status = marital_status;
        this.lang = lang;
        this.country = country;
        this.email_notifications = email_notifications;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public String getChildren_under18() {
        return children_under18;
    }

    public String getCountry() {
        return country;
    }

    public String getDob() {
        return dob;
    }

    public String getEducation_level() {
        return education_level;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_notifications() {
        return email_notifications;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public String getLang() {
        return lang;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public String getOccupation() {
        return occupation;
    }

    /**
     * Returns 0 when sub_id was never set, since an int field defaults to 0 and cannot be null.
     */
    public int getSub_id() {
        return sub_id;
    }

    public String getZip() {
        return zip;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public void setChildren_under18(String children_under18) {
        this.children_under18 = children_under18;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEducation_level(String education_level) {
        this.education_level = education_level;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_notifications(String email_notifications) {
        this.email_notifications = email_notifications;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * Accepts any int, including 0 and negatives. Nothing here rejects them.
     */
    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

}
