/*
 * Shows a list of image URLs as a full-screen, swipeable gallery that opens at a chosen image. The
 * static starter packs the URLs and a starting index into an intent. onCreate reads them back into
 * imageUrlsDT before setting the layout. initAfterViews then attaches the pager adapter and line
 * indicator and jumps to that index. Both the adapter and initAfterViews read imageUrlsDT, so it
 * must be filled before the pager is wired up.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.img.loader.ImageConfig;
import com.viewpagerindicator.LinePageIndicator;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.ImageUrlsDT;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImagesViewActivity extends RootActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.header_ll)
    FrameLayout headerLl;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    LinePageIndicator indicator;

    private MVPAdapter mvpAdapter;
    /**
     * One config is built once and reused for every page's image load.
     */
    private ImageConfig imageConfig = ImageConfig.getImageCfg(810, false);
    private ImageUrlsDT imageUrlsDT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so the gallery data exists by the time the views are set up.
        imageUrlsDT = (ImageUrlsDT)BaseDT.readObjFromIntent(getIntent(), ImageUrlsDT.class);
        setContentView(R.layout.activity_images_vp);
    }

    @Override
    void initAfterViews() {
        printf( "AfterViews");
        mvpAdapter = new MVPAdapter();
        viewpager.setAdapter(mvpAdapter);
        // The indicator is bound only after the adapter is set, because it takes its page count
        // from the pager's adapter.
        indicator.setViewPager(viewpager);
        // ViewPager clamps an out-of-range index, so selectIndex 5 with 3 URLs opens the last
        // page, index 2.
        viewpager.setCurrentItem(imageUrlsDT.selectIndex);
    }

    /**
     * Callers pass the index of the image to show first; the URL list itself becomes the page
     * list.
     */
    public static void startImagesViewActivity(Context context, List<String> imageurls, int selectIndex) {
        Intent i = new Intent(context, ImagesViewActivity.class);
        ImageUrlsDT imageUrlsDT = new ImageUrlsDT();
        imageUrlsDT.imageUrls = imageurls;
        imageUrlsDT.selectIndex = selectIndex;
        BaseDT.addToIntentExtr(i, imageUrlsDT);
        context.startActivity(i);
    }

    @OnClick(R.id.back_iv)
    void back_iv() {
        finish();
    }

    /**
     * Builds pages lazily from imageUrlsDT.imageUrls, with one zoomable PhotoView per URL.
     */
    public class MVPAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page object is its own view, so removing it from the container is all the
            // cleanup needed.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setBackgroundResource(R.color.grey900);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Loading starts as the page is created, so only pages the pager keeps alive fetch
            // images.
            FYApplication.loadBitmap(imageUrlsDT.imageUrls.get(position), photoView, null, 1, imageConfig);
            return photoView;
        }

        @Override
        public int getCount() {
            return imageUrlsDT.imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the view itself as the page key.
            return view == object;
        }
    }
}
