/*
 * Shows the user's offer transaction history and a support form for reporting missing credit on an
 * open offer. onCreateView shows the progress bar and starts a background ApiRequestTask; its
 * TransactionHistoryCallback then fills historyList with a TransactionAdapter or shows the empty
 * message. An open offer's missing-credit button either shows the incomplete-offer dialog, or
 * swaps the history container for the support form, fills it from that transaction and keeps the
 * transaction in selectedTransaction. Send validates the form, builds a SupportRequest and passes
 * it to ApiClient with a SupportSendCallback, whose result appears through showResultDialog.
 */
package app.obroro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.adscendmedia.sdk.rest.model.Transaction;
import com.adscendmedia.sdk.ui.OpenOfferView;
import com.adscendmedia.sdk.ui.TransactionView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.offerwall.sdk.R;
import app.offerwall.sdk.api.ApiClient;
import app.offerwall.sdk.api.ApiRequestTask;
import app.offerwall.sdk.api.model.SupportRequest;
import app.offerwall.sdk.util.LogUtil;

/**
 * The fragment is its own click listener for the support Send button.
 */
public class OfferHistoryFragment extends Fragment implements View.OnClickListener {

    public ListView historyList;
    public ProgressBar progressBar;
    public TextView emptyView;
    /**
     * The missing-credit handler shows supportContainer and hides offerHistoryContainer, and
     * SuccessDialogListener switches them back.
     */
    public RelativeLayout supportContainer;
    public RelativeLayout offerHistoryContainer;
    /**
     * Set by the missing-credit click handler and read by onClick when Send is pressed, so a
     * request can only be built after the form was opened for a transaction.
     */
    public Transaction selectedTransaction;
    /** The name input that the support form's watchers were added to. */
    public EditText watchedNameInput;

