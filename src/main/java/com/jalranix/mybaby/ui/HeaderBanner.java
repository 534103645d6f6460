/*
 * Shows an auto-rotating image banner whose height is fixed at 300/720 of the screen width.
 * loadBanner fetches the banner list in the background, and on success the adapter rebuilds one
 * full-size image page per item and rebinds the indicator dots. While resumed, a runnable advances
 * the pager every 5 seconds and wraps from the last page to the first. onResume and onPause start
 * and stop that loop.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.tool.utils.DConst;
import com.viewpagerindicator.CirclePageIndicator;
import com.jalranix.mybaby.FYApplication;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BannerListDT;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeaderBanner extends BaseView {

    /**
     * Static, so it is computed from screen width once and shared by every instance.
     */
    private static int itemHeight;
    private boolean onResuming = false;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    private BannerListDT bannerListDT;
    /**
     * The modulo wraps around: with 3 pages, page 2 advances to 0. The runnable reschedules itself
     * only while onResuming is true, so onPause's flag and removeCallbacks together stop the loop.
     */
    private Runnable autoJumpRunnable = new Runnable() {
        @Override
        public void run() {
            if (mvpAdapter.getCount() > 0) {
                viewpager.setCurrentItem((viewpager.getCurrentItem() + 1) % mvpAdapter.getCount());
            }
            if (onResuming) {
                postDelayed(this, 5000);
            }
        }
    };
    private MVPAdapter mvpAdapter = new MVPAdapter();

    public HeaderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.app_accent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.header_banner;
    }

    @Override
    public void initAfterViews() {
        viewpager.setAdapter(mvpAdapter);
    }

    public void onPause() {
        onResuming = false;
        removeCallbacks(autoJumpRunnable);
    }

    public void onResume() {
        onResuming = true;
        // Clearing first keeps repeated onResume calls from queuing two loops; the first advance
        // comes after 1 second.
        removeCallbacks(autoJumpRunnable);
        postDelayed(autoJumpRunnable, 1000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight == 0) {
            // Example: a 1080 px wide screen gives 1080*300/720 = 450 px. ORing in EXACTLY forces
            // that height whatever spec the parent passes.
            itemHeight = DConst.dm.widthPixels * 300 / 720;
        }
        super.onMeasure(widthMeasureSpec, itemHeight | MeasureSpec.EXACTLY);
    }

    protected class BannerImageView extends ImageView {
        private BannerListDT.BannerItem bannerItem;

        public BannerImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }


        public void updateBanner(final BannerListDT.BannerItem itemDT) {
            bannerItem = itemDT;
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public class MVPAdapter extends PagerAdapter {
        private List<View> mListViews = new ArrayList<>();

        /**
         * Replaces every page with a fresh view and starts each item's image load. The indicator
         * is rebound after notifyDataSetChanged so its dot count matches the new pages.
         */
        private void updateBanner(BannerListDT bannerListDT) {
            mListViews.clear();
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            BannerImageView iv;
            for (BannerListDT.BannerItem itemDT : bannerListDT.resultlist) {
                iv = new BannerImageView(getContext(), null);
                iv.setLayoutParams(lp);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.updateBanner(itemDT);
                mListViews.add(iv);
                FYApplication.loadBitmap(itemDT.img, iv, null, 1);
            }
            notifyDataSetChanged();
            indicator.setViewPager(viewpager);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // which is needed because updateBanner replaces the view objects.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public void loadBanner() {
        HashMap<String, String> requestMap = APIManager.getUserTokenMap(UserInfo.getUserToken(getContext()));
        PageLoader pageLoader = new PageLoader(getContext(), APIType.BannerList, requestMap, BannerListDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                // The adapter is updated only when checkRespError returns true for the response.
                if (PageLoader.checkRespError(errorCode, resp, getContext())) {
                    HeaderBanner.this.bannerListDT = (BannerListDT) resp;
                    mvpAdapter.updateBanner(HeaderBanner.this.bannerListDT);
                }
            }
        });
        pageLoader.startBackgroundLoad();
    }

}
