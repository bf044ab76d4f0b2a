/*
 * Hands out one shared MediaPlayer, created on the first createMyMediaPlayer call and returned as
 * is on every later call.
 */
package com.zenviro.zenviro.HelperClasses;

import android.media.MediaPlayer;

public class MyMediaPlayer extends MediaPlayer {
    private static MediaPlayer mediaPlayer = null;

    private MyMediaPlayer() {
    }

    public static MediaPlayer createMyMediaPlayer() {
        if (mediaPlayer != null) {
            return mediaPlayer;
        }
        mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }
}