    /**
     * Shared with SupportSendCallback and TransactionHistoryCallback, which log under this tag.
     */
    public final String logTag = LogUtil.makeLogTag(OfferHistoryFragment.class.getSimpleName());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.obroro_fragment_offer_history, container, false);
        // These views are kept in fields because the callbacks update them after the background
        // request returns, outside this method.
        historyList = (ListView) view.findViewById(R.id.fragment_offer_history_list);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_offer_history_progressbar);
        emptyView = (TextView) view.findViewById(R.id.empty_message_text_view);
        supportContainer = (RelativeLayout) view.findViewById(R.id.support_container);
        offerHistoryContainer = (RelativeLayout) view.findViewById(R.id.offer_history_container);
        Button supportSendButton = (Button) view.findViewById(R.id.support_send_btn);
        // Send is routed to this fragment's onClick, which dispatches on the button's id.
        supportSendButton.setOnClickListener(this);
        //Request transactions here from offer api
        Log.d(logTag, "onCreateView");
        // The progress bar stays visible until TransactionHistoryCallback hides it on success or
        // failure.
        progressBar.setVisibility(View.VISIBLE);

        // load the transaction history on a background thread; results are posted to the main looper
        ApiClient apiClient = ApiClient.getInstance();
        // Each call of onCreateView starts a new thread and request, so recreating the view loads
        // the history again.
        TransactionHistoryCallback callback = new TransactionHistoryCallback(this);
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new ApiRequestTask(
                apiClient,
                ApiClient.publisherId,
                ApiClient.adwallId,
                ApiClient.subId,
                handler,
                callback
        )).start();

        return view;
    }

    /**
     * Adapter with two row kinds: completed transactions shown as TransactionView, and open offers
     * shown as OpenOfferView with a missing-credit button.
     */
    public class TransactionAdapter extends ArrayAdapter<Transaction> {

        public List<Transaction> transactions;

        public TransactionAdapter(Context context, int resource, List<Transaction> data) {
            super(context, resource, data);
            transactions = data;
        }

        /**
         * A null or empty clickId gives type 0, a completed row; any non-empty clickId gives type
         * 1, an open-offer row with a missing-credit button.
         */
        @Override
        public int getItemViewType(int position) {
            if (transactions.get(position).clickId == null || transactions.get(position).clickId.isEmpty()) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * Must match the number of distinct values getItemViewType returns, here 0 and 1, so
         * ListView keeps a separate pool of recycled rows for each kind.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // The view type chooses which layout is inflated and which tag is set on the row.
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    try {
                        TransactionView completedOfferView = (TransactionView) convertView;
                        if (convertView != null && convertView.getTag().equals("open_offer")) {
                            convertView = null;

                        }
                        if (completedOfferView == null) {
                            completedOfferView = (TransactionView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_list_item_transaction, parent, false);
                        }
                        completedOfferView.setModel(getItem(position));
                        // The tag marks the row's kind, which the other branch checks on recycled
                        // views.
                        completedOfferView.setTag("completed_offer");

                        return completedOfferView;

                    } catch (ClassCastException e) {
                        // A failed cast is only logged, and control continues to the return after
                        // the switch.
                        Log.d("HistoryFragment", "Class cast exception" + e);
                    }
                    break;
                case 1:
                    try {

                        OpenOfferView openOfferView = (OpenOfferView) convertView;
                        if (convertView != null && convertView.getTag().equals("completed_offer")) {
                            convertView = null;
                        }

                        final Transaction transaction = this.getItem(position);

                        if (openOfferView == null) {
                            openOfferView = (OpenOfferView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_list_item_open_offer, parent, false);
                        }
                        openOfferView.setModel(transaction);

                        // The listener is set again on every getView call, replacing the one left
                        // on a recycled row, and it looks the item up by position when clicked.
                        openOfferView.missingCreditButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Transaction selectedTransaction = getItem(position);
                                // Example: a transaction with hours 23 gets the incomplete-offer
                                // dialog and the form stays closed, while hours 24 opens it.
                                if (!OfferHistoryFragment.isAtLeastADayOld(OfferHistoryFragment.this, selectedTransaction.hours)) {
                                    OfferHistoryFragment.showResultDialog(OfferHistoryFragment.this, getString(R.string.incomplete_offer));
                                    return;
                                }
                                supportContainer.setVisibility(View.VISIBLE);
                                offerHistoryContainer.setVisibility(View.GONE);

                                // The form's views belong to the fragment's root layout, not the
                                // row, so they are looked up through the fragment's view.
                                TextView description = (TextView) OfferHistoryFragment.this.getView().findViewById(R.id.incomplete_offer_description);
                                TextView transactionPayouts = (TextView) OfferHistoryFragment.this.getView().findViewById(R.id.incomplete_offer_transaction_payout);
                                TextView transactionDate = (TextView) OfferHistoryFragment.this.getView().findViewById(R.id.open_offer_incomplete_transaction_date);
                                TextView offername = (TextView) OfferHistoryFragment.this.getView().findViewById(R.id.incomplete_offer_name);
                                EditText message = (EditText) OfferHistoryFragment.this.getView().findViewById(R.id.support_message_input);
                                EditText email = (EditText) OfferHistoryFragment.this.getView().findViewById(R.id.support_email_input);
                                EditText name = (EditText) OfferHistoryFragment.this.getView().findViewById(R.id.support_name_input);

                                description.setText(selectedTransaction.getDescription());
                                offername.setText(selectedTransaction.getOfferName());
                                // The inputs are emptied so text from a request for another
                                // transaction is not carried into this one.
                                message.setText("");
                                email.setText("");
                                name.setText("");
                                email.clearFocus();
                                message.clearFocus();
                                name.clearFocus();

                                // Each watcher clears its own field's error as the user types. They
                                // are added once for each view, not each time the form opens.
                                if (watchedNameInput != name) {
                                    name.addTextChangedListener(new SupportTextWatcher(name));
                                    email.addTextChangedListener(new SupportTextWatcher(email));
                                    message.addTextChangedListener(new SupportTextWatcher(message));
                                    watchedNameInput = name;
                                }

                                // Clear any previous errors
                                TextInputLayout emailLayout = (TextInputLayout) OfferHistoryFragment.this.getView().findViewById(R.id.fragment_support_email_layout);
                                TextInputLayout nameLayout = (TextInputLayout) OfferHistoryFragment.this.getView().findViewById(R.id.fragment_support_name_layout);
                                // Errors left over from an earlier failed validation are hidden
                                // when the form opens again.
                                emailLayout.setErrorEnabled(false);
                                nameLayout.setErrorEnabled(false);

                                // Example: a currencyAdjustment of "1234.5" is displayed as
                                // "+1,234.5". currencyAdjustment must be numeric text, because
                                // Double.parseDouble throws on any other value.
                                DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(Locale.US); //set format so we have commas in currencies
                                DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                                symbols.setGroupingSeparator(',');
                                formatter.setDecimalFormatSymbols(symbols);
                                transactionPayouts.setText("+" + formatter.format(Double.parseDouble(selectedTransaction.currencyAdjustment)));
                                // Converts from "yyyy-MM-dd'T'HH:mm:ssZ" to "MM/dd/yyyy HH:mm:ss", a
                                // 24-hour clock.
                                transactionDate.setText(LogUtil.convertDate(selectedTransaction.timestamp, "yyyy-MM-dd'T'HH:mm:ssZ", "MM/dd/yyyy HH:mm:ss"));

                                // The outer field is set last, after the form is filled, and
                                // onClick reads it when building the request.
                                OfferHistoryFragment.this.selectedTransaction = selectedTransaction;
                            }
                        });
                        openOfferView.setTag("open_offer");

                        return openOfferView;
                    } catch (ClassCastException e) {
                        Log.d("HistoryFragment", "Class cast exception" + e);
                    }
                    break;
            }
            // Reached only after one of the casts above failed and was caught; convertView is
            // returned as the switch left it.
            return convertView;
        }
    }

    /**
     * Watcher added to one support input that, after each edit, clears the error of the field it
     * watches.
     */
    public class SupportTextWatcher implements TextWatcher {

        public View watchedView;

        public SupportTextWatcher(View view) {
            this.watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d("", "");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("", "");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Dispatches on the watched view's id; a view with any other id leaves every error as
            // it is.
            if (watchedView.getId() == R.id.support_name_input) {
                clearNameError(OfferHistoryFragment.this);
            } else if (watchedView.getId() == R.id.support_message_input) {
                clearMessageError(OfferHistoryFragment.this);
            } else if (watchedView.getId() == R.id.support_email_input) {
                clearEmailError(OfferHistoryFragment.this);
            }
        }
    }

    // helper method to clear error on user typing
    public static void clearNameError(OfferHistoryFragment offerHistoryFragment) {
        // The name error is cleared on any edit, without re-validating, like the email and
        // message errors.
        TextInputLayout nameLayout = (TextInputLayout) offerHistoryFragment.getView().findViewById(R.id.fragment_support_name_layout);
        EditText nameEt = (EditText) offerHistoryFragment.getView().findViewById(R.id.support_name_input);
        nameLayout.setErrorEnabled(false);
        // Refocuses the edited field and sets the window to keep the soft keyboard visible.
        offerHistoryFragment.focusWithSoftInput(nameEt);
    }

    public static void clearMessageError(OfferHistoryFragment offerHistoryFragment) {
        TextInputLayout messageLayout = (TextInputLayout) offerHistoryFragment.getView().findViewById(R.id.fragment_support_message_layout);
        EditText messageEt = (EditText) offerHistoryFragment.getView().findViewById(R.id.support_message_input);
        // Clears only this field's error, so typing here flags no other field; Send checks them all.
        messageLayout.setErrorEnabled(false);
        offerHistoryFragment.focusWithSoftInput(messageEt);
    }

    /**
     * Same pattern as the name and message helpers, applied to the email field and its layout.
     */
    public static void clearEmailError(OfferHistoryFragment offerHistoryFragment) {
        TextInputLayout emailLayout = (TextInputLayout) offerHistoryFragment.getView().findViewById(R.id.fragment_support_email_layout);
        EditText emailEt = (EditText) offerHistoryFragment.getView().findViewById(R.id.support_email_input);
        emailLayout.setErrorEnabled(false);
        offerHistoryFragment.focusWithSoftInput(emailEt);
    }

    /**
     * Makes the field focusable in touch mode first, because requestFocus does nothing in touch
     * mode for a view that is not; then asks the keyboard to appear without forcing it.
     */
    public final void showKeyboardFor(EditText et) {
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Checks the fields in this order: name present, email present, email matching
     * Patterns.EMAIL_ADDRESS, message no longer than 200 characters. It stops at the first
     * failure, shows that field's error and keyboard, and returns false. Name is not trimmed, so a
     * single space counts as present. An empty message passes, and 201 characters fails while 200
     * passes.
     */
    public final boolean validateForm() {
        TextInputLayout nameLayout = (TextInputLayout) getView().findViewById(R.id.fragment_support_name_layout);
        EditText nameEt = (EditText) getView().findViewById(R.id.support_name_input);
        EditText emailEt = (EditText) getView().findViewById(R.id.support_email_input);
        EditText messageEt = (EditText) getView().findViewById(R.id.support_message_input);
        try {
            // validate that we have a  name
            if (TextUtils.isEmpty(nameEt.getText().toString())) {
                nameLayout.setErrorEnabled(true);
                nameLayout.setError(getResources().getString(R.string.name_required));
                showKeyboardFor(nameEt);
                return false;
            } else {
                nameLayout.setErrorEnabled(false);
            }

            // validate if we have an email
            TextInputLayout emailLayout = (TextInputLayout) getView().findViewById(R.id.fragment_support_email_layout);
            if (TextUtils.isEmpty(emailEt.getText().toString())) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(getResources().getString(R.string.email_required));
                showKeyboardFor(emailEt);
                return  false;
            } else {
                emailLayout.setErrorEnabled(false);
            }

            // validate if we have a valid email
            if (!Patterns.EMAIL_ADDRESS.matcher(emailEt.getText().toString()).matches()) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(getResources().getString(R.string.valid_email_required));
                showKeyboardFor(emailEt);
                return false;
            } else {
                emailLayout.setErrorEnabled(false);
            }

            // validate that the message is at most 200 characters
            TextInputLayout messageLayout = (TextInputLayout) getView().findViewById(R.id.fragment_support_message_layout);
            if (messageEt.getText().toString().length() > 200) {
                messageLayout.setErrorEnabled(true);
                messageLayout.setError(getResources().getString(R.string.comments_should_not_be_greater));
                showKeyboardFor(messageEt);
                return false;
            } else {
                messageLayout.setErrorEnabled(false);
            }
        } catch (Exception e) {
            Log.d(logTag, "" + e);
        }
        return true;
    }

    /**
     * Sets the soft-input mode only when the view actually took focus. The mode is set on the
     * activity's window, not just on this field.
     */
    public final void focusWithSoftInput(final View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Picks the dialog by comparing content with the text of the failure, success and
     * incomplete-offer string resources, so callers pass getString of one of those. Any other text
     * gets a dialog with no title, message or button set here. The fragment must still have an
     * activity, since getActivity() is used directly.
     */
    public static void showResultDialog(final OfferHistoryFragment offerHistoryFragment, String content) {
        // Create custom dialog object
        AlertDialog.Builder builder = new AlertDialog.Builder(offerHistoryFragment.getActivity());
        if (content.contentEquals(offerHistoryFragment.getString(R.string.failure))) {
            builder
                    .setMessage(R.string.requesting_support_ticket_has_failed)
                    .setTitle(R.string.failure);
            builder.setPositiveButton(R.string.ok, new FailureDialogListener(offerHistoryFragment));
        } else if (content.contentEquals(offerHistoryFragment.getString(R.string.success))) {
            builder
                    .setMessage(R.string.your_inquiry)
                    .setTitle(R.string.msg_sent);
            builder.setPositiveButton(R.string.ok, new SuccessDialogListener(offerHistoryFragment));
        } else if (content.contentEquals(offerHistoryFragment.getString(R.string.incomplete_offer))) {
            builder
                    .setMessage(R.string.some_offers_take_longer);
            builder.setPositiveButton(R.string.return_to_history, new IncompleteOfferDialogListener(offerHistoryFragment));
        }

        // Create the dialog and show it unless the activity is finishing
        Dialog dialog = builder.create();
        // The dialog is built in every case but shown only when the activity is not finishing.
        if (!offerHistoryFragment.getActivity().isFinishing()) {
            dialog.show();
        }
    }

    // true once the transaction's hours reach 24
    public static boolean isAtLeastADayOld(OfferHistoryFragment offerHistoryFragment, int hours) {
        return hours >= 24;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.support_send_btn) {
            if (validateForm()) {
                // Shown until SupportSendCallback hides it after the request returns.
                progressBar.setVisibility(View.VISIBLE);

                EditText name = (EditText) getView().findViewById(R.id.support_name_input);
                EditText email = (EditText) getView().findViewById(R.id.support_email_input);
                EditText message = (EditText) getView().findViewById(R.id.support_message_input);
                TextView offername = (TextView) getView().findViewById(R.id.incomplete_offer_name);

                // An empty message, which validateForm allows, is sent as the two-character text
                // '' instead of an empty string.
                String tempMessage;
                if (message.getText().toString().isEmpty()) {
                    tempMessage = "''";
                } else {
                    tempMessage = message.getText().toString();
                }
                SupportRequest messageToSend = new SupportRequest();
                messageToSend.name = name.getText().toString();
                messageToSend.email = email.getText().toString();
                // Every request made here uses the fixed missingcredits category.
                messageToSend.category = "missingcredits";
                messageToSend.message = tempMessage;
                // The offer, click id and timestamp come from the transaction chosen through the
                // missing-credit button.
                messageToSend.offerName = selectedTransaction.offerName;
                messageToSend.offerId = selectedTransaction.offerId;
                messageToSend.clickId = selectedTransaction.clickId;
                messageToSend.timestamp = selectedTransaction.timestamp;
                Log.d(logTag, "SENT: " + messageToSend.toString());
                // send api request
                ApiClient.getInstance().sendSupportRequest(messageToSend, ApiClient.publisherId, ApiClient.adwallId, new SupportSendCallback(this));
            }
        }
    }

}
