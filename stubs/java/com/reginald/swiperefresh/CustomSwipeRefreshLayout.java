// Stand-in for com.reginald.swiperefresh.CustomSwipeRefreshLayout (not served), handing on to the support
// library's SwipeRefreshLayout: setOnRefreshListener(OnRefreshListener) sets the listener that a pull calls,
// refreshComplete() ends the refresh.
package com.reginald.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /** onRefresh() is called when the user pulls the list down. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void refreshComplete() {
        setRefreshing(false);
    }
}
