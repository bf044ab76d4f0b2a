/*
 * Callback reporting only whether a player stopped, without any player reference.
 */
package com.zenviro.zenviro.interfaces;

public interface PlayerStopResponse {
    void onPlayerStopped(boolean isStopped);
}
