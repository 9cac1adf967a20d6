// Stand-in for the survey SDK's profile answer (com.adscendmedia.sdk), which can't be had here: only
// its Customization, the publisher's colours for the support form's send button.
package com.adscendmedia.sdk.rest.response;

public class ADProfileResponse {

    public static class Customization {
        public String general_button_support_email_send_static;
        public String general_button_support_email_send_on_press;
    }
}
