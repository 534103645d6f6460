/*
 * Holds a target display size and turns encoded image bytes into a Bitmap of that size. decode
 * first reads only the bounds and picks a power-of-two sample factor that keeps the decoded image
 * at least as large as the target. It then decodes, and scale does the exact resize or the
 * centered square crop. getKey gives a short suffix that tells configurations apart in cache keys.
 */
package com.img.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * 图片的显示尺寸：isCut 为 true 时缩放并从中间裁成 size×size 的正方形（头像、缩略图），
 * 为 false 时等比缩小到最长边不超过 size（大图浏览）。加载时传 null 表示原图不缩放。
 */
public class ImageConfig {
    private final int size;
    private final boolean isCut;

    private ImageConfig(int size, boolean isCut) {
        this.size = size;
        this.isCut = isCut;
    }

    public static ImageConfig getImageCfg(int size) {
        return getImageCfg(size, true);
    }

    public static ImageConfig getImageCfg(int size, boolean isCut) {
        return new ImageConfig(size, isCut);
    }

    String getKey() {
        // For example, size 200 with cropping gives "#200c", and without cropping gives "#200f".
        return "#" + size + (isCut ? "c" : "f");
    }

    /** 按配置解码：先按 inSampleSize 粗略缩小，再精确缩放/裁剪 */
    Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // When cropping, the shorter side is compared with size, because the crop keeps only that
        // much; when fitting, the longer side is compared.
        int side = isCut ? Math.min(options.outWidth, options.outHeight)
                : Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the factor while the next halving would still leave the side at least size. For
        // side 3000 and size 720: 1500 ≥ 720 gives 2, 750 ≥ 720 gives 4, and 375 < 720 stops at 4,
        // so the decoded side is about 750 and scale then brings it to 720.
        while (side / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return src == null ? null : scale(src);
    }

    private Bitmap scale(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (isCut) {
            int side = Math.min(w, h);
            Matrix matrix = new Matrix();
            // Scales the centered square to exactly size×size, enlarging images smaller than size
            // too. For example, 750×1000 gives side 750, top offset 125 and factor 0.96.
            float s = (float) size / side;
            matrix.setScale(s, s);
            return Bitmap.createBitmap(src, (w - side) / 2, (h - side) / 2, side, side, matrix, true);
        }
        int max = Math.max(w, h);
        // Fit mode never enlarges, so an image already within size comes back unchanged.
        if (max <= size) {
            return src;
        }
        float s = (float) size / max;
        // Dimensions are rounded, with a floor of 1 so a very thin image never gets a zero width
        // or height.
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
    }
}
