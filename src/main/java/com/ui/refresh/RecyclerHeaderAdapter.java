/*
 * Wraps a subclass's item list in a RecyclerView adapter that can show one optional header row at
 * position 0. The final methods onCreateViewHolder, onBindViewHolder and getItemCount handle the
 * header and pass the rest to the abstract *C methods, whose positions and counts exclude the
 * header. The header holder is stored in a field and reused, and grid and staggered-grid layouts
 * stretch it across the full width. The class also acts as the refresh listener: pull-to-refresh
 * asks loadPage for startIndex and load-more asks for pageIndex + 1. Nothing here advances
 * pageIndex; it changes only when other code writes it.
 */
package com.ui.refresh;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 * @desc recyclerview中 头布局处理 ：
 * <p>
 *
 */
public abstract class RecyclerHeaderAdapter extends RecyclerView.Adapter<RecyclerHeaderAdapter.RecyclerViewHolder> implements MaterialRefreshListener {
    /**
     * onCreateViewHolder treats view type 0 as the header whenever one is set, so a subclass that
     * overrides getItemViewType must not return 0 for its own rows.
     */
    public static final int TYPE_HEADER = 0;  //说明是Header
    public static final int TYPE_NORMAL = 1;  //说明是普通item
    public static final int startIndex = 1;  // first page index
    /**
     * Refresh ignores this value and reloads startIndex; load-more requests the page after it.
     */
    protected int pageIndex = startIndex;  // 分页默认第一页
    /**
     * The single header holder, created in addHeaderView and handed back by onCreateViewHolder for
     * every header request; null means there is no header and adapter positions equal item
     * positions.
     */
    private RecyclerViewHolder headerViewHolder;

    public interface OnItemClickListener {
        void onItemClick(RecyclerHeaderAdapter adapter, RecyclerViewHolder viewHolder, int index);
    }

    /**
     * Passes clicks and long clicks to the listeners with the item index, header excluded, so
     * callbacks match the subclass's data positions.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private OnItemClickListener itemClickListener;
        private OnItemClickListener itemLongClickListener;
        private RecyclerHeaderAdapter rAdapter;

        /**
         * The view is registered for clicks or long clicks only when the matching listener is
         * non-null.
         */
        public RecyclerViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemClickListener itemLongClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            this.itemLongClickListener = itemLongClickListener;
            if (itemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            if (itemLongClickListener != null) {
                itemView.setOnLongClickListener(this);
            }
        }

        /**
         * Called from onCreateViewHolder; onClick needs this adapter to turn the layout position
         * into an item index.
         */
        private void updateAdapter(RecyclerHeaderAdapter adapter) {
            this.rAdapter = adapter;
        }

        public RecyclerHeaderAdapter getAdapter() {
            return rAdapter;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Example: with a header, layout position 4 is reported as index 3.
                itemClickListener.onItemClick(rAdapter, this, rAdapter.getRealPosition(this));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true only when a long-click listener exists, which consumes the long press
            // so no normal click follows it.
            boolean result = false;
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemClick(rAdapter, this, rAdapter.getRealPosition(this));
                result = true;
            }
            return result;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, the span lookup makes the header fill a whole row.
        if (manager instanceof GridLayoutManager) {//当是grid类型的时候
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {//这个方法的返回值是，这个position的Item占用Span的个数
                    // Example: with a span count of 3, the header at position 0 takes 3 spans and
                    // every item takes 1.
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, the header's layout params are set to full span so it covers every
        // column.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && isHeaderViewHolder(holder)) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);//撑满整个col
        }
    }

    /**
     * Uses the layout position and subtracts 1 while a header exists. Example: position 3 becomes
     * item 2; without a header it stays 3.
     */
    private int getRealPosition(RecyclerViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerViewHolder == null ? position : position - 1;
    }

    /**
     * 给 RecyclerView 添加 Header View
     */
    public void addHeaderView(View headerView) {
        if (headerView != null) {
            // When a header is replaced, row 0 is removed before the new one is inserted, so the
            // change notifications match the item count, which stays the same.
            if (headerViewHolder != null) notifyItemRemoved(0); // 替换旧的 Header
            headerViewHolder = new RecyclerViewHolder(headerView, null, null);
            notifyItemInserted(0);
        }
    }

    /**
     * 移除 HeaderView
     */
    public void removeHeaderView() {
        // Dropping the header shifts every row by one, so the whole list is refreshed instead of a
        // single row.
        headerViewHolder = null;
        notifyDataSetChanged();
    }

    public RecyclerViewHolder getHeaderView() {
        return headerViewHolder;
    }

    public boolean isHeaderViewHolder(RecyclerViewHolder holder) {
        return headerViewHolder != null && holder == headerViewHolder;
    }

    public boolean isHeaderViewType(int holdType) {
        // Type 0 counts as the header only while a header is set.
        return headerViewHolder != null && holdType == TYPE_HEADER;
    }

    /**
     * 用于区分 item 的 type
     */
    @Override
    public int getItemViewType(int position) {
        //第一个item应该加载Header
        if (headerViewHolder != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        if (isHeaderViewType(viewType)) {
            // The same holder instance is returned every time the header type is requested.
            holder = headerViewHolder;
        } else {
            holder = onCreateViewHolderC(parent, viewType);
        }
        if (holder != null)
            holder.updateAdapter(this);
        return holder;
    }

    public abstract RecyclerViewHolder onCreateViewHolderC(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        //Header
        if (isHeaderViewHolder(holder)) {
            return;
        }

        // The subclass receives the item index. Example: with a header, layout position 1 binds
        // item 0.
        onBindViewHolderC(holder, getRealPosition(holder));
    }

    public abstract void onBindViewHolderC(RecyclerViewHolder holder, int position);

    public final int getItemCount() {
        // Example: 5 items plus a header gives 6 rows.
        return headerViewHolder == null ? getItemCountC() : getItemCountC() + 1;
    }

    public abstract int getItemCountC();


    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        loadPage(startIndex);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        loadPage(pageIndex + 1);
    }

    public abstract void loadPage(int pageIndex);
}
