/*
 * Row for uploading one picture. It shows a type label; tapping the label opens
 * PicSelectActivity's big-picture picker. The chosen bitmap is shown in the icon and kept as the
 * upload bitmap. refreshCon sets the label and can preset a bitmap, and isUpload reports whether a
 * bitmap has been set either way.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.PicSelectActivity;
import com.jalranix.mybaby.R;

public class ZhuankaUploadItem extends BaseView {

    public ZhuankaUploadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.zhuanka_upload_item;
    }

    @Override
    public void initAfterViews() {

    }

    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.icon_iv)
    ImageView iconIv;

    /**
     * A null defaultBitmap leaves the icon and uploadBitmap as they were. Calling with null after
     * a pick therefore keeps that pick.
     */
    public void refreshCon(String typeStr, Bitmap defaultBitmap) {
        typeTv.setText(typeStr);

        if (null != defaultBitmap) {
            uploadBitmap = defaultBitmap;
            iconIv.setImageBitmap(defaultBitmap);
            iconIv.setVisibility(View.VISIBLE);
        }
    }

    private Bitmap uploadBitmap;

    @OnClick(R.id.type_tv)
    void type_tv() {
        PicSelectActivity.selectPic(getContext(), PicSelectActivity.PicType.BigPic, new PicSelectActivity.PicSelectListener() {
            @Override
            public void onSelect(Bitmap bitmap) {
                iconIv.setImageBitmap(bitmap);
                iconIv.setVisibility(View.VISIBLE);
                uploadBitmap = bitmap;
            }

            // Does nothing, so a cancelled pick keeps any earlier picture and the isUpload result.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * True once a bitmap has come from refreshCon or the picker. Nothing here sets it back to
     * false.
     */
    public boolean isUpload() {
        return null != uploadBitmap;
    }

}
