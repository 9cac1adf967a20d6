/*
 * Shows the welcome screen that comes before the survey flow. onCreate inflates the layout, gives
 * the start and terms buttons listeners that receive this activity, tints the buttons and named
 * hero image layers with SdkConfig colors, and plays an entrance animation on the three tips.
 * openNextScreen reads a stored registration flag. Registered users go straight to the offer wall
 * and this screen finishes. Others get the profile wizard for a result, and onActivityResult
 * finishes and opens the offer wall only on RESULT_OK.
 */
package com.ixtarel.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sdk.ui.handlers.SdkConfig;
import sdk.ui.handlers.WelcomeClickListener;
import sdk.ui.handlers.TermsClickListener;
import lib.surveys.core.graphics.vector.HeroAnimator;
import lib.surveys.res.Anim;
import lib.surveys.res.Drawable;
import lib.surveys.res.Id;
import lib.surveys.res.Layout;

/**
 * Activity that handles the welcome screen properly setting up the main
 * layout programmatically
 */

public class SurveysWelcomeActivity extends AppCompatActivity {

    /**
     * NEW_TASK lets this start from a non-Activity context such as an application context.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, SurveysWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(Layout.surveys_welcome_activity);
        try {
            this.getSupportActionBar().hide();
        }   catch (Exception e){
            // No action bar to hide
        }

        // These fields are declared at the end of the class and stay null until this point.
        startButton = this.findViewById(Id.start_button);
        termsButton = this.findViewById(Id.terms_and_conditions_button);

        startButton.setOnClickListener(new WelcomeClickListener(this));
        termsButton.setOnClickListener(new TermsClickListener(this));

        // One try block covers all theming. If any view, drawable or layer lookup fails, the
        // remaining colors and the invalidate are skipped and the default look stays.
        try {
            // Set colors up to the custom theme
            findViewById(Id.start_button).getBackground().setTint(
                    SdkConfig.getInstance().secondaryColor
            );
            findViewById(Id.welcome_tip_1_icon).getBackground()
                    .setTint(SdkConfig.getInstance().primaryColor);
            findViewById(Id.welcome_tip_2_icon).getBackground()
                    .setTint(SdkConfig.getInstance().primaryColor);
            findViewById(Id.welcome_tip_3_icon).getBackground()
                    .setTint(SdkConfig.getInstance().primaryColor);

            // Set custom primary color to hero image
            ImageView imageView = findViewById(Id.welcome_logo);
            HeroAnimator heroAnimator = new HeroAnimator(this,
                    Drawable.ic_hero_img, imageView);
            // Layers are found by name, so these names must match the layers inside ic_hero_img.
            // Each takes the primary color, and brightModifier varies per layer from 0.05 to 0.8.
            heroAnimator.findLayer("background").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("background").brightModifier = 0.05f;
            heroAnimator.findLayer("clouds").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("clouds").brightModifier = 0.3f;
            heroAnimator.findLayer("card").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("card").brightModifier = 0.5f;
            heroAnimator.findLayer("text_1").backgroundColor = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("text_2").backgroundColor = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("text_3").backgroundColor = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("text_4").backgroundColor = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_30_1").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_30_1").brightModifier = 0.4f;
            heroAnimator.findLayer("primary_30_2").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_30_2").brightModifier = 0.4f;
            heroAnimator.findLayer("primary_100_1").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_100_2").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_100_3").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_100_4").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_100_5").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_100_6").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_100_7").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_100_8").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_100_9").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_80_1").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_80_2").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_80_3").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_80_3").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_80_1").brightModifier = 0.8f;
            heroAnimator.findLayer("primary_80_2").brightModifier = 0.8f;
            heroAnimator.findLayer("primary_80_3").brightModifier = 0.8f;
            heroAnimator.findLayer("primary_80_3").brightModifier = 0.8f;
            heroAnimator.findLayer("primary_70_1").color = SdkConfig.getInstance().primaryColor;
            heroAnimator.findLayer("primary_70_1").brightModifier = 0.7f;
            // Forces a redraw so the recolored layers show without waiting for another layout
            // pass.
            imageView.invalidate();
        }   catch (Exception ignore){

        }

        // One Animation instance is shared by all three tips, so they start and run in step.
        Animation fallAnimation = AnimationUtils.loadAnimation(this,
                Anim.item_fall_up_animation);
        this.findViewById(Id.welcome_tip_1).startAnimation(fallAnimation);
        this.findViewById(Id.welcome_tip_2).startAnimation(fallAnimation);
        this.findViewById(Id.welcome_tip_3).startAnimation(fallAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkConfig.getInstance().onActivityResumed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the wizard, leaves this screen
        // open.
        if (resultCode == RESULT_OK) {
            finish();
            SurveysOfferWallActivity.start(this);
        }
    }

    public static void openNextScreen(SurveysWelcomeActivity activity){
        SharedPreferences preferences = SdkConfig.getInstance().preferences;
        // Missing preferences count as unregistered, so the profile wizard is shown.
        boolean isRegistered = preferences != null &&
                preferences.getBoolean("IXTAREL_USER_REGISTERED_PREF", false);

        // Launch profile activity and data input if the user is not registered
        if(isRegistered) {
            activity.finish();
            SurveysOfferWallActivity.start(activity);
        } else
            SurveysProfileActivity.launch(activity);
    }

    /**
     * Hands the fixed policy address to whichever app handles ACTION_VIEW for it.
     */
    public static void openPrivacyPolicy(SurveysWelcomeActivity activity){
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://wall.offers.example/privacy")));
    }

    /**
     * Public so the click handlers, which receive this activity, can reach them.
     */
    public TextView startButton;
    public TextView termsButton;
}
