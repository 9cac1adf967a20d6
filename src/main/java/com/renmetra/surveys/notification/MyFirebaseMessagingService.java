/*
 * Turns each push message into a high-priority notification that opens RenmeTraWebViewActivity
 * with the message's data attached. onMessageReceived parses the payload, builds the pending
 * intent and notification, creates the channel on Android 8 and later, and posts with an id taken
 * from notificationId. onNewToken subscribes the device to a fixed topic.
 */
package com.renmetra.surveys.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renmetra.surveys.R;
import com.renmetra.surveys.RenmeTraWebViewActivity;

import notifications.ChannelSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final int requestCode;
    /**
     * Post-incremented on each post, so within one service instance the first notification gets id
     * 0, the next 1, and none replaces an earlier one.
     */
    public int notificationId;

    static {
        requestCode = 0;
    }

    public MyFirebaseMessagingService() {
        super();
        notificationId = 0;
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String message = "";
        Log.d("fcm", "From: " + remoteMessage.getFrom());
        Log.d("fcm", "Data: " + remoteMessage.getData());
        // The data map becomes a JSON object whose "data" entry is expected to hold a JSON string
        // with a "message" field.
        JSONObject jsonObject = new JSONObject(remoteMessage.getData());
        Log.e("JSONOBJECT", "data" + jsonObject.toString());
        String data = "";
        // If "data" is missing both strings stay empty; if it is present but not valid JSON or
        // lacks "message", data keeps the raw string while message stays empty. The notification
        // is built either way.
        try {
            data = jsonObject.getString("data");
            message = new JSONObject(data).getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, RenmeTraWebViewActivity.class);
        intent.putExtra("data", data);
        // CLEAR_TOP clears any activities above an existing RenmeTraWebViewActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is used for every message; the pending intent takes this message's data.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(uri);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since Android Oreo a notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getApplicationContext().getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            ChannelSettings.enableLights(channel);
            ChannelSettings.enableVibration(channel);
            ChannelSettings.showBadge(channel);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId++, notificationBuilder.build());
    }

    @Override
    public final void onNewToken(String token) {
        try {
            Log.d("Firebase", "device_token received");
            // Every new token leads to a subscription to the same fixed topic; the token value
            // itself is not used.
            String topic = "renmetra-app";
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } catch (IllegalStateException e) {
            Log.d("Firebase", "device_token: " + e);
        }
    }
}
