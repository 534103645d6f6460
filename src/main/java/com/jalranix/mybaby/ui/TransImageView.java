/*
 * Serves as the load target for an image loader while the picture itself appears on a separate
 * ImageView supplied through setRealImageView. Bitmaps given to this view are forwarded to that
 * real view. When a nonzero default was set, loadImage falls back to that default resource for an
 * empty URL or a failed load.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.img.loader.ImageConfig;
import com.img.loader.ImageWorker;
import com.jalranix.mybaby.FYApplication;

public class TransImageView extends ImageView {

    private ImageView realImageView;
    private int defaultResId = 0;

    public TransImageView(Context context) {
        super(context);
    }

    public TransImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Does not call super, so this view never shows the bitmap itself; with no real view set,
        // the bitmap is dropped.
        if (realImageView != null) {
            realImageView.setImageBitmap(bm);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    /**
     * Must be called before loadImage whenever a nonzero default is used, since both fallback
     * paths write to the real view.
     */
    public void setRealImageView(ImageView view, int defaultResId) {
        realImageView = view;
        this.defaultResId = defaultResId;
    }

    public void loadImage(String url, ImageConfig config) {

        if (TextUtils.isEmpty(url)) {
            if (defaultResId != 0) {
                realImageView.setImageResource(defaultResId);
            }
        } else {
            if (defaultResId != 0) {
                FYApplication.loadBitmap(url, this, new ImageWorker.ImgLoadListener() {

                    @Override
                    public void progress(int per) {

                    }

                    @Override
                    public void finished(Bitmap bmp, int errorCode) {
                        if (errorCode == ImageWorker.ERROR_FAILED) {
                            realImageView.setImageResource(defaultResId);
                        }
                    }

                    @Override
                    public void canceled() {

                    }
                }, 3, config);
            } else {
                FYApplication.loadBitmap(url, this, null, 3, config);
            }
        }

    }
}
