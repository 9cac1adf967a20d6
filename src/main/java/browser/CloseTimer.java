/*
 * A CountDownTimer that writes the remaining whole seconds into the activity's timer text each
 * tick. When it ends, it swaps the countdown layout for the back button. The caller must call
 * start().
 */
package browser;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.renmetra.surveys.R;
import com.renmetra.surveys.activities.WebViewActivity;

/** The in-app browser's countdown: shows the seconds left, then hides itself and shows the back button. */
public final class CloseTimer extends CountDownTimer {
    public final WebViewActivity activity;

    public CloseTimer(long millis, WebViewActivity activity) {
        // Ticks every 1000 ms.
        super(millis, 1000);
        this.activity = activity;
    }

    /**
     * Adding 999 before dividing rounds up: 2500 ms shows 3 and 4000 ms shows 4, so the label
     * never reads 0 while time remains.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        ((TextView) activity.findViewById(R.id.timerTv)).setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    /**
     * Showing the back button also lets the browser's back press act, since that press checks the
     * button's visibility.
     */
    @Override
    public void onFinish() {
        ((View) activity.timerLayout.getValue()).setVisibility(View.GONE);
        ((View) activity.backButton.getValue()).setVisibility(View.VISIBLE);
    }
}
