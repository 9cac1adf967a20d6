/*
 * Only 0 takes the permission branch; every other number runs the notification check.
 */
package main;

import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.NotificationManagerCompat;

import com.renmetra.surveys.RenmeTraWebViewActivity;

import util.Utils;

/**
 * The main activity's results. 0: the notification permission; when it is refused, the app's
 * notification settings open. 1: back from those settings; notifications still off are toasted.
 */
@SuppressWarnings("rawtypes")
public final class MainResultCallback implements ActivityResultCallback {
    public final RenmeTraWebViewActivity activity;
    public final int which;

    public MainResultCallback(RenmeTraWebViewActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onActivityResult(Object result) {
        if (which == 0) {
            // The result is unboxed from a Boolean, so case 0 must be registered with a launcher
            // that returns one. True means the permission was granted, and nothing happens.
            if (!(Boolean) result) {
                activity.settingsLauncher.launch(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
            }
        } else if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            // The settings result itself is not read; the live state from
            // NotificationManagerCompat decides whether to toast.
            Utils.toast("Please Enable Notification Permission to get notification");
        }
    }
}
