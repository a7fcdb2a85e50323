// Stand-in for the old SmartRefreshLayout 1.x package (not served): the old refresh and load-more listener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
