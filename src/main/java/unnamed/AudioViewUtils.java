/*
 * Static one-line wrappers over Android APIs: a non-blocking AudioTrack write that returns how
 * much was queued (possibly less than requested), setting track volume, making an Outline fully
 * transparent and tinting a ShapeDrawable white.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ShapeDrawable;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public abstract class AudioViewUtils {

    public static int writeAudio(AudioTrack audioTrack, ByteBuffer byteBuffer, int bufferLength) {
        return audioTrack.write(byteBuffer, bufferLength, AudioTrack.WRITE_NON_BLOCKING);
    }

    public static void setTransparent(Outline outline) {
        outline.setAlpha(0.f);
    }

    public static void applyWhiteTint(ShapeDrawable shapeDrawable) {
        shapeDrawable.setTint(Color.WHITE);
    }

    public static void setTrackVolume(AudioTrack audioTrack, float volume) {
        audioTrack.setVolume(volume);
    }
}
