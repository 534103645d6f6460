/*
 * Keeps the running application instance in a static field, set in onCreate, and starts the push
 * SDK there. The static image helpers share one ImageLoader that is built on the first loadBitmap
 * or downloadBitmap call. That first build also creates the three ImageConfig presets, so they
 * stay null until an image has been requested. The build reads resources through the stored
 * instance, so it needs onCreate to have run. clearBitmap does not build the loader, so it needs
 * an earlier load or download call.
 */
package com.jalranix.mybaby;

import android.app.Application;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.img.loader.ImageConfig;
import com.img.loader.ImageLoader;
import com.img.loader.ImageWorker;
import com.tool.utils.DConst;

//统一存放图片的地方，同时管理图片的缓存
public class FYApplication extends Application {
    //使用单例模式
    private static FYApplication self;
    /**
     * Sized from dimension resources or a 72 pixel conversion during initImgLoader, not at
     * startup.
     */
    public static ImageConfig IC_Header;
    public static ImageConfig IC_RHeader;
    public static ImageConfig IC_RHeader72;
    private static ImageLoader mWaterFallImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        self = this;
        PushManager.getInstance().initialize(this);
    }

    public static FYApplication getContext() {
        return self;
    }

    /**
     * Passes a null ImageConfig to the loader, unlike the overload that takes one.
     */
    public static void loadBitmap(String picUrl, ImageView imageView, ImageWorker.ImgLoadListener imgLoadListener, int cacheType){
        if (mWaterFallImageLoader == null) {
            initImgLoader();
        }
        mWaterFallImageLoader.loadImage(picUrl,imageView,imgLoadListener,cacheType,null);
    }

    public static void loadBitmap(String picUrl, ImageView imageView, ImageWorker.ImgLoadListener imgLoadListener, int cacheType,ImageConfig imageConfig){
        if (mWaterFallImageLoader == null) {
            initImgLoader();
        }
        mWaterFallImageLoader.loadImage(picUrl,imageView,imgLoadListener,cacheType,imageConfig);
    }

    public static void downloadBitmap(String picUrl, ImageWorker.ImgLoadListener imgLoadListener){
        if (mWaterFallImageLoader == null) {
            initImgLoader();
        }
        mWaterFallImageLoader.downLoadImage(picUrl,imgLoadListener);
    }

    /**
     * Each preset's size is read from resources through the instance stored in onCreate.
     */
    private static void initImgLoader(){
        IC_RHeader = ImageConfig.getImageCfg(self.getResources().getDimensionPixelOffset(R.dimen.base_h_small_h));
        IC_Header = ImageConfig.getImageCfg(self.getResources().getDimensionPixelOffset(R.dimen.base_h_normal_l));
        IC_RHeader72 = ImageConfig.getImageCfg(DConst.getPx(72));
        mWaterFallImageLoader = new ImageLoader(self);
        mWaterFallImageLoader.setLoadingImage(R.drawable.img_loading);
        mWaterFallImageLoader.setFailedImage(R.drawable.img_load_failed);
        mWaterFallImageLoader.setImageFadeIn(false);//设置淡入效果,对于首页Adapter中的图片 ,一般需要false
        mWaterFallImageLoader.setExitTasksEarly(false);
    }

    /**
     * Passes isAll straight to the loader's image cache without building the loader first.
     */
    public static void clearBitmap(boolean isAll){
        mWaterFallImageLoader.getImageCache().clearCaches(isAll);
    }



}
