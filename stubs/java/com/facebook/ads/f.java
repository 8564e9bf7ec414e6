// Stand-in for Facebook Audience Network's banner AdView (obfuscated name f). Nothing remote is asked: d()
// (loadAd) reports "no fill" to the listener set by a(b_2), and the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class f extends FrameLayout {

    private b_2 listener;

    public f(Context context, String placementId, e_2 adSize) {
        super(context);
    }

    public void d() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(f.this, "No fill");
                }
            }
        });
    }

    public void a(b_2 adListener) {
        this.listener = adListener;
    }
}
