/*
 * Shows an information menu screen whose content comes from one network request. After the views
 * are bound, initAfterViews reaches refreshPage, which asks PageLoader for data when none is held
 * yet. A successful response is stored in infoMenuListDT and refreshPage runs again, this time
 * revealing contentLl and filling grid1. Nothing here clears the stored response, so later
 * updatePage calls redraw without a new request.
 */
package com.jalranix.mybaby.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InfoMenuListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.InfoGrid;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class InfoMenuFragment extends BaseFragment {

    @BindView(R.id.refresh_mrl)
    ScrollView refreshMrl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.grid1)
    InfoGrid grid1;
    @BindView(R.id.grid2)
    InfoGrid grid2;
    @BindView(R.id.grid3)
    InfoGrid grid3;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    /**
     * Null until the first accepted response; while it is null, refreshPage starts a load instead
     * of drawing.
     */
    private InfoMenuListDT infoMenuListDT;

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

    @Override
    public void updatePage() {
        refreshPage();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_info_menu;
    }

    @Override
    public void initAfterViews() {
        printf("initAfterViews");
        updatePage();
    }

    public void loadPage(int page) {
        // The request parameters are built from the user token stored by UserInfo for this
        // activity.
        HashMap<String, String> requestMap = APIManager.getUserTokenMap(UserInfo.getUserToken(getActivity()));
        new PageLoader(getActivity(), APIType.InfoMenu, requestMap, InfoMenuListDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int statusCode, BaseDT responseDT) {
                        // Only a response that checkRespError accepts is cached; otherwise
                        // infoMenuListDT stays null, so the next updatePage starts the request
                        // again.
                        if (PageLoader.checkRespError(statusCode, responseDT, getActivity())) {
                            infoMenuListDT = (InfoMenuListDT) responseDT;
                            refreshPage();
                        }
                    }
                }).startLoad();
    }


    private void refreshPage() {
        // contentLl is null before binding and after the binding's unbind clears it, so a network
        // callback arriving then only stores the data and draws nothing.
        if (contentLl != null) {
            if(infoMenuListDT == null){
                loadPage(1);
            }else{
                contentLl.setVisibility(View.VISIBLE);
                // grid1 receives its data together with a fixed section title string.
                grid1.refreshContent(infoMenuListDT.getGrid1(), "网上办事");
            }
        }
    }
}
