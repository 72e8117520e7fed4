/*
 * Decodes, shrinks, crops and saves bitmaps. getSmallBitmap reads the image bounds first, then
 * decodes at a power-of-two sample size. scaleBitmap and centerSquareScaleBitmap rescale an
 * in-memory bitmap. saveBitmapFile writes a JPEG into the app image directory from
 * OdyUtil.getAppFIlePath and returns its path.
 */
package com.garbedor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：按尺寸解码、缩放、裁剪、保存（上传前压缩用）
 */
public class BitmapUtil {

    /**
     * 解码图片文件，采样到不小于reqWidth x reqHeight
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Take a 4000x3000 file and a request of 1000x1000. Sample 1 passes, since 2000 and 1500
        // are both at least 1000, so the sample becomes 2. At sample 2, 3000/4 = 750 fails, so
        // decoding uses 2 and gives about 2000x1500. An unreadable file reports -1 bounds and
        // stays at 1.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 等比缩放，使长边不超过maxSize
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            // Small bitmaps come back as the same instance, so callers can't treat the result as a
            // separate copy.
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        // Math.max(1, ...) keeps very thin images from rounding to zero. For example, 4000x20 at a
        // max of 1000 becomes 1000x5.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * 缩放后取中间的正方形，边长edgeLength
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The shorter side is scaled to edgeLength. For example, 400x300 with an edge of 150 gives
        // a scale of 0.5 and a size of 200x150. The crop then starts at x = 25, y = 0.
        float scale = (float) edgeLength / Math.min(width, height);
        // Math.max stops rounding from dropping a side below edgeLength, which would push the crop
        // past the bitmap.
        int scaledWidth = Math.max(edgeLength, Math.round(width * scale));
        int scaledHeight = Math.max(edgeLength, Math.round(height * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - edgeLength) / 2, (scaledHeight - edgeLength) / 2,
                edgeLength, edgeLength);
    }

    /**
     * 以JPEG存入应用图片目录下的新文件，返回路径；失败时返回null
     */
    public static String saveBitmapFile(Bitmap bitmap) {
        File dir = new File(OdyUtil.getAppFIlePath());
        dir.mkdirs();
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false from compress counts as an IO failure. The partly written file is then
            // deleted and null returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
