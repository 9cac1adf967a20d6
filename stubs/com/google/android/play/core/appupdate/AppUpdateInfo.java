// Stand-in for Play Core's update info: an available update allows every update type.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int availability;

    public AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    /**
     * Allows every type once available; Play Core checks each type.
     */
    public boolean isUpdateTypeAllowed(int updateType) {
        return availability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
