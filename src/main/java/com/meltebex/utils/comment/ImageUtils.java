/*
 * Image helpers: one writes a downsampled JPEG copy of a picture, the other derives the path of a
 * chat image's thumbnail.
 */
package com.meltebex.utils.comment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 按不超过 maxWidth x maxHeight 的尺寸压缩图片，保存为 jpg
     *
     * @return 保存成功
     */
    public static boolean saveCompressImg(String srcPath, String destPath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // The sample size doubles while the image halved once more would still reach either limit.
        // For 4000x3000 with limits 1000x1000: 2000 reaches the limit so it becomes 2, 1000
        // reaches it so it becomes 4, then 500 and 375 stop the loop, and the image decodes at
        // 1000x750.
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // Null means the source is missing or is not a decodable image.
        if (bitmap == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(destPath);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The bitmap is recycled after the write on every path, including a failed one.
            bitmap.recycle();
        }
    }

    /**
     * 聊天图片的缩略图路径：同目录下 "th" + 文件名
     */
    public static String getThumbnailImagePath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return imagePath;
        }
        File file = new File(imagePath);
        // The prefix is added to the file name only; for example /a/b.jpg becomes /a/thb.jpg.
        return new File(file.getParentFile(), "th" + file.getName()).getPath();
    }
}
