/*
 * Gives activities one reusable progress dialog. showProgress creates the dialog on first use,
 * then sets the message and shows it.
 */
package app.survey.ui;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseProgressActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    /**
     * Reads progressDialog directly, so showProgress must have created the dialog before this is
     * called.
     */
    public void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(BaseProgressActivity.this);
        }
        progressDialog.setMessage(message);
        // Taps outside the dialog leave it open.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
