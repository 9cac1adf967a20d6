/*
 * Turns each incoming push message into a high-priority notification that opens MainActivity with
 * the message payload. The text shown comes from a JSON string nested under the data entry. The
 * service also saves each new device token under DEVICE_TOKEN for the login request.
 */
package com.torvono.timebuckssurveys.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.torvono.timebuckssurveys.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renmetra.surveys.R;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

import app.survey.core.data.AppPreferences;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Incremented per message so notifications don't replace one another; the count lives only as
     * long as this service instance.
     */
    public int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message = "";

        Log.d("fcm", "From: " + remoteMessage.getFrom());
        Log.d("fcm", "Data: " + remoteMessage.getData());

        // Builds JSON from the message's string map, so the data entry is itself a JSON string
        // that is parsed again below.
        JSONObject jsonObject = new JSONObject(remoteMessage.getData());

        Log.e("JSONOBJECT", "data" + jsonObject.toString());

        String data = "";

        try {
            // If data is missing, both data and message stay empty; if data exists but isn't valid
            // JSON, data keeps the raw string and message stays empty.
            data = jsonObject.getString("data");
            JSONObject jsonData = new JSONObject(data);
            message = jsonData.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // MainActivity receives the raw data string, even when the message text couldn't be
        // extracted.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("data", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this intent be sent only once; FLAG_UPDATE_CURRENT gives it this message's data.
        PendingIntent pendingIntent =  PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String CHANNEL_ID = getString(R.string.default_notification_channel_id);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,CHANNEL_ID);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(getString(R.string.app_name));
        mBuilder.setContentText(message);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(soundUri);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getApplicationContext().getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // On Android 8.0 and later, the channel's importance, lights and vibration govern the
            // alert, so the builder's priority and sound matter only on older versions.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.YELLOW);
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(notificationId++ /* ID of notification */,
                mBuilder.build());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.d("TAG", "device_token: "+ s);
        // Written straight to the shared preferences under DEVICE_TOKEN, the key LoginActivity
        // reads when it sends a code.
        AppPreferences.sharedPreferences.edit().putString("DEVICE_TOKEN", s).apply();
    }
}
