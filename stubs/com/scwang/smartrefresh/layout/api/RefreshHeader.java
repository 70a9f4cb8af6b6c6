/*
 * Stand-in for SmartRefreshLayout's api.RefreshHeader (unserved): the view shown above the content
 * while it is pulled down and while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The header view itself. */
    View getView();

    /** Pull progress, 0 at rest, 1 at the refresh threshold and above 1 beyond it. */
    void onPulling(float percent);

    /** Refreshing started (true) or ended (false). */
    void onRefreshing(boolean refreshing);
}
