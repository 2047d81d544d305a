/*
 * Downsamples an image file by a power-of-two factor and re-encodes it as JPEG in a new temp file.
 * Returns that file's path, or the original path when decoding or writing fails.
 */
package com.example.danger.taiyang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureWatermark {

    private static final int MAX_SIZE = 1280;   //长边最大像素
    private static final int QUALITY = 80;

    /**
     * 压缩图片：按比例缩小到长边不超过 MAX_SIZE，再以 JPEG 重新编码到缓存目录
     *
     * @param path 原图路径
     * @return 压缩后的图片路径（读不出图片时返回原路径）
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // The factor doubles until the long edge fits. For 4000x3000, 4000 > 1280, then 2000 >
        // 1280, then 1000 fits, so inSampleSize is 4 and the decode is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIZE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            // java.io.tmpdir 在 Android 上是应用的缓存目录
            File file = File.createTempFile("compress", ".jpg");
            // Each call makes a new, uniquely named file, and nothing here deletes it, so cleanup
            // is left to the caller.
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.close();
            bitmap.recycle();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
