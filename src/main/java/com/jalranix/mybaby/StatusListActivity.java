/*
 * Shows a list of baby growth status entries and scrolls to the entry for today. initAfterViews
 * builds the list and starts a refresh. The inner adapter is both the RecyclerView adapter and the
 * refresh listener, so each refresh calls loadPage. loadPage rebuilds the shared statusList from
 * the two growth data singletons, redraws, ends the refresh indicator, and then marks and scrolls
 * to today's entry according to the stored conceive state.
 */
package com.jalranix.mybaby;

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
import com.jalranix.mybaby.data.BabyGrowthData;
import com.jalranix.mybaby.data.BabyGrowthEntity;
import com.jalranix.mybaby.data.BabyGrowthUpData;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InfoMenuListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.data.UserLoginDT;
import com.jalranix.mybaby.ui.StatusListItem;

import java.util.ArrayList;

public class StatusListActivity extends RootActivity {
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
    private InfoMenuListDT.InfoMenuEntity infoMenuEntity;
    /**
     * Backing list for the adapter; loadPage clears and refills this same object in place, and
     * getItemCountC and onBindViewHolderC read it directly.
     */
    private ArrayList<BabyGrowthEntity> statusList = new ArrayList<BabyGrowthEntity>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoMenuEntity = (InfoMenuListDT.InfoMenuEntity) BaseDT.readObjFromIntent(getIntent(),
                InfoMenuListDT.InfoMenuEntity.class);
        setContentView(R.layout.activity_mr_recycler_list);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "宝宝发育");
        initRecyclerView();
        addTv.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        materialRefresh.setMaterialRefreshListener(adapter);
        // Triggers the first load without user action: the refresh layout calls back into
        // adapter.loadPage.
        materialRefresh.autoRefresh();
    }

    public class MyAdapter extends RecyclerHeaderAdapter
            implements RecyclerHeaderAdapter.OnItemClickListener {
        @Override
        public void loadPage(int pageId) {
            BabyGrowthData babyGrowthData = BabyGrowthData.getInstance(getActivity());
            // Both singletons are updated from the stored state start date before their lists are
            // copied below.
            babyGrowthData.updateEndDay(UserInfo.getStateStartDate(getActivity()));

            BabyGrowthUpData babyGrowthUpData = BabyGrowthUpData.getInstance(getActivity());
            babyGrowthUpData.updateStartDate(UserInfo.getStateStartDate(getActivity()));

            // Order matters: data_list entries come first, then day_list, then month_list, and the
            // born-state scroll index below relies on that offset.
            statusList.clear();
            statusList.addAll(babyGrowthData.data_list);
            statusList.addAll(babyGrowthUpData.day_list);
            statusList.addAll(babyGrowthUpData.month_list);
            // Stored so the check below can choose between finishing a pull refresh (page 1) and
            // finishing a load-more.
            this.pageIndex = pageId;

            // Stays -1 for any conceive state other than the two handled cases, and then no entry
            // is marked as today.
            int scrollIndex = -1;
            // Every entry is filled in one call from local data, so paging is turned off.
            if (materialRefresh != null)
                materialRefresh.setLoadMore(false);

            adapter.notifyDataSetChanged();

            if (pageIndex == 1) {
                materialRefresh.finishRefresh();
            } else {
                materialRefresh.finishRefreshLoadMore();
            }

            switch (UserInfo.getConceiveState(getActivity())) {
                case UserLoginDT.Status_HuaiYun:
                    scrollIndex =babyGrowthData.getTodayIndex();
                    recyclerView.getLayoutManager().scrollToPosition(scrollIndex);
                    break;
                case UserLoginDT.Status_ChuSheng:
                    // Born state: today's index within the growth-up data is shifted past the
                    // data_list entries. For example, 280 data_list entries and a today index of 5
                    // give position 285 in statusList.
                    scrollIndex = babyGrowthData.data_list.size() + babyGrowthUpData.getTodayIndex();
                    recyclerView.getLayoutManager().scrollToPosition(scrollIndex);
                    break;
                default:
                    break;
            }
            // Only a non-negative index marks an entry; the flag is set on the entity object that
            // the row binds from.
            if(scrollIndex>=0) {
                statusList.get(scrollIndex).isToday = true;
            }
        }

        @Override
        public int getItemCountC() {
            return statusList.size();
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            // Each row is a freshly built StatusListItem view. The adapter itself is passed along,
            // and its item click callback does nothing.
            return new RecyclerViewHolder(new StatusListItem(getActivity(), null).build(), this, null);
        }

        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int position) {
            ((StatusListItem) viewHolder.itemView).refreshContent(statusList.get(position));
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerViewHolder viewHolder, int position) {
        }
    }
}
