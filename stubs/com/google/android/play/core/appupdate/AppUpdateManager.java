// Stand-in for Play Core's in-app update manager, which needs the Play Store: no update is available
// unless a test calls setUpdateAvailable; startUpdateFlowForResult records the flow it was asked for.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    private int availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    public int startedUpdateType = -1;
    public int startedRequestCode = -1;

    public void setUpdateAvailable(boolean available) {
        availability = available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availability));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        startedUpdateType = updateType;
        startedRequestCode = requestCode;
        return info.isUpdateTypeAllowed(updateType);
    }
}
