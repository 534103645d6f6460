/*
 * Shows a user's face in a rounded image. setBitmap puts a ready bitmap straight into faceIv.
 * refreshContent first resets faceIv to the default header drawable, then gives transIv the
 * rounded view and that default before asking it to load the URL.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranix.mybaby.FYApplication;
import com.jalranix.mybaby.R;

public class HeaderRounded extends BaseView {

    @BindView(R.id.trans_iv)
    TransImageView transIv;
    @BindView(R.id.face_iv)
    RoundedImageView faceIv;

    public HeaderRounded(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.header_rounded;
    }

    @Override
    public void initAfterViews() {

    }

    public void setBitmap(Bitmap bitmap) {
        faceIv.setImageBitmap(bitmap);
    }

    public void refreshContent(String imgUrl) {
        // Resetting first means a reused header drops the previous face at once, before the new
        // URL loads.
        faceIv.setImageResource(R.drawable.user_header);
        transIv.setRealImageView(faceIv, R.drawable.user_header);
        transIv.loadImage(imgUrl, FYApplication.IC_RHeader);
    }
}
