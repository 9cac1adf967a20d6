package app.sdk.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * Wrapper for a dialog OnClickListener that is cleared
 * when the window of the given dialog is detached.
 */
public final class DialogClickWrapper implements DialogInterface.OnClickListener {

    /**
     * Nulled once the dialog window detaches, so the wrapper stops holding the real listener and
     * whatever it references.
     */
    public DialogInterface.OnClickListener listener;

    public DialogClickWrapper(final DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Will clear the listener when detached from window.
     *
     * @param dialog The dialog to clear the listener when detached
     */
    public void clearOnDetach(final Dialog dialog) {
        // Must be called on a dialog that has a window. The observer stays registered and only
        // clears the field.
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {

            }

            @Override
            public void onWindowDetached() {
                // From here on, clicks are ignored.
                listener = null;
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is null either when it was never set or after the window detached. The
        // click is then a no-op.
        if (listener == null) {
            return;
        }

        listener.onClick(dialog, which);
    }
}
