package com.torvono.timebuckssurveys.helper;

import android.app.Application;

import com.tapr.sdk.TapResearch;
import com.renmetra.surveys.R;

import app.survey.core.data.AppPreferences;

/**
 * Holds the process-wide preferences that activities and services read statically. onCreate
 * therefore has to run before they use it.
 */
public class RenmeTraSurveysApp extends Application {
    public static RenmeTraSurveysApp instance;

    public static AppPreferences preferences;

    public static void syncTapResearchUser()
    {
        TapResearch.getInstance().setUniqueUserIdentifier(preferences.getString("PLACEMENT_IDENTIFIER_CODE_KEY"));
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;

        // Create the shared preferences singleton on first use
        // If AppPreferences.instance already exists, it is reused and the preferences file is not
        // reopened.
        synchronized (AppPreferences.class) {
            if (AppPreferences.instance == null) {
                AppPreferences.sharedPreferences = getSharedPreferences("RenmeTraPreferenceFile", MODE_PRIVATE);
                AppPreferences.instance = new AppPreferences();
            }
            preferences = AppPreferences.instance;
        }

        //Setup TapResearch with your app's API Token
        TapResearch.configure(getString(R.string.TAP_RESEARCH_API_TOKEN), this);
    }
}
