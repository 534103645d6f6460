/*
 * Builds the home screen: a banner, a status block, a fixed three-cell grid, a list of notice
 * items, a forum list and an inquiry list. Refreshes come from initAfterViews, updatePage or a
 * pull-down gesture, and all go through refreshPage. That method fills the local blocks right away
 * and starts a chain of three background requests: main info, then the forum list, then the
 * inquiry list. Each request is started from the previous one's callback whether or not that one
 * succeeded, and the last callback ends the pull-to-refresh animation.
 */
package com.jalranix.mybaby.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ui.refresh.MaterialRefreshLayout;
import com.ui.refresh.MaterialRefreshListener;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BBSListDT;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InfoMainListDT;
import com.jalranix.mybaby.data.InfoMenuListDT;
import com.jalranix.mybaby.data.InquiryListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.HeaderBanner;
import com.jalranix.mybaby.ui.HomeBBS;
import com.jalranix.mybaby.ui.HomeBlockTitle;
import com.jalranix.mybaby.ui.HomeInquiry;
import com.jalranix.mybaby.ui.HomeNotifyItem;
import com.jalranix.mybaby.ui.HomeUserStatusItem;
import com.jalranix.mybaby.ui.InfoGridLine;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.refresh_mrl)
    ScrollView refreshMrl;
    @BindView(R.id.material_refresh)
    MaterialRefreshLayout materialRefresh;
    @BindView(R.id.banner)
    HeaderBanner banner;
    @BindView(R.id.user_status)
    HomeUserStatusItem userStatus;
    @BindView(R.id.grid_line)
    InfoGridLine gridLine;
    @BindView(R.id.notify1)
    HomeNotifyItem notify1;
    @BindView(R.id.notify2)
    HomeNotifyItem notify2;
    @BindView(R.id.notify3)
    HomeNotifyItem notify3;
    @BindView(R.id.notify4)
    HomeNotifyItem notify4;
    @BindView(R.id.home_bbs)
    HomeBBS homeBbs;
    @BindView(R.id.home_inquiry)
    HomeInquiry homeInquiry;
    @BindView(R.id.grid_title)
    HomeBlockTitle gridTitle;
    @BindView(R.id.notify_content_ll)
    LinearLayout notifyContentLl;

    /**
     * Each field holds the last successful response of its request and keeps its old value when a
     * later request fails.
     */
    private BBSListDT bbsListDT;
    private InquiryListDT inquiryListDT;
    private InfoMainListDT infoMainListDT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused and resumed with the fragment; the null check skips it when the
        // view is not bound.
        if(banner != null){
            banner.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(banner != null){
            banner.onResume();
        }
    }

    @Override
    public void updatePage() {
        refreshPage();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initAfterViews() {
        printf("initAfterViews");
        initRecyclerView();
        refreshPage();
    }


    private void initRecyclerView() {
        //刷新
        materialRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            }

            @Override
            public void onFinish() {

            }
        });
        // Load-more is turned off and its callback is empty, so only a pull-down gesture reaches
        // refreshPage.
        materialRefresh.setLoadMore(false);
    }


    private void refreshPage() {
        if(banner != null){
            banner.loadBanner();
        }
        // This check also gates the whole network chain, so if the container is not bound, no
        // request runs and finishRefresh is never called.
        if(notifyContentLl != null){
            loadMainInfo();
            userStatus.refreshContent(UserInfo.getConceiveState(getActivity()), UserInfo.getStateStartDate(getActivity()));
        }
        if(gridLine != null){
            // The grid reads indexes 0 to 2, so getHomeGrid1 must return at least three entries or
            // get throws IndexOutOfBoundsException; extra entries are ignored.
            List<InfoMenuListDT.InfoMenuEntity> list = new InfoMenuListDT().getHomeGrid1();
            gridLine.refreshContent(list.get(0), list.get(1), list.get(2));
            gridTitle.refreshContent(R.color.app_bg,"示例机构助手",null);
        }
    }

    private void loadBBSList() {
        // Asks for the first page of 10 posts from the common block, sorted by the hot order.
        HashMap<String, String> requestMap = APIManager.getBBSListMap(
                10,
                1,
                BBSListDT.Block_Common,
                BBSListDT.SortType_Hot,
                UserInfo.getUserToken(getActivity()));
        new PageLoader(getActivity(), APIType.BBSList, requestMap, BBSListDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int statusCode, BaseDT responseDT) {
                        if(PageLoader.checkRespError(statusCode, responseDT, getActivity())){
                            bbsListDT = (BBSListDT) responseDT;
                            homeBbs.refreshContent(bbsListDT);
                        }
                        // This call sits outside the success check, so the inquiry list still
                        // loads after a failed forum request.
                        loadInquiryList();
                    }
                }).startBackgroundLoad();
    }

    private void loadInquiryList() {
        // Asks for the first page of 10 inquiries.
        HashMap<String, String> requestMap = APIManager.getInquiryListMap(
                10,
                1,
                1,
                UserInfo.getUserToken(getActivity()));
        new PageLoader(getActivity(), APIType.InquiryList, requestMap, InquiryListDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int statusCode, BaseDT responseDT) {
                        if(PageLoader.checkRespError(statusCode, responseDT, getActivity())){
                            inquiryListDT = (InquiryListDT) responseDT;
                            homeInquiry.refreshContent(inquiryListDT);
                        }
                        // This is the end of the chain, so the refresh spinner stops here, on
                        // success or failure alike.
                        materialRefresh.finishRefresh();
                    }
                }).startBackgroundLoad();
    }


    private void loadMainInfo() {
        // Sends the same state and start date that refreshPage passes to the status block, so the
        // notices match the status shown.
        HashMap<String, String> requestMap = APIManager.getInfoMainMap(
                UserInfo.getConceiveState(getActivity()),
                UserInfo.getStateStartDate(getActivity()),
                UserInfo.getUserID(getActivity()),
                UserInfo.getUserToken(getActivity()));

        new PageLoader(getActivity(), APIType.InfoMainInfo, requestMap, InfoMainListDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int statusCode, BaseDT responseDT) {
                        if(PageLoader.checkRespError(statusCode, responseDT, getActivity())){
                            // 刷新数据
                            infoMainListDT = (InfoMainListDT) responseDT;
                            refreshNotifyItems();
                        }
                        // The forum request starts even when this one fails, keeping the chain
                        // going to finishRefresh.
                        loadBBSList();
                    }
                }).startBackgroundLoad();
    }

    private void refreshNotifyItems() {
        // When there is no response or its list is null, the items from the last refresh stay on
        // screen.
        if(infoMainListDT != null && infoMainListDT.resultList != null){

            // Clears the previous items so repeated refreshes don't add duplicates; an empty
            // result list leaves the container empty.
            notifyContentLl.removeAllViews();

            // One LayoutParams object is shared by every item: full width, height set by content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            for (InfoMainListDT.InfoMainEntity infoMainEntity : infoMainListDT.resultList){
                // A new view is built for each entry, in list order, and build() is cast back to
                // HomeNotifyItem before it is filled.
                HomeNotifyItem notifyItem = (HomeNotifyItem) new HomeNotifyItem(getActivity(), null).build();
                notifyItem.refreshContent(infoMainEntity);
                notifyItem.setLayoutParams(lp);
                notifyContentLl.addView(notifyItem);
            }
        }
    }
}
