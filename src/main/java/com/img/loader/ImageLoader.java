/*
 * Supplies image bytes over HTTP for the worker base class. fetchImage reads the whole response
 * body into memory. When the server sends a length, it also reports progress as whole percentages
 * through the callback.
 */
package com.img.loader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 从网络（HTTP）取图的 ImageWorker */
public class ImageLoader extends ImageWorker {

    public ImageLoader(Context context) {
        super(context);
    }

    @Override
    protected byte[] fetchImage(String url, ProgressCallback callback) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            // Any status other than 200 becomes an IOException naming the status and URL, so the
            // caller gets an error instead of an error page's body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            // The length is negative when the server sends none. In that case the buffer starts at
            // 8 KB and no progress is reported.
            long total = conn.getContentLength();
            ByteArrayOutputStream out = new ByteArrayOutputStream(total > 0 ? (int) total : 8192);
            byte[] buf = new byte[8192];
            int lastPer = -1;
            try (InputStream in = conn.getInputStream()) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    if (callback != null && total > 0) {
                        // Computed in long to avoid overflow, and reported only when the
                        // percentage changes. For example, 8192 of 50000 bytes gives 16.
                        int per = (int) (out.size() * 100L / total);
                        if (per != lastPer) {
                            lastPer = per;
                            callback.onProgress(per);
                        }
                    }
                }
            }
            return out.toByteArray();
        } finally {
            // Runs on both success and failure.
            conn.disconnect();
        }
    }
}
