/*
 * Shows a paged list of forum posts in a RecyclerView with pull-to-refresh and load-more. The
 * inner adapter is both the list adapter and the refresh layout's listener. Its loadPage builds
 * request parameters from the current apiType and runs a PageLoader in the background. The
 * callback replaces the data on page 1, or appends it for later pages, and then updates the
 * load-more flag, the empty-state text and the refresh animation. removeTitle and updateAPIType
 * may be called before the views exist: a flag defers the title change, and apiType is read fresh
 * on every load.
 */
package com.jalranix.mybaby.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalranix.mybaby.BBSCreateActivity;
import com.jalranix.mybaby.BBSDetailActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BBSListDT;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.BBSListItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class BBSListFragment extends BaseFragment {

    @BindView(R.id.none_content_tv)
    TextView noneContentTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.material_refresh)
    MaterialRefreshLayout materialRefresh;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tit_fl)
    FrameLayout titFl;

    private BBSListDT bbsListDT;
    private MyAdapter adapter;

    /**
     * BBSList requests the public post list. Any other value requests the user's own posts, which
     * also sends the user ID.
     */
    private APIType apiType = APIType.BBSList;
    /**
     * Set when removeTitle runs before the views are bound, and applied later in initAfterViews.
     */
    private boolean removeTitleTag = false;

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
     * The null check covers calls made before onCreateView has bound the views, such as from
     * BaseFragment's visibility callbacks.
     */
    @Override
    public void updatePage() {
        if (materialRefresh != null) {
            materialRefresh.autoRefresh();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public void initAfterViews() {
        printf("initAfterViews");
        if (removeTitleTag) {
            titFl.setVisibility(View.GONE);
        }
        // This must run after binding, because it uses recyclerView and materialRefresh.
        initRecyclerView();
    }

    /**
     * Hides the title bar at once if it is bound, otherwise remembers the request for
     * initAfterViews.
     */
    public void removeTitle() {
        if (titFl != null) {
            titFl.setVisibility(View.GONE);
        } else {
            removeTitleTag = true;
        }
    }

    /**
     * Does not reload by itself; the new type takes effect on the next loadPage call.
     */
    public void updateAPIType(APIType apiType) {
        this.apiType = apiType;
    }

    @OnClick(R.id.right_tv)
    public void right_tv() {
        Intent intent = new Intent(getActivity(), BBSCreateActivity.class);
        startActivity(intent);
    }

    private void initRecyclerView() {
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);//这里用线性显示 类似于listview
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The adapter is registered as the refresh listener before updatePage starts the first
        // refresh.
        materialRefresh.setMaterialRefreshListener(adapter);
        updatePage();
    }

    /**
     * Serves the rows from bbsListDT and handles row taps; the header handling comes from
     * RecyclerHeaderAdapter.
     */
    public class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener {
        @Override
        public void loadPage(final int pageId) {
            HashMap<String, String> map;
            if (apiType == APIType.BBSList) {
                map = APIManager.getBBSListMap(10, pageId, BBSListDT.Block_Common, BBSListDT.SortType_Common,
                        UserInfo.getUserToken(getActivity()));
            } else {
                map = APIManager.getMyBBSListMap(10, pageId, BBSListDT.Block_Common, BBSListDT.SortType_Common,
                        UserInfo.getUserID(getActivity()),
                        UserInfo.getUserToken(getActivity()));
            }

            new PageLoader(getActivity(), apiType, map, BBSListDT.class, new PageLoader.PageLoadListener() {

                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    if (getActivity() == null) {
                        return; // 页面已关闭(如旋转重建), 不再处理
                    }
                    if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                        BBSListDT listDT = (BBSListDT) resp;
                        // pageIndex only advances when the response passes checkRespError, so a
                        // failed load leaves it unchanged.
                        pageIndex = pageId;
                        // The null case lets a later page seed the list when no earlier data was
                        // stored.
                        if (pageIndex == 1 || bbsListDT == null) {
                            bbsListDT = listDT;
                        } else {
                            bbsListDT.addData(listDT);
                        }
                        if (materialRefresh != null) {
                            // Load-more stays on while fewer posts are held than the server total.
                            // For example, with allCount 25, it stays on after page 2 (20 posts)
                            // and turns off after page 3 (25 posts).
                            materialRefresh.setLoadMore(bbsListDT.resultlist.size() < bbsListDT.allCount);
                        }
                        adapter.notifyDataSetChanged();
                        if (adapter.getItemCount() == 0) {
                            noneContentTv.setVisibility(View.VISIBLE);
                            noneContentTv.setText("暂无内容!");
                        } else {
                            noneContentTv.setVisibility(View.GONE);
                        }
                    }
                    // The animation is ended even when the response failed the check, so the
                    // spinner does not stay on after an error.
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
            // Returns 0 while no page has arrived or the result list is null.
            if (bbsListDT != null && bbsListDT.resultlist != null) {
                return bbsListDT.resultlist.size();
            }
            return 0;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            BBSListItem itemView = new BBSListItem(getActivity(), null);
            return new RecyclerViewHolder(itemView.build(), this, null);
        }

        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int position) {
            BBSListItem itemView = (BBSListItem) viewHolder.itemView;
            // position indexes straight into resultlist, so it must be a data row within
            // getItemCountC.
            itemView.refreshContent(bbsListDT.resultlist.get(position));
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerHeaderAdapter.RecyclerViewHolder viewHolder, int position) {
            // Opens the detail screen for the tapped post.
            BBSDetailActivity.startDetailActivity(getContext(), bbsListDT.resultlist.get(position));
        }
    }
}
