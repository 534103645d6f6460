/*
 * Shows a paged list of info entries for one menu item passed in the starting intent, with
 * pull-to-refresh and load-more. The InfoMenuEntity read in onCreate supplies the toolbar title
 * and the ID sent with each request. The inner adapter also acts as the refresh listener: each
 * refresh or load-more calls loadPage, and its network callback replaces or extends infoListDT,
 * which the adapter reads for counts and rows. Tapping a row opens that entry's URL in
 * FYBrowserActivity.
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
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InfoListDT;
import com.jalranix.mybaby.data.InfoMenuListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.FYBrowserRL;
import com.jalranix.mybaby.ui.InfoListItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class InfoListActivity extends RootActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.none_content_tv)
    TextView noneContentTv;
    @BindView(R.id.material_refresh)
    MaterialRefreshLayout materialRefresh;

    private MyAdapter adapter;
    /**
     * Results gathered across pages; null until the first successful response.
     */
    private InfoListDT infoListDT;
    private InfoMenuListDT.InfoMenuEntity infoMenuEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAfterViews and loadPage read this entity's MenuName and ID, so the starting intent
        // is expected to carry it.
        infoMenuEntity = (InfoMenuListDT.InfoMenuEntity)BaseDT.readObjFromIntent(getIntent(), InfoMenuListDT.InfoMenuEntity.class);
        setContentView(R.layout.activity_mr_recycler_list);
    }

    @Override
    void initAfterViews() {
        printf( "AfterViews");
        setCommonToolbar(toolbar, infoMenuEntity.MenuName);
        initRecyclerView();
        addTv.setVisibility(View.GONE);
    }

    private void initRecyclerView(){
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        materialRefresh.setMaterialRefreshListener(adapter);
        //自动下拉更新
        materialRefresh.autoRefresh();
    }

    /**
     * Serves rows from infoListDT through RecyclerHeaderAdapter's C-suffixed hooks and handles
     * taps on them.
     */
    public class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener {

        @Override
        public void loadPage(final int pageId) {
            // Requests pages of 10 items for the menu's ID, sending the user's token.
            HashMap<String,String> requestMap = APIManager.getInfoListMap(
                    pageId,
                    10,
                    infoMenuEntity.ID,
                    UserInfo.getUserToken(getActivity()));

            //异步调用
            new PageLoader(
                    getActivity(),
                    APIType.InfoList,
                    requestMap,
                    InfoListDT.class,
                    new PageLoader.PageLoadListener() {
                        @Override
                        public void networkCallback(int errorCode, BaseDT resp) {
                            if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                                InfoListDT listDT = (InfoListDT) resp;
                                // pageIndex records the last page that loaded successfully; a
                                // failed response leaves it unchanged.
                                pageIndex = pageId;
                                // Page 1 (a refresh) replaces the list, and so does any page when
                                // nothing has loaded yet; later pages are appended with addData.
                                if (pageIndex == 1 || infoListDT == null) {
                                    infoListDT = listDT;
                                } else {
                                    infoListDT.addData(listDT);
                                }

                                if (materialRefresh != null) {
                                    // Load-more stays enabled while fewer items are held than the
                                    // server's count: with count 25, pages of 10 give 10 and 20
                                    // (enabled) and then 25 (disabled).
                                    materialRefresh.setLoadMore(infoListDT.resultList.size() < infoListDT.count);
                                }
                                adapter.notifyDataSetChanged();
                                if (adapter.getItemCount() == 0) {
                                    noneContentTv.setVisibility(View.VISIBLE);
                                    noneContentTv.setText("\u6682\u65e0\u5185\u5bb9!");
                                } else {
                                    noneContentTv.setVisibility(View.GONE);
                                }
                            }
                            // The spinner stops even after an error response; the page that was
                            // asked for decides whether the refresh or the load-more indicator is
                            // finished.
                            if (pageId == 1) {
                                materialRefresh.finishRefresh();
                            } else {
                                materialRefresh.finishRefreshLoadMore();
                            }
                        }
                    }
            ).startBackgroundLoad();
        }

        @Override
        public int getItemCountC() {
            // Returns 0 before the first load or when the response had no list, so no rows are
            // bound from missing data.
            return (infoListDT != null && infoListDT.resultList != null)
                    ? infoListDT.resultList.size()
                    : 0;
        }

        @Override
        public RecyclerHeaderAdapter.RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            // Each holder wraps a freshly built InfoListItem and receives this adapter, which
            // implements OnItemClickListener.
            return new RecyclerHeaderAdapter.RecyclerViewHolder(new InfoListItem(getActivity(), null).build(), this, null);
        }

        @Override
        public void onBindViewHolderC(RecyclerHeaderAdapter.RecyclerViewHolder viewHolder, int position) {
            ((InfoListItem)viewHolder.itemView).refreshContent(infoListDT.resultList.get(position));
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, final RecyclerHeaderAdapter.RecyclerViewHolder viewHolder, final int position) {
            // position indexes resultList directly, the same mapping onBindViewHolderC uses; the
            // browser's back callback is empty, so any value it returns is ignored.
            InfoListDT.InfoEntity entity = infoListDT.resultList.get(position);
            FYBrowserActivity.startFYBrowser(getActivity(), entity.des_url, entity.info_title, true, new FYBrowserRL.BrowserBackListener() {
                @Override
                public void onBrowserBack(String jsonStr) {

                }
            });
        }
    }
}
