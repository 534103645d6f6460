/*
 * Shows the waiting-queue department list fetched from the server and reloads it every 15 seconds
 * while the activity is in the foreground. initAfterViews sets up the list, whose adapter is also
 * the refresh listener, so every refresh runs loadPage and a background PageLoader request. The
 * request callback stores the response in waitingListDptDT, which all adapter methods read; it
 * then ends the refresh indicator and schedules the next refresh. onResume and onPause gate that
 * cycle through the onResuming flag and the pending runnable. Tapping a row opens
 * WaitingListActivity for that department.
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

import com.tool.utils.StrFormatUtil;
import com.ui.refresh.MaterialRefreshLayout;
import com.ui.refresh.RecyclerHeaderAdapter;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.data.WaitingListDptDT;
import com.jalranix.mybaby.ui.WaittingDptItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class WaitingDptListActivity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.material_refresh)
    MaterialRefreshLayout materialRefresh;
    @BindView(R.id.none_content_tv)
    TextView noneContentTv;
    @BindView(R.id.add_tv)
    TextView addTv;

    private MyAdapter adapter;
    private WaitingListDptDT waitingListDptDT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mr_recycler_list);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "候诊信息");
        initRecyclerView();
        addTv.setVisibility(View.GONE);
        recyclerView.setBackgroundResource(R.color.grey100);
    }

    /**
     * True between onResume and onPause. doAutoRefresh posts a new refresh only while it is set,
     * so a load that finishes after onPause does not restart the timer.
     */
    private boolean onResuming;

    @Override
    protected void onPause() {
        super.onPause();
        onResuming = false;
        // Removing the pending runnable stops the 15-second cycle while the activity is in the
        // background.
        if (materialRefresh != null) {
            materialRefresh.removeCallbacks(autoRefreshRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResuming = true;
        // Restarts the cycle on each return to the foreground, so the next reload comes 15 seconds
        // after resuming.
        doAutoRefresh();
    }

    // Schedules the next list refresh while the activity is in the foreground.
    private void doAutoRefresh() {
        if (materialRefresh != null) {
            // Removing before posting keeps at most one refresh pending, even when both onResume
            // and a finished load call this method.
            materialRefresh.removeCallbacks(autoRefreshRunnable);
            if (onResuming)
                materialRefresh.postDelayed(autoRefreshRunnable, 15000);
        }
    }

    private Runnable autoRefreshRunnable = new Runnable() {

        @Override
        public void run() {
            // When the refresh layout is not visible, no load runs. Only the load callback
            // reschedules, so the cycle then stops until the next onResume.
            if (materialRefresh != null && materialRefresh.getVisibility() == View.VISIBLE)
                materialRefresh.autoRefresh();
        }
    };

    private void initRecyclerView() {
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        materialRefresh.setMaterialRefreshListener(adapter);
        // Starts the first load through adapter.loadPage without waiting for the 15-second timer.
        materialRefresh.autoRefresh();
    }

    public class MyAdapter extends RecyclerHeaderAdapter
            implements RecyclerHeaderAdapter.OnItemClickListener {
        @Override
        public void loadPage(int pageId) {
            // The request carries a date string from StrFormatUtil.getStringDate4 and the stored
            // user token. pageId is not part of it, so every call sends the same parameters for a
            // given date.
            HashMap<String, String> requestMap = APIManager.getWaitingQueueListMap(
                    StrFormatUtil.getStringDate4(),
                    UserInfo.getUserToken(getActivity()));
            PageLoader pl = new PageLoader(getActivity(), APIType.WaitingQueDptList, requestMap, WaitingListDptDT.class, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    // The data and the empty message change only when PageLoader.checkRespError
                    // returns true; otherwise the previous list stays on screen.
                    if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                        waitingListDptDT = (WaitingListDptDT) resp;
                        materialRefresh.setLoadMore(false);
                        adapter.notifyDataSetChanged();
                        // The empty-state text appears when the response has no rows and is hidden
                        // again once rows arrive.
                        if (adapter.getItemCount() == 0) {
                            noneContentTv.setVisibility(View.VISIBLE);
                            noneContentTv.setText("没有搜索到相关内容,请更改关键字,重新搜索!");
                        } else {
                            noneContentTv.setVisibility(View.GONE);
                        }
                    }

                    // This runs whatever the outcome of the request, so the indicator is ended
                    // after a failed request as well as after a successful one.
                    if (MyAdapter.this.pageIndex == 1) {
                        materialRefresh.finishRefresh();
                    } else {
                        materialRefresh.finishRefreshLoadMore();
                    }

                    // Rescheduling here, after each load, makes the 15-second interval count from
                    // the end of the previous request rather than its start.
                    doAutoRefresh();
                }
            });
            pl.startBackgroundLoad();
        }

        @Override
        public int getItemCountC() {
            // Returns zero before the first successful response, or when the response has no Row
            // list, so the list shows nothing instead of failing.
            return waitingListDptDT != null && waitingListDptDT.Row != null
                    ? waitingListDptDT.Row.size() : 0;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            return new RecyclerViewHolder(new WaittingDptItem(getActivity(), null).build(), this, null);
        }

        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int position) {
            ((WaittingDptItem) viewHolder.itemView).refreshContent(waitingListDptDT.Row.get(position));
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerViewHolder viewHolder, int position) {
            // Passes the tapped row, taken from the same response the list was bound from.
            WaitingListActivity.startWaitingListActivity(getActivity(), waitingListDptDT.Row.get(position));
        }
    }

    /**
     * The launch needs no extras because the list is fetched from the server with the stored
     * token.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WaitingDptListActivity.class);
        context.startActivity(intent);
    }
}
