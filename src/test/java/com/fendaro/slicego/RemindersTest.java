/*
 * Checks the daily reminders. The activity asks for AlarmService to be started with an isOpen
 * flag, and the service schedules or cancels three repeating alarms whose broadcasts go to
 * NotifyService. NotifyService turns a string-resource key into a notification. The file also
 * checks that the debug file counts only while external storage reads as mounted. Services are run
 * by hand from the start intent Robolectric recorded, because starting one only queues the intent.
 */
package com.fendaro.slicego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;

import com.common.utility.AlarmService;
import com.common.utility.NotifyService;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the AlarmService start that the activity asked for. */
    private Intent runStartedAlarmService() {
        // Takes the oldest recorded service start, so each call consumes one start, and fails if
        // that start is not for AlarmService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        // Runs create and then onStartCommand with flags 0 and start id 1, the way the system
        // would run the started service.
        Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1);
        return started;
    }

    @Test
    public void openNotifySchedulesThreeDailyAlarmsAndCloseNotifyCancelsThem() {
        GameActitity game = Robolectric.buildActivity(GameActitity.class).setup().get();
        game.openNotify();
        assertTrue(runStartedAlarmService().getBooleanExtra("isOpen", false));

        // Maps each reminder's text key to the hour its alarm must fire at. The remove below makes
        // a repeated key fail, because the second lookup gives null.
        Map<Integer, Integer> hourOfKey = new HashMap<Integer, Integer>();
        hourOfKey.put(com.common.resources.R.string.NotificationKey2, 12);
        hourOfKey.put(com.common.resources.R.string.NotificationKey3, 16);
        hourOfKey.put(com.common.resources.R.string.NotificationKey4, 20);
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(3, alarms.size());
        long now = System.currentTimeMillis();
        for (ScheduledAlarm alarm : alarms) {
            Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(NotifyService.class.getName(), broadcast.getComponent().getClassName());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // A broadcast without a key reads as 0, which maps to no hour, so the check fails.
            assertEquals(hourOfKey.remove(broadcast.getIntExtra("key", 0)), (Integer) at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.MINUTE));
            // The trigger must fall within a day ahead, with a minute of slack before now for time
            // that passed while scheduling.
            assertTrue(alarm.triggerAtTime >= now - 60000 && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        }

        game.closeNotify();
        assertFalse(runStartedAlarmService().getBooleanExtra("isOpen", true));
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }

    @Test
    public void notifyServiceShowsTheTextOfTheAlarmsKey() {
        NotifyService receiver = new NotifyService();
        // Calls onReceive directly, as the system would deliver a broadcast: first with key
        // NotificationKey3, then with no key at all.
        receiver.onReceive(app, new Intent().putExtra("key", com.common.resources.R.string.NotificationKey3));
        receiver.onReceive(app, new Intent());
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        assertEquals("SliceGo2", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(com.common.resources.R.string.NotificationKey3),
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // An intent without a key falls back to the text of NotificationKey0.
        assertEquals(app.getString(com.common.resources.R.string.NotificationKey0),
                shown.get(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void debugFileCountsOnlyOnMountedStorage() throws Exception {
        GameActitity game = Robolectric.buildActivity(GameActitity.class).setup().get();
        // Storage is mounted from the start, so the first check shows that a missing file alone
        // gives false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertFalse(game.hasDebugFile());
        File dir = Environment.getExternalStorageDirectory();
        // The external storage directory may not exist yet, and createNewFile needs its parent
        // directory.
        dir.mkdirs();
        assertTrue(new File(dir, "mt_game_version.data").createNewFile());
        assertTrue(game.hasDebugFile());
        // With the file still present, the unmounted state alone gives false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(game.hasDebugFile());
    }
}
