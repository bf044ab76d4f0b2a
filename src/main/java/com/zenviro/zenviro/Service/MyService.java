/*
 * Streams a fixed network audio source in the background while the app holds audio focus. onCreate
 * creates the player and requests music-stream focus. Only if focus is granted does it set the
 * data source and prepare asynchronously, and the prepared callback then starts playback. The
 * anonymous focus listener then pauses, ducks or restores the shared mediaPlayer. onDestroy
 * releases the player and hands focus back.
 */
package com.zenviro.zenviro.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.widget.Toast;

import java.io.IOException;

public class MyService extends Service implements AudioManager.OnAudioFocusChangeListener {
    MediaPlayer mediaPlayer;
    private static String fileUrl;

    public MyService() {
    }

    /**
     * Registered with AudioManager in onCreate and abandoned in onDestroy. Each branch catches any
     * exception, so a call on a player in the wrong state, or on a player already nulled, is only
     * logged.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Regaining focus undoes both a duck (volume back to 1.0) and a transient pause.
                case AudioManager.AUDIOFOCUS_GAIN:
                    try {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                        mediaPlayer.start();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    try {
                        mediaPlayer.pause();
                    } catch (Exception e){
                        e.printStackTrace();
                    }


                    break;
                // Ducking keeps playing at 20% volume on both channels instead of pausing.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    try {
                        mediaPlayer.setVolume(0.2f, 0.2f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        mediaPlayer = new MediaPlayer();
        fileUrl = "http://radio-stream.example:8277/stream";

        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // When focus is denied, no data source is set and the player stays idle for the service's
        // lifetime.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            try {
                mediaPlayer.setDataSource(fileUrl);
                mediaPlayer.prepareAsync();
                // Playback can only begin after asynchronous preparation completes; start() issued
                // right after prepareAsync() would hit a player still preparing.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });

                System.out.println("Service in Try!");
                Toast.makeText(getApplicationContext(), "Playing Radio Holy!", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something wrong...", Toast.LENGTH_SHORT).show();
                System.out.println("Service in Catch!");
            }
        }

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            // stop() throws on a player that never got a data source or is still preparing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusChangeListener);

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but never bind to it.
        return null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
