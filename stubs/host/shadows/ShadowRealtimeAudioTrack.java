// Stand-in (host side, Robolectric) for the device's sound output: Robolectric's audio track takes
// every byte at once and reports it as played, so a whole link "plays" in no time on the clock.
// This one reports as played only what the clock allows while the track plays, as a device
// would, so that the player's playing and paused states last as long as the sound.
package shadows;

import android.media.AudioTrack;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class ShadowRealtimeAudioTrack extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    /** Milliseconds played before the current stretch, and the clock at its start (-1 when not playing). */
    private long playedMs, playingSince = -1;

    private long playedMs() {
        return playedMs + (playingSince < 0 ? 0 : SystemClock.uptimeMillis() - playingSince);
    }

    @Override
    @Implementation
    protected void play() {
        super.play();
        if (playingSince < 0) playingSince = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void pause() {
        playedMs = playedMs();
        playingSince = -1;
        Shadow.directlyOn(track, AudioTrack.class, "pause");
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        playedMs = 0;
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis();
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        return (int) Math.min(super.getPlaybackHeadPosition(), playedMs() * track.getSampleRate() / 1000);
    }
}
