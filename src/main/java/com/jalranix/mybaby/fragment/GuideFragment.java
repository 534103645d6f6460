/*
 * Shows a grid of nine channel tiles and opens guide pages in an in-app browser when certain tiles
 * are tapped. initAfterViews fills each tile from three parallel arrays by index and registers
 * this fragment as the click listener for every tile. A tap made while no guide data is cached
 * starts a network load through PageLoader. On success the response is stored in guide and the
 * same click is replayed, so later taps go straight to the browser. The bound view fields are set
 * in onCreateView and must be in place before initAfterViews reads them.
 */
package com.jalranix.mybaby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranix.mybaby.FYBrowserActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.GuideDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.FYBrowserRL;
import com.jalranix.mybaby.ui.HomeChannelItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class GuideFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.channel1)
    HomeChannelItem channel1;
    @BindView(R.id.channel2)
    HomeChannelItem channel2;
    @BindView(R.id.channel3)
    HomeChannelItem channel3;
    @BindView(R.id.channel4)
    HomeChannelItem channel4;
    @BindView(R.id.channel5)
    HomeChannelItem channel5;
    @BindView(R.id.channel6)
    HomeChannelItem channel6;
    @BindView(R.id.channel7)
    HomeChannelItem channel7;
    @BindView(R.id.channel8)
    HomeChannelItem channel8;
    @BindView(R.id.channel9)
    HomeChannelItem channel9;
    @BindView(R.id.refresh_mrl)
    ScrollView refreshMrl;

    /**
     * Holds the nine bound tiles in index order, so entry i pairs with channels_name[i],
     * channels_con[i] and icons[i].
     */
    private HomeChannelItem[] channels;
    /**
     * The three parallel arrays must each have at least nine entries, or the loop in
     * initAfterViews throws ArrayIndexOutOfBoundsException.
     */
    private String[] channels_name = {"专家出诊表", "就诊流程", "挂号须知", "住院流程", "科室医生", "医院导航", "医院简介", "健康知识", "孕期食谱"};
    /**
     * Second text for each tile, passed to refreshContent; every entry here is empty.
     */
    private String[] channels_con = {"", "", "", "", "", "", "", "", ""};
    private int[] icons = {R.drawable.channel_ys, R.drawable.channel_2, R.drawable.channel_3, R.drawable.channel_zy, R.drawable.channel_bg, R.drawable.channel_6, R.drawable.channel_7, R.drawable.channel_8, R.drawable.channel_9};

    /**
     * Cached guide response; null means no load has succeeded yet, so every click starts a load
     * instead of opening a page.
     */
    private GuideDT guide;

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

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initAfterViews() {
        printf("initAfterViews");
        // The array is rebuilt from the current bound fields on each call, so it never keeps
        // references from an earlier view.
        channels = new HomeChannelItem[9];
        channels[0] = channel1;
        channels[1] = channel2;
        channels[2] = channel3;
        channels[3] = channel4;
        channels[4] = channel5;
        channels[5] = channel6;
        channels[6] = channel7;
        channels[7] = channel8;
        channels[8] = channel9;
        // Example: i = 2 gives channel3 the title channels_name[2] and the icon
        // R.drawable.channel_3.
        for (int i = 0; i < channels.length; i++) {
            channels[i].refreshContent(channels_name[i], channels_con[i], icons[i]);
            channels[i].setOnClickListener(this);
        }
    }

    public void loadPage(final View v) {
        // The request carries a fixed code plus the current user's id and token read from
        // UserInfo.
        HashMap<String, String> requestMap = APIManager.getDptListMap("10010",
                UserInfo.getUserID(getContext()),
                UserInfo.getUserToken(getActivity()));

        // Once the guide data has loaded, replay the click that triggered the load
        PageLoader loader = new PageLoader(getActivity(), APIType.TreatGuide, requestMap, GuideDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                // guide is set and the click replayed only when the error check passes; on failure
                // guide stays null, so the next tap retries the load.
                if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                    guide = (GuideDT) resp;
                    // guide is now non-null, so this call takes the branch for the original view v
                    // instead of loading again.
                    onClick(v);
                }
            }
        });
        loader.startLoad();
    }

    @Override
    public void onClick(View v) {
        // Branches match the clicked view by reference against the bound tile fields.
        if (guide == null) {
            loadPage(v);
        } else if (v == channel3) {
            // Opens the appointment-flow page, passing the response's data and title to the
            // browser.
            FYBrowserActivity.startFYBrowser(getActivity(), guide.appoint_flow.data, guide.appoint_flow.title, true, new FYBrowserRL.BrowserBackListener() {
                @Override
                public void onBrowserBack(String jsonStr) {

                }
            });
        } else if (v == channel2) {
            FYBrowserActivity.startFYBrowser(getActivity(), guide.treatment_flow.data, guide.treatment_flow.title, true, new FYBrowserRL.BrowserBackListener() {
                @Override
                public void onBrowserBack(String jsonStr) {

                }
            });
        } else if (v == channel4) {
            FYBrowserActivity.startFYBrowser(getActivity(), guide.hospital_flow.data, guide.hospital_flow.title, true, new FYBrowserRL.BrowserBackListener() {
                @Override
                public void onBrowserBack(String jsonStr) {

                }
            });
        } else if (v == channel7) {
            // This tile opens a fixed page and does not use guide, yet it still waits for a
            // successful load because the null check on guide runs first.
            FYBrowserActivity.startFYBrowser(getActivity(), "http://203.0.113.10:28080/HospitalProject/departinfo/yiyuanjianjie.html", "医院简介", true, new FYBrowserRL.BrowserBackListener() {
                @Override
                public void onBrowserBack(String jsonStr) {

                }
            });
        } else if (v == channel5) {

        } else if (v == channel6) {

        } else if (v == channel1) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Fills the @BindView fields through GuideFragment_ViewBinding; the returned Unbinder is
        // not kept.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
