/*
 * Schedules or cancels three daily repeating wake-up alarms, at 12:00, 16:00 and 20:00 local time.
 * Each alarm broadcasts to NotifyService with its own string resource id in the "key" extra.
 * onStartCommand reads the "isOpen" boolean from the start intent: true or absent sets the alarms,
 * and false cancels them. The three pending intents are rebuilt on every start with fixed request
 * codes, so setting and cancelling both address the same three alarm slots.
 */
package com.common.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.common.resources.R;

import java.util.Calendar;

public class AlarmService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started and never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmManager alarmManager = (AlarmManager)this.getSystemService(ALARM_SERVICE);
        // Without an alarm service or a start intent nothing can be scheduled, so it falls back to
        // the default start result.
        if (alarmManager == null)
        {
            return super.onStartCommand(intent, flags, startId);
        }
        if (intent == null)
        {
            return super.onStartCommand(intent, flags, startId);
        }

        // Builds today's 12:00 and moves it forward a day if it has already passed. For example,
        // if the service starts at 13:30, the first trigger becomes tomorrow at 12:00, while the
        // 16:00 and 20:00 alarms below stay today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
        {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.HOUR_OF_DAY, 16);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        if (calendar1.getTimeInMillis() < System.currentTimeMillis())
        {
            calendar1.setTimeInMillis(calendar1.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }

        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.HOUR_OF_DAY, 20);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        if (calendar2.getTimeInMillis() < System.currentTimeMillis())
        {
            calendar2.setTimeInMillis(calendar2.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }

        // Each intent carries the string resource id that NotifyService shows as the notification
        // text.
        Intent intent0 = new Intent(this, NotifyService.class);
        intent0.putExtra("key", R.string.NotificationKey2);
        Intent intent1 = new Intent(this, NotifyService.class);
        intent1.putExtra("key", R.string.NotificationKey3);
        Intent intent2 = new Intent(this, NotifyService.class);
        intent2.putExtra("key", R.string.NotificationKey4);

        // Request codes 0, 1 and 2 keep the pending intents distinct. FLAG_CANCEL_CURRENT drops
        // any earlier pending intent with the same code so the new extras take effect.
        PendingIntent pendingIntent0 = PendingIntent.getBroadcast(this, 0, intent0, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 1, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 2, intent2, PendingIntent.FLAG_CANCEL_CURRENT);

        // The extra defaults to true, so a start intent without "isOpen" schedules the alarms.
        if(intent != null && intent.getBooleanExtra("isOpen", true))
        {
            // RTC_WAKEUP with INTERVAL_DAY fires once a day by wall-clock time and wakes the
            // device if it is asleep.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent0);

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar1.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent1);

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar2.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent2);
        }
        else
        {
            // Cancelling matches alarms through equal pending intents, which is why they are built
            // before this branch as well.
            alarmManager.cancel(pendingIntent0);
            alarmManager.cancel(pendingIntent1);
            alarmManager.cancel(pendingIntent2);
        }

        // The alarms are set or cancelled, so the service has nothing left to do.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }
}
