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
        app.ApplicationHolder.application = this; // until part B's MainApplication is the manifest's Application

        // Create the shared preferences singleton on first use
        AppPreferences appPreferences;
        // If AppPreferences.instance already exists, it is reused and the preferences file is not
        // reopened.
        synchronized (AppPreferences.class) {
            if (AppPreferences.instance == null) {
                // Mode 0 is MODE_PRIVATE.
                AppPreferences.sharedPreferences = getSharedPreferences("RenmeTraPreferenceFile", 0);
                AppPreferences.instance = new AppPreferences();
            }
            appPreferences = AppPreferences.instance;
        }
        preferences = appPreferences;

        //Setup TapResearch with your app's API Token
        TapResearch.configure(getString(R.string.TAP_RESEARCH_API_TOKEN), this);
    }
}
