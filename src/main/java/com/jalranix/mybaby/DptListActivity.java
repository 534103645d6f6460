/*
 * Shows the department list and opens appointments from it. initRecyclerView attaches the adapter
 * as refresh listener and triggers a refresh; the adapter's loadPage sends only the user token, so
 * each load returns the whole list, which replaces dptListDT and keeps load-more disabled. Tapping
 * a row opens AppointListActivity for that department, and the toolbar's right button opens the
 * user's own appointment list.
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
import butterknife.OnClick;

import com.ui.refresh.MaterialRefreshLayout;
import com.ui.refresh.RecyclerHeaderAdapter;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.DptListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.DptListItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

//科室列表
public class DptListActivity extends RootActivity {
    private String launchType;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private DptListDT dptListDT;
    private MyAdapter adapter;

    @BindView(R.id.none_content_tv)
    TextView noneContentTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.material_refresh)
    MaterialRefreshLayout materialRefresh;
    @BindView(R.id.right_tv)
    TextView rightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchType = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_dpt_list);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar,"科室列表");
        initRecyclerView();
        // The right toolbar button leads to the user's appointments, handled in right_tv.
        rightTv.setText("我的预约");
    }

    @OnClick(R.id.right_tv)
    void right_tv(){
        // null is passed as the second argument when opening the appointment result list.
        AppointMyOrderListActivity.startAppointResultListActivity(getActivity(),null);
    }


    private void initRecyclerView(){
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The listener is set before autoRefresh, so the initial refresh reaches the adapter.
        materialRefresh.setMaterialRefreshListener(adapter);

        materialRefresh.autoRefresh();//自动刷新
    }

    public static void startActivity(Context context,String type){
        Intent intent = new Intent(context,DptListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener{

        ////////////////////////////////////////////////////////////////////
        //数据加载
        @Override
        public void loadPage(final int pageId){
            // No page number is sent, so pageId has no effect on the request.
            HashMap<String,String> requestMap = APIManager.getUserTokenMap(UserInfo.getUserToken(getActivity()));

            PageLoader pageLoader = new PageLoader(getActivity(), APIType.DptList, requestMap, DptListDT.class,
                    new PageLoader.PageLoadListener() {
                        @Override
                        public void networkCallback(int respStatus, BaseDT resp) {
                            if (PageLoader.checkRespError(respStatus, resp, getActivity())) {
                                 // A successful response replaces the whole list instead of
                                 // appending.
                                 dptListDT = (DptListDT) resp;

                            // The full list arrives in one response, so load-more is switched off
                            // after every load, failed or not.
                            materialRefresh.setLoadMore(false);
                            adapter.notifyDataSetChanged();

                            if (adapter.getItemCount() == 0) {
                                noneContentTv.setVisibility(View.VISIBLE);
                                noneContentTv.setText("没有搜索到相关内容,请更改关键字,重新搜索!");
                            } else {
                                noneContentTv.setVisibility(View.GONE);
                            }
                        }
                        //加载完成之后的一些处理(只有加载完成之后才能进行)
                        if (pageIndex == 1) {
                            materialRefresh.finishRefresh();
                        } else {
                            materialRefresh.finishRefreshLoadMore();
                        }
                    }
                });
            pageLoader.startBackgroundLoad();
        }

        @Override
        public int getItemCountC() {
            // 0 while nothing has loaded or the Row list is null.
            return (dptListDT!=null && dptListDT.Row !=null) ? dptListDT.Row.size() : 0;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            return new RecyclerHeaderAdapter.RecyclerViewHolder(new DptListItem(getActivity(),null).build(),this,null);
        }

        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int position) {
            ((DptListItem)viewHolder.itemView).refreshContent(dptListDT.Row.get(position));
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerViewHolder view, int position) {
            // The tapped department entry is handed to the appointment list screen.
            AppointListActivity.startActivity(getActivity(), dptListDT.Row.get(position));
        }
    }

}
