/*
 * Lists the signed-in user's own appointments in a pull-to-refresh list. After the layout is
 * bound, initAfterViews hides the add button and installs the inner adapter as both the list
 * adapter and the refresh listener, and an automatic refresh then calls loadPage. The request is
 * keyed by the stored user ID and token. A successful reply replaces myOrderListDT, which the
 * count and bind methods read.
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
import butterknife.ButterKnife;

import com.ui.refresh.MaterialRefreshLayout;
import com.ui.refresh.RecyclerHeaderAdapter;
import com.jalranix.mybaby.data.AppointMyOrderListDT;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.AppointMyOrderItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

/**
 * 用户的预约列表
 */
public class AppointMyOrderListActivity extends RootActivity {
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
    /**
     * Last successful reply. It is null until the first load, which getItemCountC reports as zero
     * rows.
     */
    private AppointMyOrderListDT myOrderListDT;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mr_recycler_list);
        // Fills the @BindView fields from the inflated layout, so it has to follow setContentView.
        ButterKnife.bind(this);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "我的预约");

        initRecyclerView();

        // The user only views bookings here, so the add button of the shared list layout is
        // hidden.
        addTv.setVisibility(View.GONE);
        recyclerView.setBackgroundResource(R.color.grey100);
    }
    private void initRecyclerView() {
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The adapter also listens for refresh events, so autoRefresh ends up in its loadPage.
        materialRefresh.setMaterialRefreshListener(adapter);
        materialRefresh.autoRefresh();
    }
    /**
     * Adapter over myOrderListDT.Row; loadPage fetches the data and the C-suffixed overrides
     * count, create and bind rows.
     */
    public class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener {

        public MyAdapter() {
            super();
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerViewHolder viewHolder, int position) {
        }

        @Override
        public void loadPage(int pageId) {
            // The query needs only the user ID and token. pageId is not sent, so each call issues
            // the same request.
            HashMap<String, String> requestMap = APIManager.getUserIdMap(UserInfo.getUserID(getActivity()),UserInfo.getUserToken(getActivity()));
            new PageLoader(getActivity(), APIType.AppointQuery, requestMap, AppointMyOrderListDT.class,
                    new PageLoader.PageLoadListener() {
                        @Override
                        public void networkCallback(int errorCode, BaseDT resp) {
                            // On an error response the previous list is kept, and only the spinner
                            // below is stopped.
                            if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                                myOrderListDT =(AppointMyOrderListDT) resp;
                                // Load-more is disabled after each success because the request
                                // carries no paging.
                                materialRefresh.setLoadMore(false);
                                //刷新列表
                                adapter.notifyDataSetChanged();
                                // With zero rows the empty-state text appears; any later non-empty
                                // reply hides it.
                                if (adapter.getItemCount() == 0) {
                                    noneContentTv.setVisibility(View.VISIBLE);
                                    noneContentTv.setText("没有搜索到相关内容,请更改关键字,重新搜索!");
                                } else {
                                    noneContentTv.setVisibility(View.GONE);
                                }
                            }
                            // Runs on success and failure alike; pageIndex picks which indicator
                            // to finish.
                            if (pageIndex == 1) {
                                materialRefresh.finishRefresh();
                            } else {
                                materialRefresh.finishRefreshLoadMore();
                            }
                        }
                    }).

                            startBackgroundLoad();
        }

        @Override
        public int getItemCountC() {
            // Null-safe on both the reply and its Row, giving 0 before the first load.
            return myOrderListDT != null && myOrderListDT.Row != null ? myOrderListDT.Row.size() : 0;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            // Each holder gets a fresh AppointMyOrderItem view, with this adapter as its click
            // listener.
            return new RecyclerViewHolder(new AppointMyOrderItem(getActivity(), null).build(), this, null);
        }

        /**
         * Unlike the schedule list, the row view receives the refresh layout together with its row
         * data.
         */
        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int position) {
            ((AppointMyOrderItem)viewHolder.itemView).refreshContent(myOrderListDT.Row.get(position), materialRefresh);
        }

    }

    /**
     * The extras are written only when data is non-null; the list itself always comes from the
     * AppointQuery request in loadPage.
     */
    public static void startAppointResultListActivity(Context context, AppointMyOrderListDT data) {
        Intent intent = new Intent(context, AppointMyOrderListActivity.class);
        if (data != null) {
            BaseDT.addToIntentExtr(intent, data);
        }
        context.startActivity(intent);
    }
}
