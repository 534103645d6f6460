/*
 * A screen with no layout of its own that lets the user take a photo or pick one from a gallery
 * app, then hands the Bitmap to a caller-supplied listener. selectPic stores the listener in a
 * static field and starts the activity, and onCreate shows a two-item chooser. The chosen action
 * starts another app for a result. onActivityResult decodes the image, optionally center-crops it
 * to a square, then finishes and notifies. Every exit clears the static field before calling the
 * listener, so each selectPic gets at most one callback.
 */
package com.jalranix.mybaby;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.tool.utils.Utils;

import java.io.File;

/**
 * 拍照或从相册选择图片
 */
public class PicSelectActivity extends RootActivity {

    public enum PicType {
        /**
         * BigPic returns the decoded image as is; BigPic_Clip also center-crops it to a square.
         */
        BigPic, BigPic_Clip
    }

    public interface PicSelectListener {
        void onSelect(Bitmap bitmap);

        void onCancel();
    }

    private static final String Extra_PicType = "pic_type";
    private static final int Req_Camera = 1;
    private static final int Req_Album = 2;
    private static final int Pic_Size = 720;
    /**
     * Static so the listener reaches the new activity instance, since an Intent cannot carry it.
     * selectPic sets it and every result path clears it.
     */
    private static PicSelectListener selectListener;

    private PicType picType;
    private File cameraFile;

    public static void selectPic(Context context, PicType picType, PicSelectListener listener) {
        selectListener = listener;
        Intent intent = new Intent(context, PicSelectActivity.class);
        intent.putExtra(Extra_PicType, picType);
        // Starting an activity from a non-Activity context, such as the application, requires a
        // new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picType = (PicType) getIntent().getSerializableExtra(Extra_PicType);
        // Uses a fixed file name in the cache directory, so each photo overwrites the previous
        // one.
        cameraFile = new File(getCacheDir(), "pic_select_camera.jpg");
        // Shows the chooser only on first creation, so recreating the activity does not open it a
        // second time.
        if (savedInstanceState == null) {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                takePhoto();
                            } else {
                                pickAlbum();
                            }
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            cancel();
                        }
                    })
                    .show();
        }
    }

    @Override
    void initAfterViews() {
    }

    private void takePhoto() {
        // getUriForFile needs a FileProvider registered for this authority. Write permission is
        // granted because the camera app writes the photo to the returned URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, Req_Camera);
    }

    private void pickAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, Req_Album);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == Req_Camera) {
                    // Camera results are read from cameraFile by path, and album results from the
                    // returned content URI through the content resolver. Both pass Pic_Size as the
                    // width and height bounds.
                    bitmap = Utils.decodeAndScaleBitmapFromFile(null, null, cameraFile.getAbsolutePath(), Pic_Size, Pic_Size);
                } else if (data != null && data.getData() != null) {
                    bitmap = Utils.decodeAndScaleBitmapFromFile(getContentResolver(), data.getData(), null, Pic_Size, Pic_Size);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A cancelled request, a missing URI, a null decode or a caught exception all end in
        // cancel.
        if (bitmap == null) {
            cancel();
            return;
        }
        if (picType == PicType.BigPic_Clip) {// 居中裁成正方形
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Center crop example: 720×540 gives side 540, left offset 90 and top offset 0.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        PicSelectListener listener = selectListener;
        // Cleared before finishing and calling back, so the same listener cannot be reached twice
        // and the static field stops referencing it.
        selectListener = null;
        finish();
        if (listener != null) {
            listener.onSelect(bitmap);
        }
    }

    /**
     * Shared by dialog dismissal and failed results, using the same clear, finish, then notify
     * order as a successful pick.
     */
    private void cancel() {
        PicSelectListener listener = selectListener;
        selectListener = null;
        finish();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
