package com.zenviro.zenviro.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.zenviro.zenviro.R;
import com.zenviro.zenviro.Service.MyService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Starts MainActivity as the launcher would. Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowRunningServices.class)
public class MainActivityTest {
    private Application application;
    private MainActivity activity;
    private Button playPause;

    /**
     * Lists MyService among the running services from startService until stopService, as the
     * device's ActivityManager does.
     */
    @Implements(className = "android.app.ContextImpl")
    public static class ShadowRunningServices extends ShadowContextImpl {
        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            // Marks the service running before delegating, so the running check made right after
            // the click already sees it.
            setRunning(true);
            return super.startService(service);
        }

        @Implementation
        @Override
        protected boolean stopService(Intent name) {
            setRunning(false);
            return super.stopService(name);
        }
    }

    /**
     * Replaces the whole running-service list each time: one MyService entry when running, an
     * empty list otherwise. No other service is ever listed.
     */
    static void setRunning(boolean running) {
        Application application = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(application, MyService.class);
            services.add(info);
        }
        // The shadow's stored list is what ActivityManager.getRunningServices returns during the
        // test.
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
    }

    @Before
    public void launch() {
        application = RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // Fails early if the manifest's launcher entry no longer points at MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        playPause = activity.findViewById(R.id.play_pause);
    }

    private void assertIcon(int drawable, String word) {
        assertEquals(word, playPause.getText().toString());
        // getCreatedFromResId shows which drawable resource the left compound drawable was built
        // from.
        assertEquals(drawable, shadowOf(playPause.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    private String nextStoppedService() {
        Intent stopped = shadowOf(application).getNextStoppedService();
        // Returns null when no stop is queued, so the negative test can assert that nothing was
        // stopped.
        return stopped == null ? null : stopped.getComponent().getClassName();
    }

    @Test
    public void playPauseStartsAndStopsTheService() {
        assertIcon(R.drawable.ic_play, "Play");

        playPause.performClick();
        assertEquals(MyService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
        assertIcon(R.drawable.ic_pause, "Pause");

        playPause.performClick();
        assertEquals(MyService.class.getName(), nextStoppedService());
        assertIcon(R.drawable.ic_play, "Play");
    }

    @Test
    public void sleepTimerStopsTheRunningServiceWhenItFires() throws Exception {
        playPause.performClick();
        // Taken before the click so that, together with the time read after scheduling, it
        // brackets the trigger time.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.sleep_timer).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + 30 * 60 * 1000);
        // With item 1, the trigger must fall 30 minutes, that is 1,800,000 ms, after a wall-clock
        // instant between before and now.
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 30 * 60 * 1000);

        // Sending the PendingIntent directly fires the alarm without advancing any clock.
        alarm.operation.send();
        // Runs the queued broadcast delivery on the main looper before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyService.class.getName(), nextStoppedService());
        // The icon returns to Play once the timer has stopped the service.
        assertIcon(R.drawable.ic_play, "Play");
    }

    @Test
    public void sleepTimerStopsNothingWhenTheServiceIsNotRunning() throws Exception {
        activity.findViewById(R.id.sleep_timer).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);

        shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The service was never started, so firing the alarm must stop nothing.
        assertNull(nextStoppedService());
    }

    @Test
    public void developerButtonOpensTheDeveloperScreen() {
        activity.findViewById(R.id.developer).performClick();

        assertEquals(DeveloperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
