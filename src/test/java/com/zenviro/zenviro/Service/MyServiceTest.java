/*
 * Exercises MyService through Robolectric's service controller, checking audio focus, playback,
 * cleanup and error handling. The audio focus and playback checks register a fake stream that
 * ShadowMediaPlayer prepares immediately. They then read the focus listener the service registered
 * from ShadowAudioManager and call it by hand to simulate focus changes. Other tests deny focus or
 * make the data source throw, to check cleanup and the error toast. The last test checks that
 * MyMediaPlayer returns one shared instance.
 */
package com.zenviro.zenviro.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zenviro.zenviro.HelperClasses.MyMediaPlayer;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    /**
     * Must match the stream address MyService plays; createPlaysTheStreamOnceFocusedAndPrepared
     * asserts that the player's data source equals it.
     */
    private static final String STREAM = "http://radio-stream.example:8277/stream";

    /** An hour-long stream that prepares at once. */
    private static void registerStream() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    private ShadowAudioManager audioManager() {
        return shadowOf((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));
    }

    @Test
    public void createPlaysTheStreamOnceFocusedAndPrepared() {
        registerStream();
        // create() runs only onCreate, which is enough to request focus and start playback.
        MyService service = Robolectric.buildService(MyService.class).create().get();

        assertEquals(AudioManager.AUDIOFOCUS_GAIN, audioManager().getLastAudioFocusRequest().durationHint);
        assertEquals(DataSource.toDataSource(STREAM), shadowOf(service.mediaPlayer).getDataSource());
        assertEquals("Playing Radio Holy!", ShadowToast.getTextOfLatestToast());
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void focusChangesPauseDuckAndResume() {
        registerStream();
        MyService service = Robolectric.buildService(MyService.class).create().get();
        // The listener MyService passed with its focus request, kept here to simulate focus
        // changes directly.
        AudioManager.OnAudioFocusChangeListener listener = audioManager().getLastAudioFocusRequest().listener;

        // A transient loss pauses the player rather than stopping or releasing it.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(State.PAUSED, shadowOf(service.mediaPlayer).getState());
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // Ducking lowers the volume to 0.2. The left channel is checked as representative.
        assertEquals(0.2f, shadowOf(service.mediaPlayer).getLeftVolume(), 0.001f);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Regaining focus restores full volume 1.0 and resumes playback.
        assertEquals(1.0f, shadowOf(service.mediaPlayer).getLeftVolume(), 0.001f);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void destroyReleasesThePlayerAbandonsFocusAndLateFocusIsHarmless() {
        registerStream();
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        // Captured before destroy, because destroy sets the field to null.
        MediaPlayer player = controller.get().mediaPlayer;
        AudioManager.OnAudioFocusChangeListener listener = audioManager().getLastAudioFocusRequest().listener;

        controller.destroy();
        // END is the state the shadow records after release().
        assertEquals(State.END, shadowOf(player).getState());
        assertNull(controller.get().mediaPlayer);
        // Focus is abandoned with the same listener object that requested it.
        assertSame(listener, audioManager().getLastAbandonedAudioFocusListener());
        // A focus change after destroy, when mediaPlayer is null, must not throw. The test passes
        // only if this call returns normally.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
    }

    @Test
    public void destroyAfterFocusWasDeniedReleasesTheIdlePlayer() {
        // With focus refused, the player is created but never started, so it stays idle.
        audioManager().setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        MediaPlayer player = controller.get().mediaPlayer;
        // A device throws when stop() is called on an idle player; ASSERT makes the shadow throw too.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);

        controller.destroy();
        // Destroy still releases the idle player without calling an invalid stop.
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void unreachableStreamShowsTheErrorToast() {
        // Makes setDataSource throw IOException for this source, which MyService reports with a
        // toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM), new IOException("unreachable"));
        Robolectric.buildService(MyService.class).create();

        assertEquals("Something wrong...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myMediaPlayerHandsOutOnePlayer() {
        // Repeated calls return the same instance.
        assertSame(MyMediaPlayer.createMyMediaPlayer(), MyMediaPlayer.createMyMediaPlayer());
    }
}
