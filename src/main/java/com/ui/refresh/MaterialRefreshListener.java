/*
 * Callbacks for pull refresh, bottom load-more, and the end of either.
 */
package com.ui.refresh;

/** MaterialRefreshLayout 的回调：下拉刷新、上拉加载更多、一次刷新或加载结束 */
public interface MaterialRefreshListener {

    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);

    void onFinish();
}
