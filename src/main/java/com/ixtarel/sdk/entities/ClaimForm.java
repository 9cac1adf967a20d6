/*
 * Holds the data of a claim: name, sub_id, click_uuid, email, subject and description as strings,
 * plus an array of attachment strings. It has an empty constructor, an all-field constructor, a
 * getter and setter for each field, and a toString that lists every field. Nothing is checked or
 * copied: each constructor and setter stores the reference it is given, so null passes through and
 * prints as null.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;
import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public class ClaimForm implements Serializable {
    public String name;
    public String sub_id;
    public String click_uuid;
    public String email;

    public String subject;
    public String description;

    /**
     * The constructor, setter and getter all hand over the same array reference. Changing an
     * element through one holder changes it for every holder of that array.
     */
    public String[] attachments;

    public ClaimForm() {
    }

    public ClaimForm(String name, String sub_id, String click_uuid, String email, String subject, String description, String[] attachments) {
        this.name = name;
        this.sub_id = sub_id;
        this.click_uuid = click_uuid;
        this.email = email;
        this.subject = subject;
        this.description = description;
        this.attachments = attachments;
    }

    public String[] getAttachments() {
        return attachments;
    }

    public String getClick_uuid() {
        return click_uuid;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    public void setClick_uuid(String click_uuid) {
        this.click_uuid = click_uuid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the contents, so an array of "a.png" and "b.png" shows as [a.png,
        // b.png]. A null array prints as null and does not throw.
        return "ClaimForm{" +
                "name='" + name + '\'' +
                ", sub_id='" + sub_id + '\'' +
                ", click_uuid='" + click_uuid + '\'' +
                ", email='" + email + '\'' +
                ", subject='" + subject + '\'' +
                ", description='" + description + '\'' +
                ", attachments=" + Arrays.toString(attachments) +
                '}';
    }
}
