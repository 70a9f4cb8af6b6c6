/*
 * Stand-in for SmartRefreshLayout's api.RefreshLayout (unserved): the layout handed to
 * OnRefreshListener; the project's listener only receives it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);
}
