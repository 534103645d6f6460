/*
 * Shows a paged list of inquiries in a RecyclerView inside a pull-to-refresh layout, with a title
 * bar that slides in once the list scrolls past a header view. The inner adapter loads each page
 * through PageLoader: page 1 replaces the stored data, later pages are appended, and load-more
 * stays enabled while fewer items are held than the reported total. Calling updateAPIType picks
 * the endpoint and request parameters for later loads. removeTitle affects whether the header and
 * scroll listener are set up only if it runs before initAfterViews, which reads the same flag.
 */
package com.jalranix.mybaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ui.refresh.MaterialRefreshLayout;
import com.ui.refresh.RecyclerHeaderAdapter;
import com.jalranix.mybaby.InquiryCreateActivity;
import com.jalranix.mybaby.InquiryDetailActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InquiryListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.InquiryListHeader;
import com.jalranix.mybaby.ui.InquiryListItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class InquiryListFragment extends BaseFragment {
    @BindView(R.id.none_content_tv)
    TextView noneContentTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.material_refresh)
    MaterialRefreshLayout materialRefresh;
    @BindView(R.id.tit_fl)
    FrameLayout titFl;

    /**
     * Accumulated result of all loaded pages; stays null until the first successful response, so
     * every reader checks it first.
     */
    private InquiryListDT inquiryListDT;
    private MyAdapter adapter;
    /**
     * Defaults to the general list; MineInquiryList switches loadPage to a request built from the
     * user id and token.
     */
    private APIType apiType = APIType.InquiryList;
    private InquiryListHeader inquiryListHeader;
    private boolean removeTitleTag = false;
    /**
     * Header and title heights are measured lazily on the first scroll event, because they read as
     * zero before layout.
     */
    private int headerH = 0;
    private int titleH = 0;
    /**
     * Running vertical scroll offset, summed from scroll deltas and clamped at zero so overscroll
     * cannot push it negative.
     */
    private int totalDy = 0;

    public InquiryListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Null check lets this be called before the views are bound; autoRefresh then drives the first
     * page load through the refresh listener.
     */
    @Override
    public void updatePage() {
        if (materialRefresh != null) {
            materialRefresh.autoRefresh();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_recycler_list2;
    }

    @Override
    public void initAfterViews() {
        printf("initAfterViews");
        titleTv.setText("问医生");
        rightTv.setText("提问");
        initRecyclerView();
        setRecyclerView();
    }

    public void removeTitle() {
        if (titFl != null) {
            titFl.setVisibility(View.GONE);
        }
        removeTitleTag = true;
    }

    public void updateAPIType(APIType apiType) {
        this.apiType = apiType;
    }

    @OnClick(R.id.right_tv)
    public void right_tv() {
        startActivity(new Intent(getActivity(), InquiryCreateActivity.class));
    }

    /**
     * Installs the title-bar slide behaviour only when the title is kept; with the title removed,
     * no scroll tracking happens at all.
     */
    private void setRecyclerView() {
        if (!removeTitleTag) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // snap a partly hidden title bar fully in or fully out
                        int transY = (int) titFl.getTranslationY();
                        // Snaps only when the bar is partly hidden. With titleH 100, transY -30
                        // gives 50 - 30 > 0, so it animates back to 0; transY -70 gives 50 - 70 <
                        // 0, so it animates to -100 (fully hidden).
                        if (transY < 0 && titleH + transY > 0) {
                            printf("need animation");
                            if (titleH / 2 + transY > 0) {
                                ViewCompat.animate(titFl).translationY(0).setDuration(200)
                                        .start();
                            } else {
                                ViewCompat.animate(titFl).translationY(-titleH).setDuration(200)
                                        .start();
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalDy += dy;
                    if (totalDy < 0) {
                        totalDy = 0;
                    }
                    // First scroll: capture the real title height and make the bar visible, now
                    // that its translation can be computed.
                    if (titleH == 0 && !removeTitleTag) {
                        titleH = titFl.getHeight();
                        titFl.setVisibility(View.VISIBLE);
                    }
                    if (headerH == 0 && inquiryListHeader != null) {
                        headerH = inquiryListHeader.getHeight();
                    }
                    // slide the title bar in once the list has scrolled past the header
                    int transY = totalDy - headerH;
                    transY = Math.min(transY, titleH);
                    ViewCompat.setTranslationY(titFl, transY - titleH);
                }
            });
        }
    }

    /**
     * The header is added only when the title is kept, since the slide offset is measured against
     * its height. updatePage at the end starts the first load once the adapter is the refresh
     * listener.
     */
    private void initRecyclerView() {
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        if (!removeTitleTag) {
            inquiryListHeader = (InquiryListHeader) new InquiryListHeader(getActivity(), null).build();
            adapter.addHeaderView(inquiryListHeader);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        materialRefresh.setMaterialRefreshListener(adapter);
        updatePage();
    }

    public class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener {
        @Override
        public void loadPage(final int pageId) {
            HashMap<String, String> map;
            if (apiType == APIType.MineInquiryList) {
                map = APIManager.getUserIdMap(UserInfo.getUserID(getActivity()), UserInfo.getUserToken(getActivity()));
            } else {
                map = APIManager.getInquiryListMap(10, pageId, 2, UserInfo.getUserToken(getActivity()));
            }
            new PageLoader(getActivity(), apiType, map, InquiryListDT.class, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    if (getActivity() == null) {
                        return; // 页面已关闭(如旋转重建), 不再处理
                    }
                    // Data is only touched when checkRespError returns true; on failure the list
                    // keeps its previous contents.
                    if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                        InquiryListDT listDT = (InquiryListDT) resp;
                        pageIndex = pageId;
                        // Page 1, or having no data yet, replaces the list; any later page is
                        // merged with addData.
                        if (pageIndex != 1 && inquiryListDT != null) {
                            inquiryListDT.addData(listDT);
                        } else {
                            inquiryListDT = listDT;
                        }
                        if (materialRefresh != null) {
                            // Enables load-more while items are still missing, e.g. 20 loaded of
                            // allCount 35 gives true; 35 of 35 gives false.
                            materialRefresh.setLoadMore(inquiryListDT.resultlist.size() < inquiryListDT.allCount);
                        }
                        adapter.notifyDataSetChanged();
                        if (adapter.getItemCount() == 0) {
                            noneContentTv.setVisibility(View.VISIBLE);
                            noneContentTv.setText("暂无内容!");
                        } else {
                            noneContentTv.setVisibility(View.GONE);
                        }
                    }
                    // Runs on error as well as on success, so the refresh or load-more indicator
                    // is always stopped once the activity is still present.
                    if (pageId == 1) {
                        materialRefresh.finishRefresh();
                    } else {
                        materialRefresh.finishRefreshLoadMore();
                    }
                }
            }).startBackgroundLoad();
        }

        @Override
        public int getItemCountC() {
            // Counts only loaded items, returning 0 before any data or when resultlist is null.
            return inquiryListDT != null && inquiryListDT.resultlist != null ? inquiryListDT.resultlist.size() : 0;
        }

        @Override
        public RecyclerHeaderAdapter.RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            // Each row is a fresh InquiryListItem with this adapter registered as its click
            // listener.
            return new RecyclerHeaderAdapter.RecyclerViewHolder(new InquiryListItem(getActivity(), null).build(), this, null);
        }

        /**
         * The position indexes resultlist directly, so it must match the order of the merged
         * pages.
         */
        @Override
        public void onBindViewHolderC(RecyclerHeaderAdapter.RecyclerViewHolder viewHolder, int position) {
            ((InquiryListItem) viewHolder.itemView).refreshContent(inquiryListDT.resultlist.get(position));
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerHeaderAdapter.RecyclerViewHolder viewHolder, int position) {
            // Opens the detail screen for the clicked inquiry by its id.
            InquiryDetailActivity.startActivity(getContext(), inquiryListDT.resultlist.get(position).id);
        }
    }
}
