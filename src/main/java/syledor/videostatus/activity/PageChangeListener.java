/*
 * Keeps the bottom navigation in step when the ViewPager changes page; only page selection is
 * handled.
 */
package syledor.videostatus.activity;

import android.util.Log;

final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    PageChangeListener(MainActivity activity1) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        Log.i(MainActivity.TAG, "-----ViewPager-------- previous item:" + MainActivity.bottomNavigation.getCurrentItem() + " current item:" + position + " ------------------");
        // skip the empty middle item of the bottom navigation
        if (position >= 2) {
            position++;
        }
        MainActivity.bottomNavigation.setCurrentItem(position);
    }
}
