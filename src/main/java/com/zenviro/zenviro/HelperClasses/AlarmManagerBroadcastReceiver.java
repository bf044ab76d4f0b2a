/*
 * Implements a sleep timer: setTimer schedules a one-shot wake-up broadcast back to this receiver.
 * onReceive then stops MyService if it is running and, when MainActivity.active is set, calls
 * MainActivity.playPauseIconChange.
 */
package com.zenviro.zenviro.HelperClasses;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenviro.zenviro.Activity.MainActivity;
import com.zenviro.zenviro.Service.MyService;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
    public static final String ONE_TIME = "onetime";
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked by full class name against the system's list of running services.
        boolean isMyServiceRunning = UtilFunctions.isServiceRunning(MyService.class.getName(), context);
        this.sharedPreferences = context.getSharedPreferences("radio_holy_data", Context.MODE_PRIVATE);
        this.editor = this.sharedPreferences.edit();
        if (isMyServiceRunning) {
            context.stopService(new Intent(context, MyService.class));
        }
        if (MainActivity.active) {
            MainActivity.playPauseIconChange();
        }
    }

    /**
     * Fires at the current wall-clock time plus the minutes in milliseconds, so 5 minutes gives
     * now + 300000 ms; RTC_WAKEUP wakes the device if it is asleep.
     */
    public void setTimer(Context context, int minutes) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutes * 60 * 1000, PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmManagerBroadcastReceiver.class).putExtra(ONE_TIME, true), 0));
    }
}
