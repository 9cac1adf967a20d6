/*
 * Starts a content picker limited to images for the activity held here.
 */
package sdk.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.ixtarel.sdk.MissingPointsActivity;

/**
 * Lets the user pick an image to attach to the claim; MissingPointsActivity reads the pick under
 * its IMAGE_PICK_CODE.
 */
public class AttachmentClickListener implements View.OnClickListener {
    public final MissingPointsActivity activity;

    public AttachmentClickListener(MissingPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // When no app can answer ACTION_GET_CONTENT, startActivityForResult throws
        // ActivityNotFoundException.
        activity.startActivityForResult(intent, MissingPointsActivity.IMAGE_PICK_CODE);
    }
}
