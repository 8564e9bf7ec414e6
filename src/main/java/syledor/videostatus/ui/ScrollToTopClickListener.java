/*
 * Click handler for the LatestVideosFragment go-to-top button. It sets the fragment's current
 * adapter on the RecyclerView again and disables nested scrolling. It then invalidates the view
 * and notifies the adapter that all data changed.
 */
package syledor.videostatus.ui;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {

    private LatestVideosFragment fragment;

    ScrollToTopClickListener(LatestVideosFragment latestVideosFragment) {
        this.fragment = latestVideosFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        this.fragment.recyclerView.setNestedScrollingEnabled(false);
        this.fragment.recyclerView.invalidate();
        this.fragment.adapter.notifyDataSetChanged();
    }
}
