/*
 * Listener for the message-sent dialog's button; it stores nothing from the fragment and its click
 * does nothing.
 */
package app.obroro.ui;

import android.content.DialogInterface;

public class SentDialogListener implements DialogInterface.OnClickListener {

    public SentDialogListener(final SupportFragment support) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
