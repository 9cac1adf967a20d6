// Stand-in for the offer-wall SDK's OpenOfferView (com.adscendmedia.sdk.ui), which can't be had here:
// a plain row that shows an open offer's name, payout and description, and missingCreditButton, the button that asks
// for help with it.
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Transaction;

public class OpenOfferView extends LinearLayout {
    public final TextView name;
    public final TextView details;
    public final Button missingCreditButton;

    public OpenOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = new TextView(context);
        details = new TextView(context);
        missingCreditButton = new Button(context);
        missingCreditButton.setText("Missing credit?");
        addView(name);
        addView(details);
        addView(missingCreditButton);
    }

    public void setModel(Transaction transaction) {
        name.setText(transaction.offerName);
        details.setText("+" + transaction.currencyAdjustment + "  " + transaction.description);
    }
}
