/*
 * Closes the given survey detail dialog when the view it listens on is clicked.
 */
package survey.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final SurveyDetailDialog dialog;

    public DismissClickListener(SurveyDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
