/*
 * Measures and clears the app's internal cache directory, plus the external cache directory when
 * external storage is mounted, and formats byte counts as readable sizes. getTotalCacheSize adds
 * up getFolderSize for both directories and hands the total to the long overload of getFormatSize.
 * clearAllCache sends the same two directories through deleteDir. Both entry points catch any
 * exception, log it and show a toast, so callers never see a failure directly.
 */
package com.velnemex.base.tools.save;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsToast;

import java.io.File;
import java.math.BigDecimal;

public class ToolsCache {
    /**
     * 获取缓存大小
     */
    public static String getTotalCacheSize(Context context) {
        // This "0K" default is returned unchanged if anything throws before the total is
        // formatted.
        String cacheSize = "0K";
        try {
            long fileSize = getFolderSize(context.getCacheDir());
            // The external cache is counted only when the storage state is MEDIA_MOUNTED, which
            // matches the check in clearAllCache.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                L.e("获取缓存");
                fileSize += getFolderSize(context.getExternalCacheDir());
            }
            // fileSize is a long, so this calls the whole-unit overload. For example, 1,572,864
            // bytes gives 1536 KB and then 1 MB, so the result is "1MB".
            cacheSize = ToolsCache.getFormatSize(fileSize);
        } catch (Exception e) {
            Log.e("缓存", "获取缓存出错", e);
            ToolsToast.showToast("获取缓存出错！");
        }
        return cacheSize;
    }

    /**
     * 清理缓存
     */
    public static void clearAllCache(Context context) {
        try {
            // deleteDir removes the cache directory itself as well as its contents, because its
            // final step deletes the directory it was given.
            deleteDir(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                deleteDir(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            Log.e("缓存", "清除缓存出错", e);
            ToolsToast.showToast("清除缓存出错！");
        }
    }

    /**
     * 递归获取文件夹大小
     */
    public static long getFolderSize(File file) {
        // Adds file lengths recursively; a directory contributes only the sizes of what it
        // contains.
        long size = 0;
        try {
            // listFiles returns null for a path that is not a directory or cannot be read, and
            // reading .length on null throws. The catch then returns whatever total was reached,
            // which is 0 for such a path.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            Log.e("缓存", "获取文件缓存出错", e);
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 递归删除目录及其中的文件
     */
    private static boolean deleteDir(File dir) {
        // Deletion is depth-first: children go before their parent, because File.delete only
        // removes empty directories.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    // The first child that cannot be deleted stops the walk at once, leaves its
                    // remaining siblings in place and returns false up the chain.
                    return false;
                }
            }
        }
        //目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * 格式化单位
     */
    private static String getFormatSize(double size) {
        // This overload keeps two decimals with half-up rounding. For example, 1536.0 bytes gives
        // a kiloByte of 1.5, so the result is "1.50KB". Values under 1024 keep the double's text,
        // such as "512.0Byte".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(long size) {
        // Integer division truncates at each step. For example, 1,048,575 bytes gives 1023 KB and
        // a megaByte of 0, so the result is "1023KB". There is no TB step, so very large sizes
        // stay in GB.
        long kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        long megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return kiloByte + "KB";
        }

        long gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return megaByte + "MB";
        }

        return gigaByte + "GB";
    }

}
