package com.brimebex.buyer.util;

import java.io.File;

/**
 * 文件大小工具类
 */
public class FileSizeUtils {

    /**
     * @param unitType 1: B, 2: KB, 3: MB, 4: GB
     * @return the size in that unit; 0 for a missing file
     */
    public static double getFileSize(String path, int unitType) {
        long bytes = path == null ? 0 : new File(path).length();
        return bytes / Math.pow(1024, Math.max(unitType, 1) - 1);
    }
}
