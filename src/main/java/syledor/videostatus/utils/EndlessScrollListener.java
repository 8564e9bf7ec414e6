/*
 * Turns RecyclerView scroll callbacks into five subclass hooks: near-end or not-near-end from the
 * last fully visible position, a direction change after about ten pixels of travel, and load-more
 * when the last visible item comes within the threshold of the item count. Paging is inferred from
 * the item count alone. After onLoadMore the listener stays in the loading state until the
 * adapter's count grows, and a shrinking count resets it.
 */
package syledor.videostatus.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

@SuppressWarnings("all")
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 50; // The minimum amount of items to have below your current scroll position before loading more.
    private int currentPage = 0;
    private int previousTotal = 0; // total item count
    /**
     * Starting as true means nothing is requested until the first batch arrives and the count
     * rises above zero.
     */
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int scrollOffset = 0;
    private int scrollDelta = 0;

    /**
     * True while watching for downward travel. Each direction hook flips it, so the next hook
     * fires only after travel the other way.
     */
    private boolean scrollingDown = true;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;

        // Reads the view's own layout manager, which must be a LinearLayoutManager, while paging
        // below uses the one passed to the constructor. An index of 8 or more, meaning the ninth
        // item, counts as near the end.
        int lastPosition = ((LinearLayoutManager) view.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (lastPosition != RecyclerView.NO_POSITION && lastPosition >= 8) {
            onNearEnd();
        } else if (lastPosition != RecyclerView.NO_POSITION) {
            onNotNearEnd();
        }

        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // Tests the delta gathered by earlier callbacks before this call's dy is added, so a hook
        // fires on the callback after the 10-pixel mark is passed.
        if (scrollDelta > 10 && scrollingDown) {
            // scrolled down 10
            onScrolledDown();
            scrollingDown = false;
            scrollDelta = 0;
        } else if (scrollDelta < -10 && !scrollingDown) {
            // scrolled up 10
            onScrolledUp();
            scrollingDown = true;
            scrollDelta = 0;
        }

        // Only motion in the watched direction accumulates. Movement the other way is ignored
        // rather than subtracted.
        if (scrollingDown && dy > 0 || !scrollingDown && dy < 0) {
            scrollDelta += dy;
        }

        // If the total item count dropped below the previous one, assume the list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            this.currentPage = 0;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it's still loading, we check to see if the dataset count has changed, if so we conclude it has finished loading and update the total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached the visibleThreshold and need to reload more data. If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (totalItemCount <= (lastVisibleItemPosition + visibleThreshold))) {
            currentPage++;
            onLoadMore();
            loading = true;
        }
    }

    public abstract void onScrolledDown();

    public abstract void onScrolledUp();

    public abstract void onLoadMore();

    public abstract void onNearEnd();

    public abstract void onNotNearEnd();
}
