// Stand-in for com.reginald.swiperefresh.CustomSwipeRefreshLayout (not served), handing on to the support
// library's SwipeRefreshLayout: a(p) sets the listener that a pull calls, a() ends the refresh (refreshComplete).
package com.reginald.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(final p listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.a();
            }
        });
    }

    public void a() {
        setRefreshing(false);
    }
}
