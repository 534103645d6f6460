/*
 * Loads an image for an optional ImageView and an optional listener. It first checks the memory
 * cache synchronously on the caller's thread. On a miss it queues a task on a shared three-thread
 * pool; the task reads the cache directory or calls the subclass's fetchImage, decodes the bytes
 * (through ImageConfig when one is given) and hands the result to deliver. deliver runs on the
 * main looper, stores the bitmap in memory when asked, and checks the key against mPending so that
 * a view given a newer request is not overwritten. mPending is touched without locking, so
 * loadImage is expected on the main thread.
 */
package com.img.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载的通用流程：先查缓存，没有则在后台线程取图、解码缩放，回到主线程显示并通知监听者。
 * cacheType 是标志位：1 存内存缓存，2 存缓存目录（3 两者都存）。取图由子类实现。
 */
public abstract class ImageWorker {
    /**
     * The CACHE_ constants are bit flags that callers OR together; CACHE_MEMORY | CACHE_DISK (3)
     * uses both caches, and 0 uses neither.
     */
    public static final int CACHE_MEMORY = 1;
    public static final int CACHE_DISK = 2;
    /**
     * Values passed as errorCode to ImgLoadListener.finished: ERROR_NONE with a bitmap,
     * ERROR_FAILED with null.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_FAILED = 100;

    public interface ImgLoadListener {
        void progress(int per);

        void finished(Bitmap bmp, int errorCode);

        void canceled();
    }

    /** 子类取图时报告进度 */
    protected interface ProgressCallback {
        void onProgress(int per);
    }

    /**
     * Static, so every ImageWorker instance shares it: at most three fetches and decodes run at
     * once, and further tasks wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    protected final Context mContext;
    private final ImageCache mImageCache;
    /**
     * Progress updates and all results are posted here, so listener callbacks and view changes
     * happen on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // 每个 ImageView 当前要显示的图（只在主线程访问）
    private final Map<ImageView, String> mPending = new WeakHashMap<>();
    private int mLoadingResId;
    private int mFailedResId;
    private boolean mFadeIn = true;
    /**
     * Volatile because pool threads read it while the caller's thread writes it.
     */
    private volatile boolean mExitTasksEarly;

    protected ImageWorker(Context context) {
        // Uses the application context so the worker and its ImageCache keep no reference to an
        // Activity.
        mContext = context.getApplicationContext();
        mImageCache = new ImageCache(mContext);
    }

    /** 在后台线程取得图片的原始数据 */
    protected abstract byte[] fetchImage(String url, ProgressCallback callback) throws IOException;

    public void setLoadingImage(int resId) {
        mLoadingResId = resId;
    }

    public void setFailedImage(int resId) {
        mFailedResId = resId;
    }

    public void setImageFadeIn(boolean fadeIn) {
        mFadeIn = fadeIn;
    }

