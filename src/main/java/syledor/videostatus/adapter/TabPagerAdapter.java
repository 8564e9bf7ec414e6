/*
 * Pager adapter whose page count and tab titles come from addFragment calls, while getItem creates
 * a new LoveVideosFragment(2) for page 0.
 */
package syledor.videostatus.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import syledor.videostatus.ui.LoveVideosFragment;

public final class TabPagerAdapter
extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();

    public TabPagerAdapter(FragmentManager aa2) {
        super(aa2);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    /**
     * Fragments and titles are appended together, so index i of each list describes the same page,
     * and the order of calls sets the tab order.
     */
    public final void addFragment(Fragment m2, String string) {
        this.fragments.add(m2);
        this.titles.add(string);
    }

    @Override
    public final Fragment getItem(int n2) {
        if (n2 == 0) {
            // A fresh fragment is built on each call; FragmentStatePagerAdapter decides when to
            // call this and when to restore saved state instead.
            return new LoveVideosFragment(2);
        }
        return null;
    }

    @Override
    public final CharSequence getPageTitle(int n2) {
        // Titles are looked up by index, so a position past the number of added pages throws
        // IndexOutOfBoundsException.
        return this.titles.get(n2);
    }
}
