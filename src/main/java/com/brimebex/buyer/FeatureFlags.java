package com.brimebex.buyer;

/**
 * 特性标记类
 */

public final class FeatureFlags {

    /**
     * 特性标记1
     */
    public static final Boolean FLAG_1 = false;

    /**
     * 特性标记2
     */
    public static final Boolean FLAG_2 = false;

    /**
     * 特性标记3
     */
    public static final Boolean FLAG_3 = false;

    /**
     * 调试模式，开启后输出调试日志
     */
    public static boolean debugMode = false;
}
