/*
 * Shows up to three square thumbnails in one row, fed by a list of URL strings or by a list of
 * image entities whose access check can put a lock image in place of a picture. Thumbnails load
 * only after onMeasure has set itemHeight, so onMeasure sizes the row and reruns the refresh for
 * the stored list, preferring a non-empty URL list. Tapping a thumbnail opens ImagesViewActivity
 * on the full list at that thumbnail's index, or shows a locked message for an entity that fails
 * its access check.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.img.loader.ImageConfig;
import com.tool.utils.DConst;
import com.tool.utils.SYSTools;
import com.jalranix.mybaby.FYApplication;
import com.jalranix.mybaby.ImagesViewActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.InquiryDetailDT;

import java.util.List;

/**
 * 项目名称：mybaby
 * 类描述：图片格子行;目前考虑最多放3个格子；
 *
 */
public class PhotoGridLine extends BaseView
            implements  View.OnClickListener {
    @BindView(R.id.photo_ll) LinearLayout photoLl;
    @BindView(R.id.photo1_iv) ImageView photo1Iv;
    @BindView(R.id.photo2_iv) ImageView photo2Iv;
    @BindView(R.id.photo3_iv) ImageView photo3Iv;

    /**
     * Thumbnail side in pixels; it stays 0 until the first measure, and while it is 0 the refresh
     * methods only store the list and set visibility.
     */
    private int itemHeight; // 计算方法为：(测量的View宽度 - 10dp) / 3

    private List<String> imageUrls;
    private List<InquiryDetailDT.ImageEntity> imageEntities;
    /**
     * URL list built from imageEntities on the first tap and cleared by refreshContent2, so it
     * matches the current entities.
     */
    private List<String> imageEntitiesList;

    public PhotoGridLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLayoutResID() {
        return R.layout.photo_grid_line;
    }

    @Override
    public void initAfterViews() { }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. a width of 1090px with 10dp equal to 30px gives (1090 - 30) / 3 = 353px.
        itemHeight = (selfWidthSize - DConst.getPx(10)) / 3;
        // OR-ing the size with EXACTLY builds the spec because the size fits in the low bits; the
        // row height is forced to one thumbnail side whatever the parent asked.
        heightMeasureSpec = itemHeight | MeasureSpec.EXACTLY;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The refresh runs again because it may have been called before itemHeight was known; when
        // neither list has items, refreshContent2(null) hides the row.
        if (imageUrls != null && imageUrls.size() > 0)
            refreshContent(imageUrls);
        else
            refreshContent2(imageEntities);
    }

    public void refreshContent(List<String> imgUrls) {
        this.imageUrls = imgUrls;
        if (imgUrls != null && imgUrls.size() > 0) {
            this.setVisibility(VISIBLE);
            if (itemHeight > 0) {
                ImageConfig imageConfig = ImageConfig.getImageCfg(itemHeight);
                this.imageUrls = imgUrls;
                // Unused slots are INVISIBLE rather than GONE so the filled ones keep their places
                // in the row; the first slot's visibility is not changed here.
                if (imgUrls.size() > 2) {
                    FYApplication.loadBitmap(imgUrls.get(2), photo3Iv, null, 3, imageConfig);
                    photo3Iv.setOnClickListener(this);
                    photo3Iv.setVisibility(VISIBLE);
                } else photo3Iv.setVisibility(INVISIBLE);
                if (imgUrls.size() > 1) {
                    FYApplication.loadBitmap(imgUrls.get(1), photo2Iv, null, 3, imageConfig);
                    photo2Iv.setOnClickListener(this);
                    photo2Iv.setVisibility(VISIBLE);
                } else photo2Iv.setVisibility(INVISIBLE);
                FYApplication.loadBitmap(imgUrls.get(0), photo1Iv, null, 3, imageConfig);
                photo1Iv.setOnClickListener(this);
            }
        } else this.setVisibility(GONE);
    }

    public void refreshContent2(List<InquiryDetailDT.ImageEntity> imgEntities) {
        this.imageEntities = imgEntities;
        // Dropping the cached URL list makes onClick rebuild it from the new entities.
        this.imageEntitiesList = null;
        if (imgEntities != null && imgEntities.size() > 0) {
            this.setVisibility(VISIBLE);
            if (itemHeight > 0) {
                ImageConfig imageConfig = ImageConfig.getImageCfg(itemHeight);
                if (imgEntities.size() > 2) {
                    InquiryDetailDT.ImageEntity imageEntity = imgEntities.get(2);
                    // An entity that fails canAccess shows the lock drawable but stays clickable,
                    // so a tap can show the locked message.
                    if (imageEntity.canAccess())
                        FYApplication.loadBitmap(imageEntity.image_url, photo3Iv, null, 3, imageConfig);
                    else
                        photo3Iv.setImageResource(R.drawable.img_locked);
                    photo3Iv.setOnClickListener(this);
                    photo3Iv.setVisibility(VISIBLE);
                } else photo3Iv.setVisibility(INVISIBLE);
                if (imgEntities.size() > 1) {
                    InquiryDetailDT.ImageEntity imageEntity = imgEntities.get(1);
                    if (imageEntity.canAccess())
                        FYApplication.loadBitmap(imageEntity.image_url, photo2Iv, null, 3, imageConfig);
                    else
                        photo2Iv.setImageResource(R.drawable.img_locked);
                    photo2Iv.setOnClickListener(this);
                    photo2Iv.setVisibility(VISIBLE);
                } else photo2Iv.setVisibility(INVISIBLE);
                InquiryDetailDT.ImageEntity imageEntity = imgEntities.get(0);
                if (imageEntity.canAccess())
                    FYApplication.loadBitmap(imageEntity.image_url, photo1Iv, null, 3, imageConfig);
                else
                    photo1Iv.setImageResource(R.drawable.img_locked);
                photo1Iv.setOnClickListener(this);
            }
        } else this.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // A non-empty URL list wins over entities, as in onMeasure; refreshContent2 does not clear
        // imageUrls.
        if (imageUrls != null && imageUrls.size() > 0) {
            if (v == photo3Iv) {
                ImagesViewActivity.startImagesViewActivity(getContext(), imageUrls, 2);
            } else if (v == photo2Iv) {
                ImagesViewActivity.startImagesViewActivity(getContext(), imageUrls, 1);
            } else if (v == photo1Iv) {
                ImagesViewActivity.startImagesViewActivity(getContext(), imageUrls, 0);
            }
        } else if (imageEntities != null && imageEntities.size() > 0) {
            if (imageEntitiesList == null)
                imageEntitiesList = InquiryDetailDT.getImageUrlArray(imageEntities);
            // photo1Iv, photo2Iv and photo3Iv map to indexes 0, 1 and 2, the position the viewer
            // opens at.
            if (v == photo3Iv) {
                InquiryDetailDT.ImageEntity imageEntity = imageEntities.get(2);
                if (imageEntity.canAccess()) ImagesViewActivity.startImagesViewActivity(getContext(), imageEntitiesList, 2);
                else SYSTools.showInfoBox(getContext().getString(R.string.image_locked), getContext());
            } else if (v == photo2Iv) {
                InquiryDetailDT.ImageEntity imageEntity = imageEntities.get(1);
                if (imageEntity.canAccess()) ImagesViewActivity.startImagesViewActivity(getContext(), imageEntitiesList, 1);
                else SYSTools.showInfoBox(getContext().getString(R.string.image_locked), getContext());
            } else if (v == photo1Iv) {
                InquiryDetailDT.ImageEntity imageEntity = imageEntities.get(0);
                if (imageEntity.canAccess()) ImagesViewActivity.startImagesViewActivity(getContext(), imageEntitiesList, 0);
                else SYSTools.showInfoBox(getContext().getString(R.string.image_locked), getContext());
            }
        }

    }
}
