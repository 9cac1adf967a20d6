/*
 * Watches an in-app update's install state and, once the download is finished, asks the activity's
 * update manager to install it. Every other status is ignored.
 */
package main;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.renmetra.surveys.RenmeTraWebViewActivity;

/** The main activity's install-state listener: a downloaded update is installed. */
public final class MainInstallStateListener implements InstallStateUpdatedListener {
    public final RenmeTraWebViewActivity activity;

    public MainInstallStateListener(RenmeTraWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Each DOWNLOADED report calls this again.
            activity.appUpdateManager.completeUpdate();
        }
    }
}
