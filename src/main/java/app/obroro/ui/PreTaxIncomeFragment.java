/*
 * Survey step for the pre-tax income question. onCreate loads the answer choices from a
 * string-array resource, and takes the question text from the "questions_list" argument at
 * questionPosition 2. The answer button opens AnswersListActivity with the choices, the question
 * and the current preTaxIndex from the shared user profile. onActivityResult stores the chosen
 * index back in the profile and enables continue. While preTaxIndex is -1, meaning nothing has
 * been chosen, continue stays disabled and the answer text is grey.
 */
package app.obroro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.adscendmedia.sdk.ui.AnswersListActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.offerwall.sdk.R;
import app.offerwall.sdk.api.ApiClient;

public class PreTaxIncomeFragment extends SurveyStepFragment {

    /**
     * Kept as fields because onActivityResult updates both buttons after the chooser returns.
     */
    public Button continueButton, answerButton;
    public PreTaxIncomeFragment() {

        // Picks which entry of the "questions_list" argument is this step's question.
        questionPosition = 2;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            stepIndex = getArguments().getInt("index");
            // The answer choices come from the string resource, not from the arguments, and their
            // order defines the index stored as preTaxIndex.
            String[] answerArray = getResources().getStringArray(R.array.survey_profile_pretax_income);
            answers = new ArrayList<>(Arrays.asList(answerArray));
            // When arguments are present, "questions_list" must hold at least questionPosition + 1
            // entries, i.e. 3.
            question = getArguments().getStringArrayList("questions_list").get(questionPosition);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.obroro_fragment_pretax_income, container, false);
        TextView tvStep = (TextView) view.findViewById(R.id.obroro_fragment_pretax_income_questionno);
        tvStep.setText(String.format(stepLabelFormat, stepIndex - 1));
        TextView question_description = (TextView) view.findViewById(R.id.obroro_fragment_pretax_income_question);
        question_description.setText(question);

        continueButton = (Button) view.findViewById(R.id.obroro_fragment_pretax_income_continuebtn);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepListener.onNextStep(stepIndex);
            }
        });
        Button btn = (Button) view.findViewById(R.id.obroro_fragment_pretax_income_previousbtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepListener.onPreviousStep(stepIndex);
            }
        });

        answerButton = (Button) view.findViewById(R.id.obroro_fragment_pretax_income_answerbtn);
        // The chooser gets a copy of the choices, the question and the current selection, so it
        // can show which answer is already picked.
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AnswersListActivity.class);
                ArrayList<String> myDataSource = new ArrayList<>(answers);
                intent.putStringArrayListExtra("data_source", myDataSource);
                intent.putExtra("question", question);
                intent.putExtra("selected_answer", ApiClient.getUserProfile().preTaxIndex);
                // Request code 50 is the value onActivityResult checks to recognise this chooser's
                // result.
                startActivityForResult(intent, 50);
            }
        });

        // preTaxIndex must be -1 or a valid index into answers; for example, index 0 shows the
        // first choice from the resource array.
        if (ApiClient.getUserProfile().preTaxIndex != -1)
            answerButton.setText(answers.get(ApiClient.getUserProfile().preTaxIndex));
        else {
            continueButton.setEnabled(false);
            answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text_color));
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Check which request we're responding to
        if (requestCode == 50) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                // The returned "selected_answer" index must fall within answers. Bundle.getInt
                // gives 0 when the extra is absent, which selects the first choice.
                int selectedAnswer = data.getExtras().getInt("selected_answer");
                answerButton.setText(answers.get(selectedAnswer));
                // Storing the index in the shared profile is what keeps the choice when this
                // fragment's view is rebuilt.
                ApiClient.getUserProfile().preTaxIndex = selectedAnswer;
                continueButton.setEnabled(true);
                answerButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                Log.d(logTag, "user made a choice: " + selectedAnswer);

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(logTag, "User did not choose anything");
            }
        }
    }
}
