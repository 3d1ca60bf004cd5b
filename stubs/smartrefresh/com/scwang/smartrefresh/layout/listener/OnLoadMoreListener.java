/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * the members this app calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** 上拉或滚到底加载更多时调用。 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
