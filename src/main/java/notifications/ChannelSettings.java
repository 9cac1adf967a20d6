/*
 * Three helpers, each switching one feature on for the channel passed in. They only take effect if
 * called before the channel is registered with the notification manager.
 */
package notifications;

import android.app.NotificationChannel;

/** Turns on a notification channel's lights, vibration and badge. */
public final class ChannelSettings {

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void showBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
