/*
 * A Kotlin Function0 whose invoke performs one lookup, chosen by which, each time it is called.
 * The result is an Object, so callers cast it to the view or extra they expect.
 */
package browser;

import com.renmetra.surveys.R;
import com.renmetra.surveys.activities.WebViewActivity;

import kotlin.jvm.functions.Function0;

/**
 * Looks up one of the in-app browser's views or extras. 0: back button; 1: reload button; 2: title;
 * 3: forward button; 4: the delay in seconds before back can be used (-1: none); 5: the countdown's
 * layout; 6: close button; 7: the URL; 8: the web view's container.
 */
public final class BrowserViewInitializer implements Function0<Object> {
    /**
     * Intent extra keys that the launching code must use for the URL and the delay.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_DELAY = "delay";

    public final WebViewActivity activity;
    public final int which;

    public BrowserViewInitializer(WebViewActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public Object invoke() {
        // Each case matches an index of the class comment, so changing one means changing the
        // caller that passes it.
        switch (which) {
            case 0:
                return activity.findViewById(R.id.backBtn);
            case 1:
                return activity.findViewById(R.id.reloadBtn);
            case 2:
                return activity.findViewById(R.id.titleTv);
            case 3:
                return activity.findViewById(R.id.forwardBtn);
            case 4:
                // A missing delay extra yields -1, the value that means no delay.
                return activity.getIntent().getIntExtra(EXTRA_DELAY, -1);
            case 5:
                return activity.findViewById(R.id.timerLayout);
            case 6:
                return activity.findViewById(R.id.closeBtn);
            case 7:
                // Null when the intent carries no URL extra.
                return activity.getIntent().getStringExtra(EXTRA_URL);
            // Any index outside 0 to 7, including 8 and negative values, returns the container.
            default:
                return activity.findViewById(R.id.browserContainer);
        }
    }
}