    /** true 时尚未开始的任务直接放弃（按取消通知） */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
    }

    public ImageCache getImageCache() {
        return mImageCache;
    }

    public void loadImage(final String url, final ImageView imageView, final ImgLoadListener listener,
                          final int cacheType, final ImageConfig config) {
        // A null or empty url fails at once, without a task. Dropping the pending entry makes any
        // older load still running for this view report canceled instead of showing its image.
        if (TextUtils.isEmpty(url)) {
            if (imageView != null) {
                mPending.remove(imageView);
                showFailed(imageView);
            }
            if (listener != null) listener.finished(null, ERROR_FAILED);
            return;
        }
        // With a config, the memory key is url plus config key, so one URL decoded two ways gives
        // two memory entries. The cache directory is keyed by url alone, so those decodes share
        // the raw bytes.
        final String key = config == null ? url : url + config.getKey();
        Bitmap cached = (cacheType & CACHE_MEMORY) != 0 ? mImageCache.getBitmap(key) : null;
        if (cached != null) {
            if (imageView != null) {
                // A memory hit supersedes any older in-flight load for this view; removing the
                // entry makes that load report canceled.
                mPending.remove(imageView);
                imageView.setImageBitmap(cached);
            }
            if (listener != null) listener.finished(cached, ERROR_NONE);
            return;
        }
        if (imageView != null) {
            // The last call for a view wins: a later loadImage replaces this key, and the earlier
            // task is then treated as stale in deliver.
            mPending.put(imageView, key);
            if (mLoadingResId != 0) imageView.setImageResource(mLoadingResId);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Only checked when the task starts; a fetch already under way is not interrupted
                // by setExitTasksEarly.
                if (mExitTasksEarly) {
                    deliver(key, imageView, listener, null, cacheType, true);
                    return;
                }
                Bitmap bitmap = null;
                try {
                    byte[] data = (cacheType & CACHE_DISK) != 0 ? mImageCache.getFile(url) : null;
                    if (data == null) {
                        // A progress callback exists only when there is a listener. Each report is
                        // reposted to the main thread, so the subclass may call it from the pool
                        // thread.
                        data = fetchImage(url, listener == null ? null : new ProgressCallback() {
                            @Override
                            public void onProgress(final int per) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.progress(per);
                                    }
                                });
                            }
                        });
                        // Fetched bytes are written back only when the disk bit is set; bytes read
                        // from the cache are not written again.
                        if ((cacheType & CACHE_DISK) != 0) mImageCache.putFile(url, data);
                    }
                    bitmap = config == null ? BitmapFactory.decodeByteArray(data, 0, data.length)
                            : config.decode(data);
                } catch (Exception | OutOfMemoryError e) {
                    bitmap = null;
                }
                deliver(key, imageView, listener, bitmap, cacheType, false);
            }
        });
    }

    /** 只下载图片（不显示），结果交给监听者 */
    public void downLoadImage(String url, ImgLoadListener listener) {
        // Fetches into both caches with no view and the default decode; the memory key is just the
        // url.
        loadImage(url, null, listener, CACHE_MEMORY | CACHE_DISK, null);
    }

    private void deliver(final String key, final ImageView imageView, final ImgLoadListener listener,
                         final Bitmap bitmap, final int cacheType, final boolean canceled) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The bitmap is cached even when the view was since given another image, so a
                // later request for this key is served from memory.
                if (bitmap != null && (cacheType & CACHE_MEMORY) != 0) {
                    mImageCache.putBitmap(key, bitmap);
                }
                if (imageView != null) {
                    // Example: a recycled view asked for A, then B. When A's result arrives,
                    // mPending holds B's key, so A's listener gets canceled and the view keeps
                    // whatever B put there.
                    if (!key.equals(mPending.get(imageView))) {
                        // 这个 ImageView 已经换成别的图了
                        if (listener != null) listener.canceled();
                        return;
                    }
                    mPending.remove(imageView);
                }
                // A canceled result reaching this point belongs to a view that still wanted it;
                // the entry is already removed, and nothing is shown, so the loading image stays.
                if (canceled) {
                    if (listener != null) listener.canceled();
                } else if (bitmap == null) {
                    if (imageView != null) showFailed(imageView);
                    if (listener != null) listener.finished(null, ERROR_FAILED);
                } else {
                    if (imageView != null) showBitmap(imageView, bitmap);
                    if (listener != null) listener.finished(bitmap, ERROR_NONE);
                }
            }
        });
    }

    private void showFailed(ImageView imageView) {
        // With no failed image set (0), the view keeps what it had, usually the loading image.
        if (mFailedResId != 0) imageView.setImageResource(mFailedResId);
    }

    private void showBitmap(ImageView imageView, Bitmap bitmap) {
        if (mFadeIn) {
            // An empty view fades in from transparent.
            Drawable from = imageView.getDrawable() != null ? imageView.getDrawable() : new ColorDrawable(Color.TRANSPARENT);
            if (from instanceof TransitionDrawable) from = ((TransitionDrawable) from).getDrawable(1); // 上次淡入后的图
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{from,
                    new BitmapDrawable(mContext.getResources(), bitmap)});
            imageView.setImageDrawable(td);
            // Cross-fades from the old drawable to the new bitmap over 200 ms.
            td.startTransition(200);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
