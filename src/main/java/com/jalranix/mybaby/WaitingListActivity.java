/*
 * Shows one department's waiting queue in a pull-to-refresh list that reloads itself every 15
 * seconds while the screen is in the foreground. The department entity comes in through the launch
 * intent and supplies both the toolbar title and the department id for each request. The adapter
 * also acts as the refresh listener: its loadPage fetches the queue, stores the response in a
 * field that the adapter reads for counting and binding, then stops the refresh animation and
 * schedules the next automatic refresh. onResume starts this cycle and onPause cancels any pending
 * refresh.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ui.refresh.MaterialRefreshLayout;
import com.ui.refresh.RecyclerHeaderAdapter;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.data.WaitingListDetailDT;
import com.jalranix.mybaby.data.WaitingListDptDT;
import com.jalranix.mybaby.ui.WaittingItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

/**
 * @description : 候诊列表
 */

public class WaitingListActivity extends RootActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.material_refresh)
    MaterialRefreshLayout materialRefresh;
    @BindView(R.id.add_tv)
    TextView addTv;

    @BindView(R.id.none_content_tv)
    TextView noneContentTv;

    private MyAdapter adapter;
    /**
     * Read back from the launch intent; when it is null the toolbar falls back to a default title.
     */
    private WaitingListDptDT.WaitingDptEntity waitingDptEntity;
    /**
     * Latest queue response, replaced whole on each successful load; while it is null the list
     * counts as empty.
     */
    private WaitingListDetailDT waitingEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waitingDptEntity = (WaitingListDptDT.WaitingDptEntity) BaseDT.readObjFromIntent(getIntent(), WaitingListDptDT.WaitingDptEntity.class);
        setContentView(R.layout.activity_mr_recycler_list);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, waitingDptEntity==null?"候诊信息":waitingDptEntity.DepartmentName);
        initRecyclerView();
        addTv.setVisibility(View.GONE);
        recyclerView.setBackgroundResource(R.color.grey100);
    }

    /**
     * True only between onResume and onPause, so a load that finishes after the pause does not
     * queue another refresh.
     */
    private boolean onResuming;
    @Override
    protected void onPause() {
        super.onPause();
        onResuming = false;
        if (materialRefresh != null) {
            materialRefresh.removeCallbacks(autoRefreshRunnable);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        onResuming = true;
        doAutoRefresh();
    }
    /**
     * Removes any pending callback before posting, so only one 15-second timer is ever queued even
     * though both onResume and every finished load call this.
     */
    private void doAutoRefresh() {
        if (materialRefresh != null) {
            materialRefresh.removeCallbacks(autoRefreshRunnable);
            if (onResuming) {
                materialRefresh.postDelayed(autoRefreshRunnable, 15 * 1000L);
            }
        }
    }
    private Runnable autoRefreshRunnable = new Runnable() {
        public void run() {
            // A hidden layout skips the refresh, so no load runs and the timer chain stops until
            // the next onResume.
            if (materialRefresh != null && materialRefresh.getVisibility() == View.VISIBLE) {
                materialRefresh.autoRefresh();
            }
        }
    };


    private void initRecyclerView() {
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // With the adapter as listener, refresh gestures reach its loadPage; the autoRefresh below
        // triggers the first load straight away.
        materialRefresh.setMaterialRefreshListener(adapter);
        materialRefresh.autoRefresh();
    }

    /**
     * Packs the entity into the intent that onCreate reads back.
     */
    public static void startWaitingListActivity(Context context, WaitingListDptDT.WaitingDptEntity dptWaitingEntity){
        Intent intent = new Intent(context, WaitingListActivity.class);
        BaseDT.addToIntentExtr(intent, dptWaitingEntity);
        context.startActivity(intent);
    }

    public class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener {
        @Override
        public int getItemCountC() {
            // Returns 0 before the first response or when the response has no rows.
            return waitingEntityList != null && waitingEntityList.Row != null ? waitingEntityList.Row.size() : 0;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            // Each row view is a WaittingItem, which onBindViewHolderC casts itemView back to.
            return new RecyclerViewHolder(new WaittingItem(getActivity(), null).build(), this, null);
        }

        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int position) {
            ((WaittingItem) viewHolder.itemView).refreshContent(waitingEntityList.Row.get(position));
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter host, RecyclerViewHolder holder, int position) {

        }

        @Override
        public void loadPage(int pageId) {
            // The request carries only the department id and user token, so every load fetches the
            // whole queue.
            HashMap<String, String> requestMap = APIManager.getWaitingListDetailMap(waitingDptEntity.DepartmentId, UserInfo.getUserToken(getActivity()));
            new PageLoader(getActivity(), APIType.WaitingQueDetail, requestMap, WaitingListDetailDT.class, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                        waitingEntityList = (WaitingListDetailDT) resp;
                        // Load-more is switched off because one response already holds the
                        // complete list.
                        materialRefresh.setLoadMore(false);
                        adapter.notifyDataSetChanged();
                        // After notifyDataSetChanged the count reflects the new rows, so an empty
                        // queue shows the placeholder text.
                        if (adapter.getItemCount() == 0) {
                            noneContentTv.setVisibility(View.VISIBLE);
                            noneContentTv.setText("没有搜索到相关内容,请更改关键字,重新搜索!");
                        } else {
                            noneContentTv.setVisibility(View.GONE);
                        }
                    }
                    // Runs even when the response was an error, so the spinner always stops: page
                    // 1 ends the pull refresh, later pages end load-more.
                    if (pageIndex == 1) {
                        materialRefresh.finishRefresh();
                    } else {
                        materialRefresh.finishRefreshLoadMore();
                    }
                    // Reschedules after every load, successful or not, so a failed request is
                    // retried 15 seconds later.
                    doAutoRefresh();
                }
            }).startBackgroundLoad();
        }
    }
}
