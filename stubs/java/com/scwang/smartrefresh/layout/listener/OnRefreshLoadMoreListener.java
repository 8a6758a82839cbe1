/*
 * Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshLoadMoreListener (not served by any
 * registry).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Declared directly; real one extends OnRefreshListener, OnLoadMoreListener.
 */
public interface OnRefreshLoadMoreListener {
    /** Load more was triggered (pull up at the end of the content). */
    void onLoadMore(RefreshLayout refreshLayout);

    /** Refresh was triggered (pull down at the top of the content). */
    void onRefresh(RefreshLayout refreshLayout);
}
