/*
 * Reacts to audio focus changes for the shared player. A permanent loss tears down every video
 * through JCVideoPlayer.releaseAllVideos(). A transient loss only pauses the single JCMediaManager
 * player in place. Each loss is logged with this listener's hash code, so separate listener
 * instances can be told apart in the log.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.media.AudioManager;
import android.util.Log;

/**
 * Only the two loss cases act. Gain and can-duck do nothing, so playback is never resumed or
 * lowered here.
 */
final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // The switch has no default, so any focus value not listed here also does nothing.
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // This is a full release, not a pause: PlayerTest expects state 0, a null
                // mediaPlayer and keep-screen-on cleared after it.
                JCVideoPlayer.releaseAllVideos();

                Log.d("JieCaoVideoPlayer", "AUDIOFOCUS_LOSS [" + this.hashCode() + "]");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pauses only when mediaPlayer exists and is playing. An IllegalStateException is logged and
                // swallowed, so this callback never throws.
                try {
                    if (JCMediaManager.instance().mediaPlayer != null &&
                            JCMediaManager.instance().mediaPlayer.isPlaying()) {
                        JCMediaManager.instance().mediaPlayer.pause();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                Log.d("JieCaoVideoPlayer", "AUDIOFOCUS_LOSS_TRANSIENT [" + this.hashCode() + "]");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }
}
