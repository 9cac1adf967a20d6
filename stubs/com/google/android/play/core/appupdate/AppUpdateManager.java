// Stand-in for Play Core's in-app update manager, which needs the Play Store: no update is available
// unless a test calls setUpdateAvailable; startUpdateFlowForResult records the flow it was asked for.
// Registered install-state listeners hear of a finished download when a test calls downloadCompletes;
// completeUpdate records that the downloaded update was to be installed.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private int availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    public int startedUpdateType = -1;
    public int startedRequestCode = -1;
    public ActivityResultLauncher<IntentSenderRequest> startedLauncher;
    public final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    public boolean updateCompleted;

    public void setUpdateAvailable(boolean available) {
        availability = available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    /**
     * The Task already holds its answer here; Play Core asks the Play Store and completes it
     * later.
     */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availability));
    }

    /**
     * Only records the request, unlike Play Core, which starts the Play Store's update screen.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        startedUpdateType = updateType;
        startedRequestCode = requestCode;
        return info.isUpdateTypeAllowed(updateType);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, ActivityResultLauncher<IntentSenderRequest> launcher,
                                            AppUpdateOptions options) {
        startedUpdateType = options.appUpdateType();
        startedLauncher = launcher;
        return info.isUpdateTypeAllowed(options.appUpdateType());
    }

    public synchronized void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** What the Play Store reports once an update's download has finished. */
    public void downloadCompletes() {
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
        }
    }

    /**
     * Only sets a flag here; Play Core installs the downloaded update and restarts the app.
     */
    public void completeUpdate() {
        updateCompleted = true;
    }
}
