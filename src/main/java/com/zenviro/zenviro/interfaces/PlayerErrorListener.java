/*
 * Callback reporting a MediaPlayer error with its what and extra codes.
 */
package com.zenviro.zenviro.interfaces;

import android.media.MediaPlayer;

public interface PlayerErrorListener {
    void onPlayerError(MediaPlayer mp, int what, int extra);
}
