/*
 * Hosts the app's main screen: a five-tab TabLayout along the bottom whose selection swaps one of
 * five preallocated fragments into the content_fl frame. A tab selection goes from
 * tabSelectedListener to setTabSelection, which maps the index to a fragment, and then to
 * switchContent, which hides the fragment held in mContent and adds or shows the target. The
 * static needRefresh flag is consumed by checkRefresh on tab changes and on resume to mark every
 * fragment for update. A self-rescheduling runnable polls GTPushReceiver every two seconds and
 * opens an inquiry detail screen when asked, and two back presses within two seconds exit the app.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.data.AppUpdateDT;
import com.jalranix.mybaby.fragment.BBSListFragment;
import com.jalranix.mybaby.fragment.BaseFragment;
import com.jalranix.mybaby.fragment.HomeFragment;
import com.jalranix.mybaby.fragment.InfoMenuFragment;
import com.jalranix.mybaby.fragment.InquiryListFragment;
import com.jalranix.mybaby.fragment.SelfCenterFragment;
import com.jalranix.mybaby.gt.GTPushReceiver;
import com.jalranix.mybaby.utils.PageLoader;

public class HomeActivity extends RootActivity {

    private FragmentManager fragmentManager;
    private TabLayout.Tab[] tabs;
    /**
     * Fragment currently shown in content_fl; it stays null until the first switchContent, which
     * is how switchContent tells the first display apart from a swap.
     */
    private BaseFragment mContent;
    /**
     * Time in ms of the last back press that showed the exit prompt; it starts at 0, so the first
     * press can never exit.
     */
    private long exitTime;
    /**
     * Static flag that is consumed and cleared by checkRefresh; setting it makes the next tab
     * change or resume mark all five fragments for update.
     */
    public static boolean needRefresh = false;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;

    //处理跳转请求
    private Runnable autoRefreshPush = new Runnable() {
        @Override
        public void run() {
            // Re-posts this runnable before the push check, so polling repeats every 2000 ms for
            // as long as ExitTag stays false.
            autoRefreshPush();
            if (!ExitTag && GTPushReceiver.hasAutoInquiryAction()) {
                //自动跳转到问诊详情
                InquiryDetailActivity.startActivity(getActivity(), GTPushReceiver.getInquiryId());
            }
        }
    };

    //不同功能列表
    private HomeFragment homeFragment = new HomeFragment();
    private InquiryListFragment inquiryListFragment = new InquiryListFragment();
    private BBSListFragment bbsListFragment = new BBSListFragment();
    private InfoMenuFragment infoMenuFragment = new InfoMenuFragment();
    private SelfCenterFragment selfCenterFragment = new SelfCenterFragment();

    //底部功能图标
    private int []tabIcons = new int[]{
            R.drawable.home_homepage,
            R.drawable.home_guide,
            R.drawable.home_inquery,
            R.drawable.home_bbs,
            R.drawable.home_uc,
    };
    //底部功能名称
    private String []tabNames = new String[]{"首页", "宝宝引导", "问诊", "论坛", "个人中心"};

    //page切换监听
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            printf("onTabSelected" + tab.getPosition());
            //切换标题的时候要刷新界面
            checkRefresh();
            // checkRefresh runs before the switch, so the newly shown fragment already carries the
            // update mark when switchContent calls checkAndDoUpdate on it.
            setTabSelection(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            printf("onTabUnselected" + tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            printf("onTabReselected" + tab.getPosition());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        initHandler();
        setContentView(R.layout.activity_home);
    }

    @Override
    void initAfterViews() {
        printf( "AfterViews");
        //初始化TabLayout
        initTabLayout();
        //在这里检测是否需要升级
        postRunnable(new Runnable() {
            @Override
            public void run() {
                AppUpdateDT.checkUpdate(HomeActivity.this, null);
            }
        }, 1000L);
        //在这里处理个推的跳转请求
        autoRefreshPush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ExitTag gates only the refresh; the push check below runs on every resume regardless.
        if (!ExitTag) {
            //Activity从后台唤醒, 处理好刷新
            checkRefresh();
        }
        if (GTPushReceiver.hasInquiryAction()) {
            //跳转到问诊详情去
            InquiryDetailActivity.startActivity(this, GTPushReceiver.getInquiryId());
        }
    }

    /**
     * Cancels any pending copy of the runnable before posting a new one, so calls from
     * initAfterViews and from the runnable itself leave at most one scheduled on
     * PageLoader.phander; once ExitTag is true nothing is posted and the polling chain stops.
     */
    private void autoRefreshPush() {
        //处理个推的跳转请求
        PageLoader.phander.removeCallbacks(autoRefreshPush);
        if (!ExitTag) {
            PageLoader.phander.postDelayed(autoRefreshPush, 2000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void checkRefresh() {
        // Clearing the flag before marking makes each request refresh once: a second call finds it
        // false and does nothing.
        if (needRefresh) {
            needRefresh = false;
            homeFragment.needUpdate();
            inquiryListFragment.needUpdate();
            bbsListFragment.needUpdate();
            infoMenuFragment.needUpdate();
            selfCenterFragment.needUpdate();
        }
    }

    /**
     * 根据传入的index参数来设置选中的fragment
     *
     * @param index 每个index都对应特定的fragment
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The index follows the tab order built from tabIcons: 0 home, 1 guide (infoMenuFragment),
        // 2 inquiry, 3 forum, 4 personal center; any other index changes nothing.
        switch (index) {
            case 0:
                // 首页
                switchContent(mContent, homeFragment);
                break;
            case 1:
                // 宝宝引导
                switchContent(mContent, infoMenuFragment);
                break;
            case 2:
                // 问诊
                switchContent(mContent, inquiryListFragment);
                break;
            case 3:
                // 论坛
                switchContent(mContent, bbsListFragment);
                break;
            case 4:
                // 个人中心
                switchContent(mContent, selfCenterFragment);
                break;
            default:
                // 其他
                break;
        }
        transaction.commit();
    }

    /**
     * 切换底部View显示
     */
    public void switchContent(BaseFragment from, BaseFragment to) {
        // Asking for the fragment already shown does nothing, so a repeated request for the same
        // index (as can happen when initTabLayout selects tab 0 and also calls setTabSelection(0))
        // does not reload it.
        if (mContent != to) {
            mContent = to;
            // checkAndDoUpdate runs on every real switch, before the transaction is committed.
            mContent.checkAndDoUpdate();

            // With no current fragment (the first display) there is nothing to hide and no
            // animation is set.
            if (from == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!to.isAdded()) {
                    transaction.add(R.id.content_fl, to).commit();
                } else {
                    transaction.show(to).commit();
                }
            }
            else {
                // Later swaps fade between fragments, which are hidden rather than removed, so
                // each is added only once; for example, going home to inquiry adds
                // inquiryListFragment the first time and only shows it on later visits.
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.content_fl, to).commit();
                } else {
                    transaction.hide(from).show(to).commit();
                }
            }
        }
    }

    /**
     * CLEAR_TOP plus SINGLE_TOP finishes any activities above an existing HomeActivity and
     * delivers the intent to that instance instead of creating a new one.
     */
    public static Intent getHomeIntent(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return i;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t shows the prompt and stores t; a press at t+1500 is under 2000
            // ms and exits, while one at t+2500 stores the new time and prompts again.
            if ((System.currentTimeMillis() - exitTime) < 2000L) {
                exitApp();
            } else {
                exitTime = System.currentTimeMillis();
                SYSTools.showInfoBox(getString(R.string.alert_exit_awx),this);
            }
            // Back is always consumed here, so the default handling never runs for it.
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void initTabLayout() {
        // Tabs are rebuilt only when missing or when their count no longer matches tabIcons;
        // otherwise the existing ones are reused.
        if (tabs == null || tabs.length != tabIcons.length) {
            tabLayout.removeAllTabs();

            ViewCompat.setElevation(tabLayout, 10);

            tabs = new TabLayout.Tab[tabIcons.length];
            for (int i = 0; i < tabIcons.length; i++){
                // Each tab is a TextView with its icon as the top compound drawable and its label
                // from tabNames at the same index, so tabNames must be at least as long as
                // tabIcons.
                TextView iconImg = (TextView) LayoutInflater.from(this)
                        .inflate(R.layout.home_tab_img, null, false);
                iconImg.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[i], 0, 0);
                iconImg.setText(tabNames[i]);
                tabs[i] = tabLayout.newTab().setCustomView(iconImg);
                tabLayout.addTab(tabs[i]);
            }
        }
        // The listener is attached after the tabs are added, and every call resets the selection
        // to the home tab.
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        tabs[0].select();
        setTabSelection(0);
    }
}
