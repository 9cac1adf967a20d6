// Stand-in for the offer-wall SDK's TransactionView (com.adscendmedia.sdk.ui), which can't be had
// here: a plain row that shows a completed offer's name, payout and date.
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Transaction;

public class TransactionView extends LinearLayout {
    public final TextView name;
    public final TextView details;

    public TransactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = new TextView(context);
        details = new TextView(context);
        addView(name);
        addView(details);
    }

    public void setModel(Transaction transaction) {
        name.setText(transaction.offerName);
        details.setText("+" + transaction.currencyAdjustment + "  " + transaction.timestamp);
    }
}
