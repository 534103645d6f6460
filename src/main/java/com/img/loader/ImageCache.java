/*
 * Keeps images at two levels: decoded Bitmaps in a size-bounded in-memory LRU map, and raw
 * downloaded bytes as files in an "images" folder under the app cache directory. The two levels
 * are keyed separately: memory by a caller-chosen key, disk by URL. Each level is filled only
 * through its own put method, and nothing here decodes bytes or moves entries from one level to
 * the other. clearCaches always empties memory and empties the disk folder only on request.
 */
package com.img.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/** 图片缓存：内存中的 LruCache（解码后的图），以及缓存目录中的原始文件 */
public class ImageCache {
    private final LruCache<String, Bitmap> memoryCache;
    private final File diskDir;

    ImageCache(Context context) {
        // The budget is one eighth of the maximum heap, counted in KB to match sizeOf. For
        // example, a 256 MB heap gives 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // A floor of 1 makes a bitmap under 1 KB still count against the budget instead of
                // weighing 0.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
        diskDir = new File(context.getCacheDir(), "images");
    }

    Bitmap getBitmap(String key) {
        return memoryCache.get(key);
    }

    void putBitmap(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    byte[] getFile(String url) {
        File file = diskFile(url);
        if (!file.isFile()) {
            return null;
        }
        // Reads the whole file into one array sized from its length. A missing file, an early end
        // of stream or an IOException all yield null, so callers can treat null as a miss.
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) return null;
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    void putFile(String url, byte[] data) {
        diskDir.mkdirs();
        // Data goes to a sibling ".tmp" file first and is renamed afterwards, so getFile never
        // reads a half-written cache file. On a write error the temp file is removed and nothing
        // is cached.
        File tmp = new File(diskDir, diskFile(url).getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        tmp.renameTo(diskFile(url));
    }

    private File diskFile(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // The file name is the MD5 of the URL as lowercase hex, zero-padded to 32 characters
            // so digests with leading zero bytes keep a fixed length.
            return new File(diskDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            // Falls back to the hex of String.hashCode if MD5 or UTF-8 is unavailable.
            return new File(diskDir, Integer.toHexString(url.hashCode()));
        }
    }

    /** 清空内存缓存；isAll 时连缓存目录中的文件一起删除 */
    public void clearCaches(boolean isAll) {
        memoryCache.evictAll();
        if (isAll) {
            // listFiles returns null when the folder does not exist yet, which is the case before
            // the first putFile.
            File[] files = diskDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
