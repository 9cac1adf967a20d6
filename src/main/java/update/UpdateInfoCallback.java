/*
 * Any value of which other than 1 falls through the switch and does nothing. The activity's
 * appUpdateManager and activityResultLauncher must already be set by the time the update check
 * succeeds, because case 1 reads both.
 */
package update;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.renmetra.surveys.RenmeTraWebViewActivity;

/**
 * Update info from the update check. 1: the main activity's; an available update that may be
 * installed at once starts the immediate update flow through its activityResultLauncher.
 */
public final class UpdateInfoCallback implements OnSuccessListener<AppUpdateInfo> {
    public final int which;
    public final RenmeTraWebViewActivity activity;

    public UpdateInfoCallback(int which, RenmeTraWebViewActivity activity) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        switch (which) {
            case 1:
                // Both tests are needed: an update can be available yet allowed only as a flexible
                // update, and then nothing starts here.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // This overload of startUpdateFlowForResult reports the flow's outcome to
                    // activityResultLauncher rather than to onActivityResult.
                    activity.appUpdateManager.startUpdateFlowForResult(info, activity.activityResultLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                }
                break;
        }
    }
}
