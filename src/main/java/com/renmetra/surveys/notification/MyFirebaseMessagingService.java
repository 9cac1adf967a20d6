package com.renmetra.surveys.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.internal.measurement.o5_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.renmetra.surveys.R;
import com.renmetra.surveys.RenmeTraWebViewActivity;

import d4.k_2;

import j4.g_2;

import notifications.ChannelSettings;

import o0.c_2;

import org.json.JSONException;
import org.json.JSONObject;

import q5.o_2;
import q5.s_2;

import z.q_2;
import z.r;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final int requestCode;
    public int notificationId;

    static {
        requestCode = 0;
    }

    public MyFirebaseMessagingService() {
        super();
        notificationId = 0;
    }

    @Override
    public final void c(s_2 remoteMessage) {
        // Both values start empty. If "data" is missing, both stay empty; if only the inner parse
        // fails, data keeps the raw string and the message stays empty. In either case the
        // notification is still posted.
        String message = "";
        Log.d("fcm", "From: " + remoteMessage.u.getString("from"));
        Log.d("fcm", "Data: " + remoteMessage.b());
        JSONObject jsonObject = new JSONObject(remoteMessage.b());
        Log.e("JSONOBJECT", "data" + jsonObject.toString());
        String data = "";
        try {
            data = jsonObject.getString("data");
            message = new JSONObject(data).getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, RenmeTraWebViewActivity.class);
        intent.putExtra("data", data);
        intent.addFlags(67108864);
        // Request code 0 is used for every message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 67108864);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri uri = RingtoneManager.getDefaultUri(2);
        r notificationBuilder = new r(this, channelId);
        Notification notification = notificationBuilder.s;
        notification.icon = R.mipmap.ic_launcher;
        notificationBuilder.e = r.b(getString(R.string.app_name));
        notificationBuilder.f = r.b(message);
        notificationBuilder.c(true);
        notification.sound = uri;
        notification.audioStreamType = -1;
        notification.audioAttributes = q_2.a(q_2.e(q_2.c(q_2.b(), 4), 5));
        notificationBuilder.j = 1;
        notificationBuilder.g = pendingIntent;
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Since Android Oreo a notification channel is needed.
        if (Build.VERSION.SDK_INT >= 26) {
            k_2.o();
            NotificationChannel channel = k_2.e(channelId,
                    getApplicationContext().getResources().getString(R.string.app_name));
            ChannelSettings.enableLights(channel);
            ChannelSettings.enableVibration(channel);
            ChannelSettings.showBadge(channel);
            notificationManager.createNotificationChannel(channel);
        }
        // The id grows with each message while this service instance lives and restarts at 0 with
        // a new instance, so a later message can replace an older notification.
        notificationManager.notify(notificationId++, notificationBuilder.a());
    }

    @Override
    public final void d(String token) {
        // Only an IllegalStateException is caught, and it is just logged.
        try {
            Log.d("Firebase", "device_token received");
            String message_receiver = "renmetra-app";
            o5_2 store = FirebaseMessaging.k;
            FirebaseMessaging instance;
            // The instance is fetched while holding the FirebaseMessaging class lock.
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(g_2.b());
            }
            instance.g
                    .k(new c_2(13, message_receiver))
                    .i(new o_2());
        } catch (IllegalStateException event) {
            Log.d("Firebase", "device_token: " + event);
        }
    }
}
