/*
 * Receives the alarm broadcasts scheduled by AlarmService and posts a notification whose text is
 * the string resource named by the "key" extra. Tapping the notification opens GameActitity.
 * onReceive fills the manager and builder fields, and SendNotify then reads them, so SendNotify
 * depends on onReceive having run first.
 */
package com.common.utility;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.fendaro.slicego.GameActitity;
import com.common.resources.R;

public class NotifyService extends BroadcastReceiver {
    NotificationManager manager;
    /**
     * Starts at 1000 and increments after each post, so notifications posted by the same receiver
     * instance get different ids and do not replace one another.
     */
    private int notificationId = 1000;
    NotificationCompat.Builder builder;

    //接收到闹钟后，显示通知提醒
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d("Unity", "接收到闹钟服务");
        if (intent == null) return;

        manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;

        // 设置点击通知后的动作
        Intent i=new Intent(context, GameActitity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing game activity to the front instead of
        // stacking a new copy.
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pi=PendingIntent.getActivity(context,0,i,0);

        // Falls back to NotificationKey0 when the broadcast has no "key" extra.
        int key = intent.getIntExtra("key", R.string.NotificationKey0);

        // 设置通知消息体
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(com.example.ad.R.mipmap.ic_launcher);
        builder.setContentTitle("SliceGo2");
        builder.setContentIntent(pi);
        builder.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        SendNotify(context, key);
    }

    public void SendNotify(Context context, int key)
    {
        // Returns when onReceive has not yet created the builder.
        if (builder == null) return;
        builder.setContentText(context.getText(key));
        builder.setWhen(System.currentTimeMillis());
        //发送该通知
        manager.notify(notificationId, builder.build());
        notificationId++;
    }
}
