// Stand-in for com.klinker.android.simple_videoview.SimpleVideoView (not served): a view that plays through
// android.media.MediaPlayer; a() plays, b() pauses, c() tells whether it is playing. The app never gives it a
// video (it calls no source setter), so there is no player until one is given and a()/b() then do nothing.
package com.klinker.android.simple_videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SimpleVideoView extends SurfaceView {

    private MediaPlayer mediaPlayer;

    public SimpleVideoView(Context context) {
        super(context);
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void b() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean c() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
