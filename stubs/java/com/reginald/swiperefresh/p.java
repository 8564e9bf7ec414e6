// Stand-in for CustomSwipeRefreshLayout.OnRefreshListener (com.reginald.swiperefresh, obfuscated p; not served):
// a() is onRefresh(), called when the user pulls the list down.
package com.reginald.swiperefresh;

public interface p {

    void a();
}
