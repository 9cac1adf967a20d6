/*
 * Handles a tap on a click row's missing-points button. It casts the adapter's host to
 * SupportActivity and passes the clicked item and that activity to MissingPointsActivity.start.
 * The click is captured when the row is bound.
 */
package claims;

import android.view.View;

import com.ixtarel.sdk.MissingPointsActivity;
import com.ixtarel.sdk.SupportActivity;
import com.ixtarel.sdk.entities.IxtarelClick;

public class MissingPointsClickListener implements View.OnClickListener {
    public final ClicksAdapter adapter;
    public final IxtarelClick click;

    public MissingPointsClickListener(ClicksAdapter adapter, IxtarelClick click) {
        this.adapter = adapter;
        this.click = click;
    }

    @Override
    public void onClick(View view) {
        SupportActivity activity = (SupportActivity) adapter.host;
        MissingPointsActivity.start(click, activity);
    }
}
