/*
 * Click handler for LoveVideosFragment that re-attaches the tab's current adapter to its
 * RecyclerView and turns off nested scrolling. It then forces a redraw and notifies the adapter
 * that all data changed.
 */
package syledor.videostatus.ui;

import android.view.View;

final class LatestTabResetListener implements View.OnClickListener {

    private LoveVideosFragment tab;

    LatestTabResetListener(LoveVideosFragment tab) {
        this.tab = tab;
    }

    @Override
    public final void onClick(View v) {
        tab.recyclerView.setAdapter(tab.adapter);
        tab.recyclerView.setNestedScrollingEnabled(false);
        tab.recyclerView.invalidate();
        tab.adapter.notifyDataSetChanged();
    }
}
