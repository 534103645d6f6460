/*
 * Lists the signed-in user's reports and opens the matching detail screen when one is tapped.
 * initRecyclerView registers MyAdapter as both the RecyclerView adapter and the refresh listener,
 * then starts a refresh. loadPage fetches the whole list in the background and stores it in
 * reportListDT, which the adapter's count, bind and click methods all read. A tap picks one of two
 * detail requests by the entry's CheckType. Each successful response launches its own detail
 * activity, passing the response together with the tapped entry.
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
import com.jalranix.mybaby.data.ReportDetailDT;
import com.jalranix.mybaby.data.ReportDetailJCDT;
import com.jalranix.mybaby.data.ReportListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.ReportListItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

/**
 * 报告单列表
 */

public class ReportListActivity extends RootActivity {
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
    private ReportListDT reportListDT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mr_recycler_list);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        // The screen reuses a shared list layout; the add button in it is hidden below because
        // this list has no add action.
        setCommonToolbar(toolbar, "我的报告单");
        //设置RecyclerView
        initRecyclerView();
        addTv.setVisibility(View.GONE);
        recyclerView.setBackgroundResource(R.color.grey100);
    }

    /**
     * 打开报告单详情 影像学检查
     */
    private void openJCReport(final ReportListDT.ReportEntity reportEntity) {
        //请求数据
        HashMap<String, String> requestMap = APIManager.getReportDetailJCMap(reportEntity.ReportID, UserInfo.getUserID(getActivity()), UserInfo.getUserToken(getActivity()));
        // Requests imaging detail for the tapped report using the user's ID and token. A screen
        // opens only when checkRespError returns true. The response is cast to ReportDetailJCDT
        // and handed, along with the entry, to ReportDetailBCActivity.
        new PageLoader(getActivity(), APIType.ReportDetailJC, requestMap, ReportDetailJCDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                    ReportDetailBCActivity.startActivity(getActivity(), (ReportDetailJCDT) resp, reportEntity);
                }
            }
        }).startLoad();
    }

    /**
     * 打开报告单详情 检验
     */
    private void openJYReport(final ReportListDT.ReportEntity reportEntity) {
        //请求数据
        HashMap<String, String> requestMap = APIManager.getReportDetailJCMap(reportEntity.ReportID, UserInfo.getUserID(getActivity()), UserInfo.getUserToken(getActivity()));
        // Builds its request map with the same helper as the imaging case. It sends the request as
        // ReportDetailJY instead and parses the reply as ReportDetailDT, the type
        // ReportDetailActivity reads back.
        new PageLoader(getActivity(), APIType.ReportDetailJY, requestMap, ReportDetailDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                    ReportDetailActivity.startActivity(getActivity(), (ReportDetailDT) resp, reportEntity);
                }
            }
        }).startLoad();
    }

    //------------------------------------ReportRecyclerView------------------------------------------
    private void initRecyclerView() {
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The adapter is also the refresh listener, and autoRefresh starts a refresh at once, so
        // the list loads without any user gesture.
        materialRefresh.setMaterialRefreshListener(adapter);
        materialRefresh.autoRefresh();
    }

    public class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener {

        /**
         * pageId is not sent with the request, which carries only the user ID and token. Every
         * call therefore returns the full list and replaces reportListDT as a whole.
         */
        @Override
        public void loadPage(int pageId) {
            //请求数据
            HashMap<String, String> requestMap = APIManager.getUserIdMap(UserInfo.getUserID(getActivity()), UserInfo.getUserToken(getActivity()));
            new PageLoader(getActivity(), APIType.ReportList, requestMap, ReportListDT.class, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                        reportListDT = (ReportListDT) resp;
                        // Load-more is switched off after each successful response, because the
                        // full list has already arrived in one reply.
                        materialRefresh.setLoadMore(false);
                        adapter.notifyDataSetChanged();
                        // An empty Row list, or one missing entirely, gives a count of zero and
                        // shows the no-content message; otherwise the message is hidden.
                        if (adapter.getItemCount() == 0) {
                            noneContentTv.setVisibility(View.VISIBLE);
                            noneContentTv.setText("没有搜索到相关内容,请更改关键字,重新搜索!");
                        } else {
                            noneContentTv.setVisibility(View.GONE);
                        }
                    }
                    // This runs whether or not the response passed the check, so the refresh
                    // indicator always stops, even after an error. pageIndex 1 picks the
                    // pull-to-refresh indicator; any other value finishes load-more.
                    if (MyAdapter.this.pageIndex == 1) {
                        materialRefresh.finishRefresh();
                    } else {
                        materialRefresh.finishRefreshLoadMore();
                    }
                }
            }).startBackgroundLoad();
        }

        @Override
        public int getItemCountC() {
            // A null list or null Row counts as zero, which keeps the count at zero until the
            // first response arrives.
            return reportListDT != null && reportListDT.Row != null ? reportListDT.Row.size() : 0;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup parent, int viewType) {
            // Each row view is a new ReportListItem. The adapter itself is handed to the holder,
            // and it implements OnItemClickListener.
            return new RecyclerViewHolder(new ReportListItem(getActivity(), null).build(), this, null);
        }

        @Override
        public void onBindViewHolderC(RecyclerViewHolder holder, int position) {
            ((ReportListItem) holder.itemView).refreshContent(reportListDT.Row.get(position));
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerViewHolder holder, int position) {
            // position indexes Row directly, exactly as onBindViewHolderC does, so both read the
            // same entry.
            ReportListDT.ReportEntity reportEntity = reportListDT.Row.get(position);
            if (reportEntity != null) {
                // CheckType "2" opens the imaging request and "1" the lab-test request; any other
                // value does nothing.
                if (reportEntity.CheckType.equals("2")) {
                    //影像学检查
                    openJCReport(reportEntity);
                } else if (reportEntity.CheckType.equals("1")) {
                    //检验报告
                    openJYReport(reportEntity);
                }
            }
        }
    }
    //------------------------------------ReportRecyclerView------------------------------------------

    public static void startActivity(Context context) {
        // No extras are needed, because the list screen fetches its own data.
        Intent intent = new Intent(context, ReportListActivity.class);
        context.startActivity(intent);
    }
}
