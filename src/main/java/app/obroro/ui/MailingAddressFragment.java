package app.obroro.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.offerwall.sdk.R;
import app.offerwall.sdk.api.ApiClient;

public class MailingAddressFragment extends SurveyStepFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, stepIndex is left as it was.
            stepIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.obroro_fragment_mailing_address, container, false);

        TextView tvStep = (TextView) view.findViewById(R.id.obroro_fragment_mailing_address_questionno);
        // The shown number is stepIndex minus one, e.g. an index of 3 is formatted as 2.
        tvStep.setText(String.format(stepLabelFormat, stepIndex - 1));

        // Only input1, cityText, stateText and zipText take part in the enable rule below; input2,
        // the second address line, is optional.
        final TextInputEditText input1 = (TextInputEditText) view.findViewById(R.id.obroro_fragment_mailing_address_input_1);
        final TextInputEditText input2 = (TextInputEditText) view.findViewById(R.id.obroro_fragment_mailing_address_input_2);
        final TextInputEditText cityText = (TextInputEditText) view.findViewById(R.id.obroro_fragment_mailing_address_city);
        final TextInputEditText stateText = (TextInputEditText) view.findViewById(R.id.obroro_fragment_mailing_address_state);
        final TextInputEditText zipText = (TextInputEditText) view.findViewById(R.id.obroro_fragment_mailing_zip_state);
        final Button nextButton = (Button) view.findViewById(R.id.obroro_fragment_mailing_address_continuebtn);

        // The profile is written only here, so edits are kept only when the user continues. All
        // five fields are written, so a blank second line overwrites any earlier value with an
        // empty string.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiClient.getUserProfile().address1 = input1.getText().toString();
                ApiClient.getUserProfile().address2 = input2.getText().toString();
                ApiClient.getUserProfile().city = cityText.getText().toString();
                ApiClient.getUserProfile().state = stateText.getText().toString();
                ApiClient.getUserProfile().zip = zipText.getText().toString();

                stepListener.onNextStep(stepIndex);
            }
        });
        // Going back does not copy the inputs into the profile, so unsaved edits are lost.
        Button btn = (Button) view.findViewById(R.id.obroro_fragment_mailing_address_previousbtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepListener.onPreviousStep(stepIndex);
            }
        });

        // One watcher is shared by the four required fields, and each change re-checks all four,
        // not just the field that changed.
        TextWatcher generalWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blanks are trimmed before the length test, so a city of "   " has trimmed length
                // 0 and keeps the button disabled.
                if (input1.getText().toString().trim().length() > 0 && cityText.getText().toString().trim().length() > 0
                        && stateText.getText().toString().trim().length() > 0 && zipText.getText().toString().trim().length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        };
        // The watchers are added before the fields are pre-filled, so each setText below runs the
        // enable rule.
        input1.addTextChangedListener(generalWatch);
        cityText.addTextChangedListener(generalWatch);
        zipText.addTextChangedListener(generalWatch);
        stateText.addTextChangedListener(generalWatch);
        // The stored profile values are shown again when the user comes back to this step.
        input1.setText(ApiClient.getUserProfile().address1);
        input2.setText(ApiClient.getUserProfile().address2);
        cityText.setText(ApiClient.getUserProfile().city);
        stateText.setText(ApiClient.getUserProfile().state);
        zipText.setText(ApiClient.getUserProfile().zip);

        // The same four-field rule is evaluated again directly, so the button's first state
        // follows the pre-filled values.
        if (input1.getText().toString().trim().length() > 0 && cityText.getText().toString().trim().length() > 0
                && stateText.getText().toString().trim().length() > 0 && zipText.getText().toString().trim().length() > 0) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        return view;
    }

}
