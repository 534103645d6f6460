/*
 * Shows one forum post with its paged replies and lets the user reply. startDetailActivity fetches
 * the post detail first and only opens the screen when that response passes checkRespError,
 * putting the response and the tapped list item into the intent. onCreate reads both back, and
 * initAfterViews builds a header from them above a reply list. The inner adapter requests replies
 * ten per page, replacing or appending to bbsReplyListDT. Both reply widgets share
 * replySendListener, which closes the popup and refreshes the list after a send.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ui.refresh.MaterialRefreshLayout;
import com.ui.refresh.RecyclerHeaderAdapter;
import com.jalranix.mybaby.data.BBSDetailDT;
import com.jalranix.mybaby.data.BBSListDT;
import com.jalranix.mybaby.data.BBSReplyListDT;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.BBSDetailHeader;
import com.jalranix.mybaby.ui.BBSReplyItem;
import com.jalranix.mybaby.ui.ReplyInputPage;
import com.jalranix.mybaby.ui.ReplyPanelItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class BBSDetailActivity extends RootActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private BBSDetailDT bbsDetailDT;
    /**
     * List entry from the previous screen; the header shows it next to the fetched detail.
     */
    private BBSListDT.BBSItemEntity bbsItemEntity;//目录传递过来的数据
    private MyAdapter adapter;
    /**
     * Accumulates reply pages; null until the first successful load, in which case the adapter
     * reports no rows.
     */
    private BBSReplyListDT bbsReplyListDT;

    @BindView(R.id.none_content_tv)
    TextView noneContentTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.material_refresh)
    MaterialRefreshLayout materialRefresh;
    @BindView(R.id.right_tv)
    TextView rightTv;


    @BindView(R.id.root_fl)
    FrameLayout rootFl;
    @BindView(R.id.replay_panel)
    ReplyPanelItem replayPanel;
    @BindView(R.id.replay_page)
    ReplyInputPage replayPage;//回复的页面(弹出窗口)


    /**
     * Passed to both the bottom panel and the popup page, so either widget's successful send
     * closes the popup (if showing) and starts the refresh layout's refresh, whose listener is the
     * adapter.
     */
    private ReplyPanelItem.ReplySendListener replySendListener = new ReplyPanelItem.ReplySendListener() {
        @Override
        public void sendSuccess() {
            if(replayPage.getVisibility() == View.VISIBLE){
                replayPage.closeShow();
            }
            materialRefresh.autoRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bbsDetailDT is dereferenced in initRecyclerView and loadPage, so this screen needs to be
        // opened through startDetailActivity, which puts both objects into the intent.
        bbsDetailDT = (BBSDetailDT)BaseDT.readObjFromIntent(getIntent(), BBSDetailDT.class);
        bbsItemEntity = (BBSListDT.BBSItemEntity) BaseDT.readObjFromIntent(getIntent(),BBSListDT.BBSItemEntity.class);
        setContentView(R.layout.activity_bbs_detail);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar,"帖子详情");
        initRecyclerView();

        rightTv.setVisibility(View.GONE);

        // The panel and the popup get the same post and listener, so a reply sent from either
        // takes the same path.
        replayPanel.refreshContent(bbsDetailDT,null,replySendListener);
        replayPage.refreshContent(bbsDetailDT,null,replySendListener);

    }

    @Override
    public void onBackPressed() {
        // Back first dismisses the reply popup; only a second press, with the popup hidden,
        // finishes the activity.
        if(replayPage.getVisibility() == View.VISIBLE){
            replayPage.closeShow();
        }else{
            finish();
        }
    }

    private void initRecyclerView(){
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        // The header is built from the detail result plus the list item and added before the
        // adapter is attached.
        BBSDetailHeader bbsDetailHeader = (BBSDetailHeader) new BBSDetailHeader(getActivity(),null).build();
        bbsDetailHeader.refreshContent(bbsDetailDT.result,bbsItemEntity);

        adapter.addHeaderView(bbsDetailHeader);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        materialRefresh.autoRefresh();//自动刷新
        // The adapter is registered as the refresh listener; the loading itself is done in its
        // loadPage override.
        materialRefresh.setMaterialRefreshListener(adapter);

    }

    /**
     * Opening is two-step: the detail request runs first, and the activity starts only when
     * checkRespError returns true, so a failed request never reaches onCreate.
     */
    public static void startDetailActivity(final Context context, final BBSListDT.BBSItemEntity bbsItemEntity){
        HashMap<String,String> requestMap = APIManager.getBBSDetailMap(bbsItemEntity.id, UserInfo.getUserToken(context));
        new PageLoader(context, APIType.BBSDetail, requestMap, BBSDetailDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int respStatus, BaseDT resp){
                if(PageLoader.checkRespError(respStatus,resp,context)){
                    Intent intent = new Intent(context,BBSDetailActivity.class);
                    BaseDT.addToIntentExtr(intent,resp);
                    BaseDT.addToIntentExtr(intent,bbsItemEntity);
                    context.startActivity(intent);

                }
            }
        }).startLoad();
    }


    /**
     * Supplies reply rows below the header and answers refresh and load-more by fetching reply
     * pages.
     */
    public  class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener{

        ////////////////////////////////////////////////////////////////////
        //数据加载
        @Override
        public void loadPage(final int pageId){
            // Requests page pageId, 10 replies at a time, for the post id from the fetched detail,
            // with the user's token.
            HashMap<String,String> requestMap = APIManager.getBBSReplyListMap(
                    pageId, 10,bbsDetailDT.result.id,
                    UserInfo.getUserToken(getActivity()));
            PageLoader pageLoader = new PageLoader(getActivity(), APIType.BBSReplyList, requestMap, BBSReplyListDT.class,
                    new PageLoader.PageLoadListener() {
                        @Override
                        public void networkCallback(int respStatus, BaseDT resp) {
                            if (PageLoader.checkRespError(respStatus, resp, getActivity())) {
                                BBSReplyListDT listDT = (BBSReplyListDT) resp;
                                // Marks which replies come from the post's author before the list
                                // is merged and shown.
                                listDT.updateIsBBSOwner(bbsDetailDT.result.posts_user_id);//回复统一处理

                                // Page 1 replaces the stored list and later pages are added to it;
                                // the null check covers a later page arriving before any page-1
                                // result was kept.
                                pageIndex = pageId;
                                if (pageIndex == 1 || bbsReplyListDT == null) {
                                    bbsReplyListDT = listDT;//第一页数据直接使用
                                } else {
                                    bbsReplyListDT.addData(listDT);
                                }

                                if(materialRefresh !=null)
                                     materialRefresh.setLoadMore(bbsReplyListDT.resultlist.size() < bbsReplyListDT.allCount);//这个判断比较准确

                                adapter.notifyDataSetChanged();

                                // Shows the empty text when the adapter reports no items,
                                // otherwise hides it.
                                if (adapter.getItemCount() == 0) {
                                    noneContentTv.setVisibility(View.VISIBLE);
                                    noneContentTv.setText("暂无内容!");
                                } else {
                                    noneContentTv.setVisibility(View.GONE);
                                }
                            }
                            //加载完成之后的一些处理(只有加载完成之后才能进行)
                            if (pageId == 1) {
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
            // Reply count, or 0 while nothing has been loaded or the result list is null.
            return (bbsReplyListDT!=null && bbsReplyListDT.resultlist!=null) ? bbsReplyListDT.resultlist.size() : 0;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            // Each row is a BBSReplyItem view, with this adapter passed as its click listener.
            return new RecyclerHeaderAdapter.RecyclerViewHolder(new BBSReplyItem(getActivity(),null).build(),this,null);
        }

        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int position) {
            ((BBSReplyItem)viewHolder.itemView).refreshContent(bbsReplyListDT.resultlist.get(position));
            ((BBSReplyItem)viewHolder.itemView).addReplyPage(replayPage);

        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerViewHolder view, int position) {
            // A row click is only logged.
            printf("onItemClick position["+position+"] view["+view+"]");

        }
    }


}
