/*
 * One slot in a chain of picture pickers. A picked picture is shown and saved as a JPG file, and
 * uploadFace later posts that file and caches the server result. Slots are linked through
 * nextPhoto. Deleting a filled slot pulls each later picture one step forward, so filled slots
 * stay together, and the cleared slot stays visible while the one after it is hidden. An empty
 * file path means the slot has no picture, and the cached result is dropped whenever the picture
 * changes.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.network.HTTPResponse;
import com.tool.utils.SYSTools;
import com.jalranix.mybaby.PicSelectActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.PicUploadDT;
import com.jalranix.mybaby.data.PostFileEntity;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class UploadImage extends BaseView {

    /**
     * Sent as request headers with every upload; the array is static and shared by all slots.
     */
    public static Header[] ContentType = new Header[]{new BasicHeader("upload", "image/jpg")};
    protected String bitmapFileUrl;
    protected String bitmapName;
    /**
     * Sent inside the upload file entity; refreshContent replaces it.
     */
    protected String uploadType = "2";
    @BindView(R.id.upload_iv)
    ImageView uploadIv;
    @BindView(R.id.select_view)
    View selectView;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    /**
     * Server result for the current picture; null means the file still has to be posted.
     */
    protected PicUploadDT picUploadDT;
    protected UploadImage nextPhoto;
    protected UploadImage prePhoto;
    private OnUploadImageChangeListener onUploadImageChangeListener;

    public UploadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.upload_img_item;
    }

    @Override
    public void initAfterViews() {

    }

    public void setNextPhoto(UploadImage nextPhoto) {
        this.nextPhoto = nextPhoto;
    }

    public void setPrePhoto(UploadImage prePhoto) {
        this.prePhoto = prePhoto;
    }

    public void refreshContent(String type) {
        uploadType = type;
    }

    public boolean isEmptyPic() {
        return TextUtils.isEmpty(bitmapFileUrl);
    }

    /**
     * Example with slots A, B and C filled and D empty. Deleting A copies B into A and closes B,
     * which copies C and closes C. C's next slot is empty, so C is cleared and stays visible, and
     * D is hidden. Each filled slot on the way calls its own listener's onDelete, and an empty
     * slot does nothing.
     */
    @OnClick(R.id.delete_iv)
    public void closeContent() {
        if (isEmptyPic()) {

        } else {
            // shift the following photo into this slot, then clear it down the chain
            if (nextPhoto != null && !nextPhoto.isEmptyPic()) {
                uploadIv.setImageDrawable(nextPhoto.uploadIv.getDrawable());
                bitmapName = nextPhoto.bitmapName;
                bitmapFileUrl = nextPhoto.bitmapFileUrl;
                picUploadDT = nextPhoto.picUploadDT;

                nextPhoto.closeContent();
            } else {
                clearContent();
                setVisibility(VISIBLE);
            }
            if (onUploadImageChangeListener != null) {
                onUploadImageChangeListener.onDelete();
            }
        }
    }

    /**
     * Resets to the placeholder with an empty name and path, so isEmptyPic becomes true. It also
     * drops the cached upload and hides the next slot.
     */
    public void clearContent() {
        uploadIv.setImageResource(R.drawable.ic_upload_pic);
        bitmapName = "";
        bitmapFileUrl = "";
        picUploadDT = null;
        deleteIv.setVisibility(View.GONE);
        if (nextPhoto != null) {
            nextPhoto.setVisibility(INVISIBLE);
        }
    }

    @OnClick(R.id.select_view)
    void select_view() {

        PicSelectActivity.selectPic(getContext(), PicSelectActivity.PicType.BigPic, new PicSelectActivity.PicSelectListener() {
            @Override
            public void onSelect(Bitmap bm) {
                try {
                    uploadIv.setImageBitmap(bm);
                    // The name comes from this view's hashCode, so repeated picks in one slot
                    // reuse one file name.
                    bitmapName = "upload" + hashCode() + ".jpg";
                    bitmapFileUrl = SYSTools.saveBitmapJPG(getContext(), bm, bitmapName);
                    // A new picture invalidates any cached result, so uploadFace posts again.
                    picUploadDT = null;
                    deleteIv.setVisibility(View.VISIBLE);

                    // Reveals the next slot so another picture can be added.
                    if (nextPhoto != null) {
                        nextPhoto.setVisibility(VISIBLE);
                    }

                    if (onUploadImageChangeListener != null) {
                        onUploadImageChangeListener.onSelect(bm);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Returns false only when the slot has no picture. True means the listener will get a result,
     * either at once from the cache or after the request. The cached path calls the listener
     * directly, so a listener is needed there. On the network path the result is cached and
     * forwarded only when checkRespError accepts the response.
     */
    public boolean uploadFace(final PageLoader.PageLoadListener uploadBackListener) {

        if (TextUtils.isEmpty(bitmapFileUrl)) {
            return false;
        }

        // already uploaded: hand back the cached result
        if (picUploadDT != null) {
            uploadBackListener.networkCallback(HTTPResponse.HTTP_RESPONSE_OK, picUploadDT);
            return true;
        }

        new PageLoader(getContext(), APIManager.getApiUrl(APIType.UploadPic), ContentType,
                PicUploadDT.class, new PostFileEntity(bitmapFileUrl, uploadType, UserInfo.getUserToken(getContext())),
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errorCode, BaseDT data) {
                        if (PageLoader.checkRespError(errorCode, data, getContext())) {
                            picUploadDT = (PicUploadDT) data;

                            if (uploadBackListener != null) {
                                uploadBackListener.networkCallback(errorCode, data);
                            }
                        }
                    }
                })
                .startLoad();

        return true;
    }

    public void setOnUploadImageChangeListener(OnUploadImageChangeListener onUploadImageChangeListener) {
        this.onUploadImageChangeListener = onUploadImageChangeListener;
    }

    public interface OnUploadImageChangeListener {
        void onSelect(Bitmap bm);
        void onDelete();
    }

}
