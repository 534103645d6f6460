/*
 * Wraps one scrollable child so that a downward drag at its top starts a refresh and reaching its
 * bottom asks for the next page. Touches pass through three stages sharing downY:
 * dispatchTouchEvent records the press and checks load-more on upward drags, onInterceptTouchEvent
 * takes over a downward drag once the child cannot scroll up, and onTouchEvent moves the child and
 * decides on release. Two indeterminate progress bars, added after inflation, mark header and
 * footer. isRefreshing and isLoadingMore stay set until finishRefresh or finishRefreshLoadMore,
 * which keeps each callback from repeating.
 */
package com.ui.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新 / 上拉加载更多的容器，只有一个可滚动的子View（RecyclerView 或 ScrollView）。
 * 子View在顶部时下拉超过一定距离松手即刷新；打开加载更多后，子View滚到底部（或在底部继续上拉）时加载下一页，
 * 直到 finishRefreshLoadMore 之前只回调一次。
 */
public class MaterialRefreshLayout extends FrameLayout {

    private View mChildView;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;
    private MaterialRefreshListener refreshListener;

    private boolean isRefreshing;
    /**
     * Load-more stays off until setLoadMore(true).
     */
    private boolean isLoadMore;
    /**
     * Set when onRefreshLoadMore fires; blocks further load-more callbacks until
     * finishRefreshLoadMore clears it.
     */
    private boolean isLoadingMore;

    private final int touchSlop;
    private final float headerHeight;   // 刷新时子View下移的距离
    private final float maxPullHeight;  // 最大下拉距离
    /**
     * Y of the last ACTION_DOWN, used by all three touch stages as the drag origin.
     */
    private float downY;
    /**
     * Only a pull still active at release can start a refresh.
     */
    private boolean isPulling;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // 56 dp and 120 dp in pixels, e.g. 168 and 360 at density 3.
        headerHeight = 56 * density;
        maxPullHeight = 120 * density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is used; the progress bars are added after it, so they draw on top.
        mChildView = getChildAt(0);
        if (mChildView == null) {
            throw new IllegalStateException("MaterialRefreshLayout needs one scrollable child");
        }
        // Bars are 70% of the header height and centred in it by addProgress's margins: at density
        // 3, 117 px with 25 px margins.
        int size = (int) (headerHeight * 0.7f);
        headerProgress = addProgress(size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footerProgress = addProgress(size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // 滚到底部时加载更多
        if (mChildView instanceof RecyclerView) {
            ((RecyclerView) mChildView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkLoadMore();
                }
            });
        } else {
            // Any other child reports scrolls through View's scroll-change listener.
            mChildView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    checkLoadMore();
                }
            });
        }
    }

    private ProgressBar addProgress(int size, int gravity) {
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size, gravity);
        int margin = (int) ((headerHeight - size) / 2);
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        addView(progressBar, lp);
        return progressBar;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /** 如同下拉一样开始刷新 */
    public void autoRefresh() {
        // Posted so the call runs later on the UI thread; startRefresh still ignores it if a
        // refresh is already running.
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    public void finishRefresh() {
        // Does nothing unless a refresh is active, so extra calls don't fire onFinish again.
        if (isRefreshing) {
            isRefreshing = false;
            headerProgress.setVisibility(GONE);
            mChildView.animate().translationY(0).setDuration(200).start();
            if (refreshListener != null) {
                refreshListener.onFinish();
            }
        }
    }

    public void finishRefreshLoadMore() {
        // Same guard for load-more, so only an active load ends with onFinish.
        if (isLoadingMore) {
            isLoadingMore = false;
            footerProgress.setVisibility(GONE);
            if (refreshListener != null) {
                refreshListener.onFinish();
            }
        }
    }

    private void startRefresh() {
        // A second pull or autoRefresh during a refresh is ignored.
        if (isRefreshing || mChildView == null) {
            return;
        }
        isRefreshing = true;
        headerProgress.setVisibility(VISIBLE);
        // Keeps the child lowered by the header height so the header bar shows above it.
        mChildView.animate().translationY(headerHeight).setDuration(200).start();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void checkLoadMore() {
        // canScrollVertically(1) is false when the child is at its bottom or too short to scroll;
        // no load starts during a refresh.
        if (isLoadMore && !isLoadingMore && !isRefreshing && !mChildView.canScrollVertically(1)) {
            isLoadingMore = true;
            footerProgress.setVisibility(VISIBLE);
            if (refreshListener != null) {
                refreshListener.onRefreshLoadMore(this);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here because dispatch sees every event, even ones the child consumes, so
            // intercept and touch handling share one origin.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop) {
            // 列表不够一屏或已在底部时继续上拉
            checkLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh the child keeps all touches.
        if (isRefreshing || mChildView == null) {
            return false;
        }
        // Takes over only a downward move beyond the slop while the child is at its top: with a 24
        // px slop, a 30 px drag down starts a pull.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > touchSlop && !mChildView.canScrollVertically(-1)) {
            isPulling = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a refresh this layout does not move the child.
        if (isRefreshing || mChildView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the press so later moves arrive here when no child handles it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Pull distance is clamped to 0..maxPullHeight: at density 3 a 500 px drag gives
                // 360 and an upward drag gives 0.
                float pull = Math.max(0, Math.min(ev.getY() - downY, maxPullHeight));
                isPulling = pull > 0;
                mChildView.setTranslationY(pull);
                // The header bar appears once the pull reaches the refresh threshold.
                headerProgress.setVisibility(pull >= headerHeight ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released at or past headerHeight starts a refresh, whose animation settles the
                // child at exactly headerHeight; a shorter pull slides back to 0.
                if (isPulling && mChildView.getTranslationY() >= headerHeight) {
                    isPulling = false;
                    startRefresh();
                } else {
                    isPulling = false;
                    headerProgress.setVisibility(GONE);
                    mChildView.animate().translationY(0).setDuration(200).start();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
