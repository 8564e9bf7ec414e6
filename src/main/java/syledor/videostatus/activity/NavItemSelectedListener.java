/*
 * Turns bottom-navigation taps into ViewPager page changes: home maps to page 0, favourites to 1
 * and downloads to 2. PageChangeListener maps the other way.
 */
package syledor.videostatus.activity;

import android.util.Log;
import android.view.MenuItem;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class NavItemSelectedListener implements android.support.design.widget.BottomNavigationView.OnNavigationItemSelectedListener {

    private MainActivity activity;
    /**
     * Last page this listener moved to; starting at -1 makes the first tap always move the pager.
     */
    private int selectedIndex;

    NavItemSelectedListener(MainActivity activity) {
        this.activity = activity;
        selectedIndex = -1;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Item ids not listed below fall through to page 0.
        int index = 0;
        switch (item.getItemId()) {
            case R.id.i_favor:
                index = 1;
                break;
            case R.id.i_home:
                break;
            case R.id.i_downloads:
                index = 2;
                break;
            case R.id.i_empty:
                // the empty placeholder item is not selectable
                return false;
            default:
                break;
        }
        if (this.selectedIndex != index) {
            // The pager jumps without smooth scrolling, and a repeated tap on the current item
            // changes nothing but still returns true.
            this.activity.viewPager.setCurrentItem(index, false);
            this.selectedIndex = index;
            Log.i(MainActivity.TAG, "-----bnve-------- previous item:" + MainActivity.bottomNavigation.getCurrentItem() + " current item:" + index + " ------------------");
        }
        return true;
    }
}
