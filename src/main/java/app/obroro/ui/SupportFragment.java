/*
 * Support contact form. Its visible fields follow the chosen subject and, for one subject, a
 * yes/no answer; a valid form is sent to the API and a dialog reports the outcome. onCreateView
 * binds the views and wires the spinner, send, date and radio listeners. onItemSelected first
 * hides every optional part, then shows the parts for the chosen position, and the radio listener
 * toggles the date, offer-name and message parts. On send, validate checks the fields in a fixed
 * order, and a SupportRequest is built from whatever is visible. The picked date lives in the
 * shared calendar, while the date button's text records whether a date was picked.
 */
package app.obroro.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.surveys.sdk.R;
import app.surveys.sdk.api.ApiClient;
import app.surveys.sdk.api.callback.ResponseCallback;
import app.surveys.sdk.api.request.SupportRequest;
import app.surveys.sdk.util.LogUtil;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.google.android.material.textfield.TextInputLayout;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Support contact form. The selected subject decides which fields are shown;
 * a dialog reports whether the message was sent.
 */
public class SupportFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    public final String tag = LogUtil.makeTag(SupportFragment.class.getSimpleName());

    public EditText nameInput;
    public EditText emailInput;
    public EditText messageInput;
    public EditText offerNameInput;

    public Button sendButton;
    public Button dateButton;
    public TextView dateCompletedLabel;
    public Spinner subjectSpinner;
    public TextInputLayout offerNameLayout;
    public TextInputLayout messageLayout;
    public ViewGroup twentyFourHoursRoot;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public TextView unableText;
    public TextInputLayout messageErrorLayout;

    /**
     * Holds the date picked in the date dialog. The picker opens at its value, and send formats it
     * as the completed date. It is not reset after a successful send, so the next picker opens at
     * the last picked day.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Runs when the user confirms a date in the picker opened by dateButton; the picked values go
     * into the shared calendar that send reads later.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
        // DatePicker months are zero-based like Calendar.MONTH, so the value is stored unchanged;
        // for example, 0 is January in both.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // The button shows the date as MM/dd/yy and turns black again. This replaces the red
        // prompt, so validate now treats the date as picked, and focus moves on to the offer-name
        // field.
        dateButton.setText(simpleDateFormat.format(calendar.getTime()));
        dateButton.setTextColor(getResources().getColor(android.R.color.black));

        focusAndShowKeyboard(offerNameInput);
        }
    };

    /**
     * Optional colour scheme for the send button; nothing in this class sets it. While it is null,
     * the button keeps its layout background and gets no press tint.
     */
    public ADProfileResponse.Customization customization;


    // Helpers -------------------------------------------------------------------------------------

    /**
     * Form validation
     *
     * @param support support fragment
     */
    public static boolean validate(SupportFragment support) {
        // Checks the fields in a fixed order: name, e-mail present, e-mail pattern, the date when
        // its button is visible, the offer name when its layout is visible, then the message. It
        // returns false at the first failure after showing that error and moving focus there, and
        // true only when all pass. Each check that passes clears its own error, so an old error
        // goes away once the field is fixed. The fragment's view must exist, because layouts are
        // looked up from getView().
        Resources res = support.getResources();
        View v = support.getView();

        // Name
        TextInputLayout nameLayout =
                (TextInputLayout) v.findViewById(R.id.fragment_support_name_layout);

        // Only an empty string fails here; a name made only of spaces passes.
        if (support.nameInput.getText().toString().isEmpty()) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(res.getString(R.string.name_required));
            support.focusAndShowKeyboard(support.nameInput);
            return false;
        } else {
            nameLayout.setErrorEnabled(false);

            // E-mail
            TextInputLayout emailLayout = (TextInputLayout) v.findViewById(R.id.fragment_support_email_layout);
            if (support.emailInput.getText().toString().isEmpty()) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(res.getString(R.string.email_required));
                support.focusAndShowKeyboard(support.emailInput);
                return false;
            } else {
                emailLayout.setErrorEnabled(false);
                if (!Patterns.EMAIL_ADDRESS.matcher(support.emailInput.getText().toString()).matches()) {
                    emailLayout.setErrorEnabled(true);
                    emailLayout.setError(res.getString(R.string.valid_email_required));
                    support.focusAndShowKeyboard(support.emailInput);
                    return false;
                } else {
                    emailLayout.setErrorEnabled(false);

                    // Date Completed
                    if(support.dateButton.getVisibility() == View.VISIBLE) {
                        // The button text is the only record of whether a date was picked. Either
                        // the placeholder resource or the red prompt means none was chosen, so
                        // both strings must stay in step with the ones set just below and after
                        // sending.
                        String tempDateStr = support.dateButton.getText().toString();
                        if(tempDateStr.equals(support.getResources().getString(R.string.date_completed)) ||
                                tempDateStr.equals("Please tap here to select date")) {
                            support.dateButton.setText("Please tap here to select date");
                            support.dateButton.setTextColor(Color.parseColor("#FF0000"));
                            // The button gets focus, but no keyboard is requested, unlike the text
                            // fields.
                            support.dateButton.requestFocus();
                            return false;
                        }
                    }
                    // Offer Name
                    if (support.offerNameInput.getText().toString().isEmpty() && support.offerNameLayout.getVisibility() == View.VISIBLE) {
                        // Reached only when the field is empty and its layout is visible, which
                        // the radio listener sets on a yes answer. Subjects 2 and 3 keep the
                        // layout hidden, so there an empty offer name passes.
                        support.offerNameLayout.setErrorEnabled(true);
                        support.offerNameLayout.setError(res.getString(R.string.offer_name_required));
                        support.focusAndShowKeyboard(support.offerNameInput);
                        return false;
                    } else {
                        support.offerNameLayout.setErrorEnabled(false);

                        // Message
                        if (support.messageInput.getText().toString().isEmpty()) {
                            // The message is required whatever its layout's visibility. The code
                            // paths in this class that show the send button also show the message
                            // field.
                            support.messageErrorLayout.setErrorEnabled(true);
                            support.messageErrorLayout.setError(res.getString(R.string.message_required));
                            support.focusAndShowKeyboard(support.messageInput);
                            return false;
                        } else {
                            support.messageErrorLayout.setErrorEnabled(false);
                            return true;
                        }
                    }
                }

            }
        }
    }

    /**
     * Displays 'Message sent' dialog.
     *
     * @param support support fragment
     */
    public static void showSentDialog(SupportFragment support) {
        // Builds a titled message with one OK button; its listener does nothing, so pressing the
        // button only closes the dialog. The fragment must be attached, because its activity is
        // the dialog context and is read again below.
        Context context = support.getActivity();
        // Instantiate a Builder class
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder
                .setMessage(R.string.your_inquiry)
                .setTitle(R.string.msg_sent);

        // Set action for dialog button
        dialogBuilder
                .setPositiveButton(R.string.ok, new SentDialogListener(support));

        // Show
        final Dialog dialog = dialogBuilder.create();
        // Skips showing while the activity is finishing, so no dialog is attached to a window that
        // is going away.
        if (!support.getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Displays 'No Internet' dialog while keeping the form intact.
     *
     * @param support support fragment
     */
    public static void showNoInternetDialog(SupportFragment support) {
        // Same structure as showSentDialog, with the no-connection title and message; no form
        // field is touched here.
        Context context = support.getActivity();

        // Instantiate a Builder class
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder
                .setMessage(R.string.check_internet)
                .setTitle(R.string.no_connection);

        // Set action for dialog button
        dialogBuilder
                .setPositiveButton(R.string.ok, new NoInternetDialogListener(support));

        // Show
        final Dialog dialog = dialogBuilder.create();
        // Same finishing check as the sent dialog.
        if (!support.getActivity().isFinishing()) {
            dialog.show();
        }
    }

    public final void focusAndShowKeyboard(EditText editText) {
        // Making the field focusable in touch mode lets requestFocus succeed while the user is
        // touching the screen. The keyboard request is only implicit, so the system may decline
        // it. An attached activity is needed to reach the input method service.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    // Overriden Methods ---------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view field first. The listeners below read these fields only when they fire,
        // which is after this method returns, so dateButton can be assigned after the send
        // listener that uses it.
        View v = inflater.inflate(R.layout.obroro_fragment_support, container, false);

        nameInput = (EditText) v.findViewById(R.id.fragment_support_name_input);
        emailInput = (EditText) v.findViewById(R.id.fragment_support_email_input);
        messageInput = (EditText) v.findViewById(R.id.fragment_support_message_input);
        messageLayout =
                (TextInputLayout) v.findViewById(R.id.fragment_support_message_layout);
        twentyFourHoursRoot =
                (ViewGroup) v.findViewById(R.id.fragment_support_24hrs_root);
        yesRadio = (RadioButton) v.findViewById(R.id.fragment_support_yes_radiobtn);
        noRadio = (RadioButton) v.findViewById(R.id.fragment_support_no_radiobtn);
        unableText = (TextView) v.findViewById(R.id.fragment_support_unable_text);
        offerNameLayout =
                (TextInputLayout) v.findViewById(R.id.fragment_support_offername_layout);
        offerNameInput =
                (EditText) v.findViewById(R.id.fragment_support_offername_input);
        // Looked up with the same id as messageLayout, so both fields hold one view; validate
        // reports the message error through this one.
        messageErrorLayout =
                (TextInputLayout) v.findViewById(R.id.fragment_support_message_layout);
        dateCompletedLabel = (TextView) v.findViewById(R.id.fragment_support_what_date_completed);

        subjectSpinner = (Spinner) v.findViewById(R.id.fragment_support_subject_spinner);
        // The fragment itself receives spinner selections; onItemSelected decides which parts each
        // position shows.
        subjectSpinner.setOnItemSelectedListener(this);

        // Entries come from the support_subjects array. The chosen position, not its text, is what
        // gets sent as the subject.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.support_subjects,
                android.R.layout.simple_spinner_dropdown_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subjectSpinner.setAdapter(spinnerAdapter);

        // Styling button's press-state
        sendButton = (Button) v.findViewById(R.id.fragment_support_send_btn);
        // Without a customization, the button keeps the background from the layout.
        if (customization!= null) {
            sendButton.setBackgroundColor(Color.parseColor(customization.general_button_support_email_send_static));
        }
        // This listener only tints the background. Down, move and button press draw the press
        // colour over the drawable, while up and cancel remove it. Returning false leaves the
        // event unconsumed, so the click listener below still runs.
        sendButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customization != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //noinspection deprecation
                            v.getBackground().setColorFilter(Color.parseColor(customization.general_button_support_email_send_on_press), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //noinspection deprecation
                            v.getBackground().setColorFilter(Color.parseColor(customization.general_button_support_email_send_on_press), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            v.getBackground().clearColorFilter();
                            v.invalidate();
                            break;
                        case MotionEvent.ACTION_UP:
                            v.getBackground().clearColorFilter();
                            v.invalidate();
                            break;
                        case MotionEvent.ACTION_BUTTON_PRESS:
                            //noinspection deprecation
                            v.getBackground().setColorFilter(Color.parseColor(customization.general_button_support_email_send_on_press), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            break;
                        default:
                            // Nothing
                    }
                }

                return false;
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check has already shown its error and moved focus, so the click simply
                // ends.
                if (!validate(SupportFragment.this)) {
                    return;
                }

                SupportRequest supportReq = new SupportRequest();
                supportReq.name = nameInput.getText().toString();
                // The subject is sent as its spinner position in text; for example, position 2
                // becomes "2".
                int subjectVal = subjectSpinner.getSelectedItemPosition();
                supportReq.subject = subjectVal + "";
                supportReq.email = emailInput.getText().toString();
                supportReq.message = messageInput.getText().toString();

                // Offer name and date are sent only while their views are visible, which happens
                // after a yes answer. Otherwise they go as null, whatever was typed or picked
                // earlier.
                if(offerNameLayout.getVisibility() == View.VISIBLE) {
                    supportReq.offerName = offerNameInput.getText().toString();
                } else {
                    supportReq.offerName = null;
                }

                if(dateButton.getVisibility() == View.VISIBLE) {
                    // Sent as yyyy-MM-dd while the button shows MM/dd/yy. Both come from the same
                    // calendar, and Locale.US keeps ASCII digits whatever the device locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    supportReq.completedDate = simpleDateFormat.format(calendar.getTime());
                    Log.d(tag, "completed at: " + supportReq.completedDate);
                } else {
                    supportReq.completedDate = null;
                }

                Log.d(tag, "SENT: " + supportReq.toString());

                ApiClient apiClient = ApiClient.getInstance();

                apiClient.sendSupportRequest(supportReq, ApiClient.publisherId, ApiClient.apiKey,
                        new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, Object response) {
                        // Only 201 counts as sent. Any other success code leaves the form filled
                        // and shows no dialog; so does an answer that arrives after the user left.
                        if (code == HttpURLConnection.HTTP_CREATED && getContext() != null) {
                            showSentDialog(SupportFragment.this);
                            nameInput.setText("");
                            emailInput.setText("");
                            messageInput.setText("");
                            offerNameInput.setText("");
                            // Restoring the placeholder text and black colour makes validate treat
                            // the date as unpicked again; the calendar still holds the last picked
                            // day.
                            dateButton.setText(getResources().getString(R.string.date_completed));
                            dateButton.setTextColor(getResources().getColor(android.R.color.black));
                            RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.fragment_support_radiogroup);
                            radioGroup.clearCheck();
                            // Moving back to position 0 goes through onItemSelected, which hides
                            // every optional part again.
                            subjectSpinner.setSelection(0);

                        }
                    }

                    @Override
                    public void onFailure(int code, Object responseObject) {
                        // Every failure, whatever its code, shows the no-connection dialog while
                        // the user is still on the screen; the typed form is kept.
                        if (getContext() != null) {
                            showNoInternetDialog(SupportFragment.this);
                        }
                        Log.d(tag,"Message sending failed: onFailure()");
                    }
                });
            }
        });

        dateButton = (Button) v.findViewById(R.id.fragment_support_offer_date);
        // Removing the transformation drops the button's all-caps styling, so the date and the
        // prompt appear exactly as set.
        dateButton.setTransformationMethod(null);
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the calendar's current day, reports through dateSetListener
                // and is styled with ADDialogTheme.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        R.style.ADDialogTheme,
                        dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        // A yes answer shows the date, offer-name and message parts and the send button, then puts
        // focus on the date button. A no answer hides those parts and shows the unable text
        // instead, leaving nothing to send.
        View.OnClickListener radioListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((RadioButton) v).isChecked();
                if(v.getId() == R.id.fragment_support_yes_radiobtn && checked) {
                    unableText.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                    messageLayout.setVisibility(View.VISIBLE);
                    offerNameLayout.setVisibility(View.VISIBLE);
                    dateButton.setVisibility(View.VISIBLE);
                    dateCompletedLabel.setVisibility(View.VISIBLE);
                    dateButton.requestFocus();
                    if (customization != null) {
                        sendButton.setBackgroundColor(Color.parseColor(customization.general_button_support_email_send_static));
                    }
                } else if(v.getId() == R.id.fragment_support_no_radiobtn && checked) {
                    unableText.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.GONE);
                    offerNameLayout.setVisibility(View.GONE);
                    dateButton.setVisibility(View.GONE);
                    dateCompletedLabel.setVisibility(View.GONE);
                }
            }
        };

        yesRadio.setOnClickListener(radioListener);
        noRadio.setOnClickListener(radioListener);
        return v;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each selection first clears the yes/no answer, hides all optional parts and clears the
        // message and offer-name errors, so nothing from the previous subject stays visible.
        // Position 1 then shows only the yes/no question. Positions 2 and 3 show the message field
        // and send button and open the keyboard on the message. Any other position, such as 0,
        // leaves everything hidden. clearCheck does not fire the radio click listener.
        RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.fragment_support_radiogroup);
        radioGroup.clearCheck();
        offerNameLayout.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        unableText.setVisibility(View.GONE);
        twentyFourHoursRoot.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        dateButton.setVisibility(View.GONE);
        dateCompletedLabel.setVisibility(View.GONE);
        messageErrorLayout.setErrorEnabled(false);
        offerNameLayout.setErrorEnabled(false);
        if(position == 1) {
            // messageLayout is already hidden above; for this subject, the yes/no answer decides
            // whether it comes back.
            messageLayout.setVisibility(View.GONE);
            twentyFourHoursRoot.setVisibility(View.VISIBLE);
        } else if (position == 2 || position == 3) {
            messageLayout.setVisibility(View.VISIBLE);
            twentyFourHoursRoot.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            if (customization != null) {
                sendButton.setBackgroundColor(Color.parseColor(customization.general_button_support_email_send_static));
            }
            focusAndShowKeyboard(messageInput);
        }
    }

    /**
     * Nothing to do; the parts shown for the last position stay as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // On nothing selected
    }
}
