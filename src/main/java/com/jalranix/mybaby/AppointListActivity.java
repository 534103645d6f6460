/*
 * Shows the appointment schedule for one department in a pull-to-refresh list. The department
 * entity arrives in the launching Intent through startActivity and is read in onCreate; its
 * DepartmentId feeds every request the adapter makes. initAfterViews installs the inner adapter as
 * both the RecyclerView adapter and the refresh listener, then starts an automatic refresh that
 * leads into loadPage. The callback stores the response in appointListDT, and the count and bind
 * methods read from it.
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
import com.jalranix.mybaby.data.AppointListDT;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.DptListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.AppointItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

/**
 * 预约列表页
 */
public class AppointListActivity extends RootActivity {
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
    private DptListDT.DptEntity dptEntity;//科室
    /**
     * Latest successful schedule response. It is null until the first load succeeds, which
     * getItemCountC treats as an empty list, and each refresh replaces it whole rather than
     * appending to it.
     */
    private AppointListDT appointListDT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the department that startActivity put into the Intent extras; loadPage uses
        // its DepartmentId.
        dptEntity = (DptListDT.DptEntity) BaseDT.readObjFromIntent(getIntent(), DptListDT.DptEntity.class);
        setContentView(R.layout.activity_mr_recycler_list);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "预约排班表");

        initRecyclerView();

        // This screen only lists schedules, so the add button of the shared list layout is hidden.
        addTv.setVisibility(View.GONE);
        recyclerView.setBackgroundResource(R.color.grey100);
    }

    private void initRecyclerView() {
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The adapter doubles as the refresh listener, so the autoRefresh call below reaches its
        // loadPage and fills the list without a user gesture.
        materialRefresh.setMaterialRefreshListener(adapter);
        materialRefresh.autoRefresh();
    }

    /**
     * Adapter over appointListDT.Row. It supplies counts, holders and binding through the
     * C-suffixed overrides and fetches its data in loadPage.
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
            // 始终请求第一页,每页10条
            HashMap<String, String> requestMap = APIManager.getAppointListMap(10, 1, dptEntity.DepartmentId, UserInfo.getUserToken(getActivity()));
            // The response is parsed as AppointListDT and handed to networkCallback below.
            new PageLoader(getActivity(), APIType.AppointSchedule, requestMap, AppointListDT.class,
                    new PageLoader.PageLoadListener() {
                        @Override
                        public void networkCallback(int errorCode, BaseDT resp) {
                            // checkRespError returns true only for a usable response; on failure
                            // the previous list stays and only the spinner is stopped further
                            // down.
                            if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                                appointListDT = (AppointListDT) resp;
                                // Rows are sorted in place before the adapter is notified, so they
                                // appear in doSort's order.
                                appointListDT.doSort();
                                // Load-more is switched off after every success because loadPage
                                // always requests the same first page, and scrolling further would
                                // only fetch it again.
                                materialRefresh.setLoadMore(false);
                                //刷新列表
                                adapter.notifyDataSetChanged();
                                // With no rows the empty-state text is shown over the list; a
                                // later non-empty result hides it again.
                                if (adapter.getItemCount() == 0) {
                                    noneContentTv.setVisibility(View.VISIBLE);
                                    noneContentTv.setText("没有搜索到相关内容,请更改关键字,重新搜索!");
                                } else {
                                    noneContentTv.setVisibility(View.GONE);
                                }
                            }
                            // The spinner is stopped whether or not the request succeeded;
                            // pageIndex decides between the pull-to-refresh and the load-more
                            // indicator.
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
            // Guards against both a missing response and a null Row, so the list reports zero
            // items before the first load or after a reply without rows.
            return appointListDT != null && appointListDT.Row != null ? appointListDT.Row.size() : 0;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            // Each holder wraps a freshly built AppointItem view, and the adapter itself is passed
            // as the holder's click listener.
            return new RecyclerViewHolder(new AppointItem(getActivity(), null).build(), this, null);
        }

        /**
         * position indexes Row directly, relying on getItemCountC having reported Row.size().
         */
        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int position) {
            ((AppointItem) (viewHolder.itemView)).refreshContent(appointListDT.Row.get(position));
        }

    }

    /**
     * Stores the department entity in the Intent extras so onCreate can restore it.
     */
    public static void startActivity(Context context, DptListDT.DptEntity entity) {
        Intent intent = new Intent(context, AppointListActivity.class);
        BaseDT.addToIntentExtr(intent, entity);
        context.startActivity(intent);
    }

}
