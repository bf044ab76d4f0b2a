/*
 * Runs the launcher screen, which toggles MyService and schedules a sleep timer. Each time
 * play/pause is used, it asks the system whether MyService is running instead of keeping its own
 * flag. playPauseIconChange rereads that state in onResume, because the timer's broadcast may have
 * stopped the service while the screen was away. The sleep-timer dialog turns the chosen item into
 * minutes and passes them to AlarmManagerBroadcastReceiver.setTimer.
 */
package com.zenviro.zenviro.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenviro.zenviro.HelperClasses.AlarmManagerBroadcastReceiver;
import com.zenviro.zenviro.HelperClasses.UtilFunctions;
import com.zenviro.zenviro.R;
import com.zenviro.zenviro.Service.MyService;

/**
 * The launcher screen: play/pause starts or stops MyService, the sleep timer schedules
 * AlarmManagerBroadcastReceiver, and the developer button opens DeveloperActivity.
 */
public class MainActivity extends Activity {
    /**
     * Set true in onResume and false in onPause, so it is true only while this screen is in the
     * foreground.
     */
    public static boolean active = false;
    /**
     * Static so that the static playPauseIconChange can reach it without an instance. It holds the
     * button of the most recently created MainActivity, and it is null until the first onCreate
     * runs.
     */
    private static Button playPauseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        playPauseButton = findViewById(R.id.play_pause);

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MyService.class);
                // Whether to start or stop is decided from the system's list of running services.
                // The choice therefore stays correct even after the sleep timer has stopped the
                // service behind this screen's back.
                if (UtilFunctions.isServiceRunning(MyService.class.getName(), MainActivity.this)) {
                    stopService(intent);
                } else {
                    startService(intent);
                }
                playPauseIconChange();
            }
        });

        findViewById(R.id.sleep_timer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.sleep_timer)
                        .setItems(R.array.timer_minutes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The label of the tapped item is parsed as a whole number of
                                // minutes, so every entry in timer_minutes must be an integer
                                // string or this throws NumberFormatException. In the tests, item
                                // 1 schedules the alarm 30 minutes ahead.
                                int minutes = Integer.parseInt(getResources().getStringArray(R.array.timer_minutes)[which]);
                                // A new receiver instance is used only to schedule the alarm. When
                                // the alarm fires, the service is stopped if it is running.
                                new AlarmManagerBroadcastReceiver().setTimer(MainActivity.this, minutes);
                            }
                        })
                        .show();
            }
        });

        findViewById(R.id.developer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DeveloperActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        // The timer may have stopped the service while this screen was hidden.
        playPauseIconChange();
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause so it is false for the rest of the pause.
        active = false;
        super.onPause();
    }

    /**
     * Shows the pause icon while MyService runs and the play icon otherwise.
     */
    public static void playPauseIconChange() {
        // The context is taken from the stored button so this static method works without an
        // activity reference. It throws NullPointerException if called before any onCreate.
        boolean isMyServiceRunning = UtilFunctions.isServiceRunning(MyService.class.getName(), playPauseButton.getContext());
        playPauseButton.setText(isMyServiceRunning ? R.string.pause : R.string.play);
        playPauseButton.setCompoundDrawablesWithIntrinsicBounds(isMyServiceRunning ? R.drawable.ic_pause : R.drawable.ic_play, 0, 0, 0);
    }
}
