/*
 * Shows one inquiry together with its paged list of replies: a header view built from the
 * InquiryDetailDT carried in the launching Intent, followed by reply rows that PageLoader fetches
 * ten at a time. The static startActivity fetches the detail over the network first and opens this
 * screen only when that request succeeds. initAfterViews builds the list, then binds the bottom
 * reply panel and the full reply page to the same replySendListener, so a send from either one
 * reloads the list from page 1. MyAdapter is both the list adapter and the refresh listener. Each
 * load callback updates the cached replies, the header's answer count, whether more pages can
 * load, and the empty-content label.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ui.refresh.MaterialRefreshLayout;
import com.ui.refresh.RecyclerHeaderAdapter;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InquiryDetailDT;
import com.jalranix.mybaby.data.InquiryReplyListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.InquiryDetailHeader;
import com.jalranix.mybaby.ui.InquiryReplyItem;
import com.jalranix.mybaby.ui.ReplyInputPage;
import com.jalranix.mybaby.ui.ReplyPanelItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class InquiryDetailActivity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.material_refresh)
    MaterialRefreshLayout materialRefresh;
    @BindView(R.id.replay_panel)
    ReplyPanelItem replayPanel;
    @BindView(R.id.root_fl)
    FrameLayout rootFl;
    @BindView(R.id.none_content_tv)
    TextView noneContentTv;
    @BindView(R.id.replay_page)
    ReplyInputPage replayPage;

    /**
     * Created in initRecyclerView, which initAfterViews calls before it reaches addReplyIv, so
     * that order must stay.
     */
    private InquiryDetailHeader inquiryDetailHeader;
    /**
     * Pages gathered so far: page 1 replaces it and later pages are appended. It stays null until
     * the first successful load, and getItemCountC counts null as zero rows.
     */
    private InquiryReplyListDT inquiryReplyListDT;
    private InquiryReplyListDT inquiryDocReplyListDT;
    /**
     * Read from the Intent in onCreate; initAfterViews checks it for null before the owner test.
     */
    private InquiryDetailDT inquiryDetailDT;
    private MyAdapter adapter;

    /**
     * Shared by both reply inputs. After a successful send it closes the full reply page if that
     * page is showing, then autoRefresh reloads from page 1, so the new reply and the new count
     * appear.
     */
    private ReplyPanelItem.ReplySendListener replySendListener = new ReplyPanelItem.ReplySendListener() {
        @Override
        public void sendSuccess() {
            if (replayPage.getVisibility() == View.VISIBLE) {
                replayPage.closeShow();
            }
            materialRefresh.autoRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inquiryDetailDT = (InquiryDetailDT) BaseDT.readObjFromIntent(getIntent(), InquiryDetailDT.class);
        setContentView(R.layout.activity_bbs_detail);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "问诊详情");
        initRecyclerView();
        rightTv.setVisibility(View.GONE);
        // Both inputs get the same inquiry and the same listener, so a reply sent from either one
        // ends in the same reload.
        replayPanel.refreshContent(inquiryDetailDT, null, replySendListener);
        replayPage.refreshContent(inquiryDetailDT, null, replySendListener);
        // For the inquiry's owner the bottom panel starts hidden and only opens from the header's
        // add-reply icon; for anyone else its visibility is left unchanged.
        if (inquiryDetailDT != null && inquiryDetailDT.isOwner(this)) {
            replayPanel.setVisibility(View.GONE);
            inquiryDetailHeader.addReplyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replayPanelSwitch();
                }
            });
            // Hide the reply panel once the layout grows again (soft keyboard dismissed)
            rootFl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // A larger bottom means the root got taller. The hide runs through
                    // postRunnable instead of inside this layout callback.
                    if (bottom > oldBottom && replayPanel.getVisibility() == View.VISIBLE) {
                        postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                replayPanel.setVisibility(View.GONE);
                                rootFl.invalidate();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the panel together with the soft keyboard, so the two never get out of step.
     */
    private void replayPanelSwitch() {
        if (replayPanel.getVisibility() == View.GONE) {
            replayPanel.setVisibility(View.VISIBLE);
            replayPanel.openSoftInput();
        } else {
            replayPanel.setVisibility(View.GONE);
            replayPanel.closeSoftInput();
        }
    }

    /**
     * Back closes an open full reply page first and only finishes the activity when no page is
     * open.
     */
    @Override
    public void onBackPressed() {
        if (replayPage.getVisibility() == View.VISIBLE) {
            replayPage.closeShow();
        } else {
            finish();
        }
    }

    /**
     * Builds the header and adds it to the adapter before the adapter is attached; the adapter is
     * also set as the refresh listener, so refresh and load-more gestures reach its loadPage.
     */
    private void initRecyclerView() {
        adapter = new MyAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setBackgroundResource(R.color.grey100);
        inquiryDetailHeader = (InquiryDetailHeader) new InquiryDetailHeader(getActivity(),null).build();
        inquiryDetailHeader.refreshContent(inquiryDetailDT);
        adapter.addHeaderView(inquiryDetailHeader);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        materialRefresh.autoRefresh();
        materialRefresh.setMaterialRefreshListener(adapter);
    }

    /**
     * List rows come from inquiryReplyListDT and the header is added through addHeaderView;
     * loadPage receives page numbers and passes each one to loadReplyPage.
     */
    public class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener {

        public MyAdapter() {
        }

        @Override
        public void loadPage(int pageId) {
            loadReplyPage(pageId);
        }

        /**
         * Requests page pageId with a page size of 10 for this inquiry, signed with the current
         * user's id and token.
         */
        private void loadReplyPage(final int pageId) {
            HashMap<String, String> requestMap = APIManager.getInquiryReplyListMap(pageId, 10,
                    inquiryDetailDT.entity.id, UserInfo.getUserID(getActivity()), UserInfo.getUserToken(getActivity()));
            new PageLoader(getActivity(), APIType.InquiryReplyList, requestMap, InquiryReplyListDT.class,
                    new PageLoader.PageLoadListener() {
                        @Override
                        public void networkCallback(int errorCode, BaseDT resp) {
                            // Shared state changes only when the response passes checkRespError;
                            // the spinner is stopped below whether or not it passed.
                            if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                                InquiryReplyListDT listDT = (InquiryReplyListDT) resp;
                                pageIndex = pageId;
                                // Page 1 (a refresh) replaces the cached list. A later page is
                                // appended, unless nothing is cached yet, in which case that page
                                // becomes the list.
                                if (pageIndex == 1 || inquiryReplyListDT == null) {
                                    inquiryReplyListDT = listDT;
                                } else {
                                    inquiryReplyListDT.addData(listDT);
                                }
                                // Keeps the header's answer count equal to the server total, so
                                // the header shows the same number of answers as allCount.
                                inquiryDetailDT.entity.ask_answer_numbers =
                                        inquiryReplyListDT.allCount;
                                inquiryDetailHeader.refreshContent(inquiryDetailDT);
                                if (materialRefresh != null) {
                                    // Load-more stays enabled while fewer rows are cached than the
                                    // total: 20 cached of 23 enables it, and 23 of 23 disables it.
                                    materialRefresh.setLoadMore(inquiryReplyListDT.resultList.size() <
                                            inquiryReplyListDT.allCount);
                                }
                                adapter.notifyDataSetChanged();
                                // With no items the empty-content text is shown; otherwise the
                                // label is hidden and the owner may get the one-time helper
                                // overlay.
                                if (adapter.getItemCount() == 0) {
                                    noneContentTv.setVisibility(View.VISIBLE);
                                    noneContentTv.setText("暂无内容!");
                                } else {
                                    noneContentTv.setVisibility(View.GONE);
                                    showHelper();
                                }
                            }
                            // Which spinner to stop is chosen by page number, not by success, so a
                            // failed page-1 request still ends the pull-to-refresh.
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
            // Returns zero before the first successful load and when the response has no result
            // list.
            return inquiryReplyListDT != null && inquiryReplyListDT.resultList != null ?
                    inquiryReplyListDT.resultList.size() : 0;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int viewType) {
            return new RecyclerViewHolder(new InquiryReplyItem(getActivity(),null).build(), this, null);
        }

        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int position) {
            // The flag is true unless the reply is a doc reply and the current user is not the one
            // who asked the question.
            InquiryReplyListDT.InquiryReplyEntity entity = inquiryReplyListDT.resultList.get(position);
            ((InquiryReplyItem) viewHolder.itemView).refreshContent(entity,
                    !entity.isDocReply() || inquiryDetailDT.entity.ask_user_id.equals(UserInfo.getUserID(getActivity())));
            ((InquiryReplyItem) viewHolder.itemView).addReplyPage(replayPage);
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerViewHolder viewHolder, int position) {
            printf("onItemClick position[" + position + "] view[" + viewHolder + "]");
        }
    }

    /**
     * Runs only for the owner while the stored help flag is set. The flag is updated straight
     * away, so the overlay is offered at most once, even when no doc reply exists and nothing is
     * shown.
     */
    private void showHelper() {
        if (inquiryDetailDT.isOwner(this) && UserInfo.getNeedShowInquiryHelp(getActivity())) {
            UserInfo.updateNeedShowInquiryHelp(getActivity());
            // A negative index means there is no doc reply, so no scroll happens and no overlay is
            // added.
            int index = inquiryReplyListDT.getFirstDocReplyIndex();
            if (index >= 0) {
                recyclerView.scrollToPosition(index);
                // The full-screen helper image is added 200 ms after the scroll, covers rootFl,
                // and is removed when tapped.
                postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout
                                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        final ImageView imageView = new ImageView(getActivity());
                        imageView.setImageResource(R.drawable.inquiry_helper);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setLayoutParams(lp);
                        rootFl.addView(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rootFl.removeView(imageView);
                            }
                        });
                    }
                }, 200);
            }
        }
    }

    /**
     * Loads the inquiry detail first and launches the screen only on a successful response, with
     * that response put into the Intent extras; when the request fails, no screen opens.
     */
    public static void startActivity(final Context context, String inquiryId) {
        HashMap<String, String> requestMap = APIManager.getInquiryDetailMap(inquiryId,
                UserInfo.getUserID(context),UserInfo.getUserToken(context));
        PageLoader pl = new PageLoader(context, APIType.InquiryDetails, requestMap, InquiryDetailDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errorCode, BaseDT resp) {
                        if (PageLoader.checkRespError(errorCode, resp, context)) {
                            Intent intent = new Intent(context, InquiryDetailActivity.class);
                            BaseDT.addToIntentExtr(intent, resp);
                            context.startActivity(intent);
                        }
                    }
                });
        pl.startLoad();
    }
}
