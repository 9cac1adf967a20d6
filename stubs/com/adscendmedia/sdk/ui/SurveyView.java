// Stand-in for the survey SDK's SurveyView (com.adscendmedia.sdk.ui), which can't be had here: a plain
// cell that shows a survey's name and payout, and startButton, the button that opens it.
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Survey;

public class SurveyView extends LinearLayout {
    public final TextView name;
    public final TextView payout;
    public final Button startButton;

    public SurveyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = new TextView(context);
        payout = new TextView(context);
        startButton = new Button(context);
        startButton.setText("Start");
        addView(name);
        addView(payout);
        addView(startButton);
    }

    public void setModel(Survey survey) {
        name.setText(survey.name);
        payout.setText("+" + survey.payout);
    }
}
