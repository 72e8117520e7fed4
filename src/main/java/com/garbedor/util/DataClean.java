/*
 * Measures and empties the app's internal cache directory. The external cache directory is
 * included only while external storage is mounted. getTotalCacheSize adds up file lengths
 * recursively and formats the sum with a unit, and clearAllCache deletes the same directories'
 * contents.
 */
package com.garbedor.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计与清理（内部和外部缓存目录）
 */
public class DataClean {
    /**
     * 缓存超过此值（MB）时提示清理
     */
    public static int DATA_CLEAN_SIZE = 100;

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The same mounted check guards clearAllCache, so the reported size and the cleared set
        // cover the same directories.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的全部内容（保留目录本身）
     */
    private static void deleteDir(File dir) {
        // A null directory, or a listFiles result of null for a non-directory or unreadable one,
        // leaves nothing to delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because File.delete removes a directory only when it
                // is empty.
                deleteDir(child);
            }
            // Delete results are ignored. Files that fail to delete stay, and the next size check
            // counts them again.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 如 "512Byte"、"3.25KB"、"120.50MB"、"1.20GB"
     */
    private static String getFormatSize(long size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return size + "Byte";
        }
        double value = size / 1024.0;
        int unit = 0;
        // 5,242,880 bytes is 5120 KB, which moves up once to 5.00MB. The unit stops at TB, however
        // large the value.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // BigDecimal(double) holds the exact binary value, which is then rounded HALF_UP to two
        // decimals.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
