package syledor.videostatus.activity;

import android.util.Log;

final class PageChangeListener implements android.support.v4.view.bq {

    PageChangeListener(MainActivity activity1) {
    }

    @Override
    public final void a(int state) {
    }

    @Override
    public final void a(int position, float offset) {
    }

    @Override
    public final void b(int position) {
        Log.i(MainActivity.TAG, "-----ViewPager-------- previous item:" + MainActivity.bottomNavigation.a() + " current item:" + position + " ------------------");
        // skip the empty middle item of the bottom navigation
        if (position >= 2) {
            position++;
        }
        MainActivity.bottomNavigation.a(position);
    }
}
