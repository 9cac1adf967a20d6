// Stand-in for the survey SDK's MarketResearchActivity (com.adscendmedia.sdk.ui), which can't be had
// here: a plain host for the project's fragments (app.obroro.ui). The "screen" extra picks the first
// fragment: "surveys" (the default), "history" or "support". The survey list gets the
// "market_research" extra as its flag and "request_optional_params" as its argument. The host is the
// survey list's listener and the profile steps' step listener; showStep(index, forward) shows a
// profile step.
package com.adscendmedia.sdk.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import com.renmetra.surveys.R;

import app.obroro.ui.MailingAddressFragment;
import app.obroro.ui.OfferHistoryFragment;
import app.obroro.ui.PreTaxIncomeFragment;
import app.obroro.ui.SupportFragment;
import app.obroro.ui.SurveyListFragment;
import app.obroro.ui.SurveyStepFragment;
import app.surveys.sdk.api.ApiClient;
import app.surveys.sdk.ui.SurveyListListener;

public class MarketResearchActivity extends AppCompatActivity implements SurveyListListener, SurveyStepFragment.StepListener {
    public static final String EXTRA_SCREEN = "screen";
    public static final String EXTRA_MARKET_RESEARCH = "market_research";
    public static final String EXTRA_OPTIONAL_PARAMS = "request_optional_params";

    /** The profile steps' indexes among the views; view 1 is the survey list. */
    public static final int MAILING_ADDRESS = 2;
    public static final int PRE_TAX_INCOME = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.market_research_container);
        setContentView(container);
        if (savedInstanceState != null) {
            return;
        }
        String screen = String.valueOf(getIntent().getStringExtra(EXTRA_SCREEN));
        if (screen.equals("history")) {
            show(new OfferHistoryFragment());
        } else if (screen.equals("support")) {
            show(new SupportFragment());
        } else {
            showSurveys(getIntent().getStringExtra(EXTRA_MARKET_RESEARCH));
        }
    }

    private void showSurveys(String marketResearchFlag) {
        SurveyListFragment surveys = new SurveyListFragment();
        surveys.marketResearchFlag = marketResearchFlag;
        Bundle args = new Bundle();
        args.putString(EXTRA_OPTIONAL_PARAMS, getIntent().getStringExtra(EXTRA_OPTIONAL_PARAMS));
        surveys.setArguments(args);
        show(surveys);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.market_research_container, fragment).commit();
    }

    /**
     * Shows the profile step of the given index, or the survey list (without the market-research
     * flag) for an index that is no step. forward tells whether the step is reached going forward.
     */
    public void showStep(int index, boolean forward) {
        SurveyStepFragment step;
        if (index == MAILING_ADDRESS) {
            step = new MailingAddressFragment();
        } else if (index == PRE_TAX_INCOME) {
            step = new PreTaxIncomeFragment();
        } else {
            showSurveys(null);
            return;
        }
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putStringArrayList("questions_list",
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.market_research_questions))));
        step.setArguments(args);
        show(step);
    }

    @Override
    public void onNextStep(int index) {
        ApiClient.getSession().lastFilledViewIndex = index;
        showStep(index + 1, true);
    }

    @Override
    public void onPreviousStep(int index) {
        showStep(index - 1, false);
    }
}
