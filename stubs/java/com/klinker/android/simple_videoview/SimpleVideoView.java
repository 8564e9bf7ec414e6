// Stand-in for com.klinker.android.simple_videoview.SimpleVideoView (not served): a plain view. The app never
// gives it a video (it calls no source setter), so, as the library does without a source, play() and pause()
// have nothing to act on and isPlaying() is false.
package com.klinker.android.simple_videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SimpleVideoView extends SurfaceView {

    public SimpleVideoView(Context context) {
        super(context);
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
    }

    public void pause() {
    }

    public boolean isPlaying() {
        return false;
    }
}
