/*
 * Callback reporting whether a player started, along with that MediaPlayer instance.
 */
package com.zenviro.zenviro.interfaces;

import android.media.MediaPlayer;

public interface PlayerStartResponse {
    void onPlayerStarted(boolean isStarted, MediaPlayer mp);
}
