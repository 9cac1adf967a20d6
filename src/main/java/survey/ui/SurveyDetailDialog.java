/*
 * Shows one survey's details in a full-screen dialog over the given activity: reward amount and
 * currency, completed count, length in minutes and a star score. The view lookups in onCreate rely
 * on setContentView having run first. The close and continue buttons are wired to the dismiss and
 * offer-URL listeners, which read this dialog's public survey and activity fields. Because the
 * dialog is made non-cancelable, the close button and the back override are the ways to leave it.
 */
package survey.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtarel.sdk.entities.IxtarelSurvey;

import sdk.ui.handlers.SdkConfig;
import sdk.ui.resources.Drawable;
import sdk.ui.resources.Id;
import sdk.ui.resources.Layout;

public class SurveyDetailDialog extends Dialog {

    /**
     * Public so OfferUrlClickListener can read the offer URL from it.
     */
    public final IxtarelSurvey survey;
    /**
     * Serves as the dialog's context and is also used by OfferUrlClickListener to start the view
     * intent.
     */
    public final Activity activity;

    public View closeButton;
    public View continueButton;
    public View rootView;

    public TextView rewardValue;
    public TextView rewardCoin;
    public TextView completedCount;
    public TextView duration;

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public SurveyDetailDialog(IxtarelSurvey survey, Activity activity) {
        super(activity);
        this.survey = survey;
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        // Dialog's own handler cancels only when the dialog is cancelable, and onCreate turns that
        // off, so the explicit dismiss is what closes it on back.
        super.onBackPressed();
        this.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout.survey_detail_dialog);
        // Fills the screen and clears the window background, so only the layout's own drawing
        // shows.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        rootView = findViewById(Id.rootiew);
        closeButton = findViewById(Id.survey_header_close_button);
        rewardValue = findViewById(Id.survey_reward_value);
        rewardCoin = findViewById(Id.survey_reward_coin);
        completedCount = findViewById(Id.survey_completed_count);
        duration = findViewById(Id.survey_duration);
        continueButton = findViewById(Id.survey_detail_continue_button);


        star1 = findViewById(Id.survey_star_1);
        star2 = findViewById(Id.survey_star_2);
        star3 = findViewById(Id.survey_star_3);
        star4 = findViewById(Id.survey_star_4);
        star5 = findViewById(Id.survey_star_5);

        rootView.setBackgroundColor(SdkConfig.getInstance().themeColor);

        closeButton.setOnClickListener(new DismissClickListener(this));
        continueButton.setOnClickListener(new OfferUrlClickListener(this));

        // Two decimals in the default locale, so 12.5 shows as 12.50.
        rewardValue.setText(String.format("%.2f",survey.getVirtual_currency_value()));
        // A count of 37 shows as (37).
        completedCount.setText(String.format("(%d)",survey.getCount()));
        rewardCoin.setText(survey.getVirtual_currency());
        duration.setText(survey.getLoi() + " min");


        // Falls through on purpose: a score of n fills stars 1 to n
        int score = survey.getScore();
        // Stars not reached keep the image from the layout, so a score below 1 or above 5 fills
        // none.
        switch (score) {
            case 5:
                star5.setImageResource(Drawable.ic_star);
            case 4:
                star4.setImageResource(Drawable.ic_star);
            case 3:
                star3.setImageResource(Drawable.ic_star);
            case 2:
                star2.setImageResource(Drawable.ic_star);
            case 1:
                star1.setImageResource(Drawable.ic_star);
            default:
                break;
        }


    }
}
