/*
 * Routes log calls to the Logger library: init installs one adapter with a fixed tag and format,
 * and each static method forwards to Logger, whose output is allowed only while the debug flag
 * from Tools is true.
 */
package com.velnemex.base.tools;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 本地的LOG
 */
public class L {

    /**
     * Read once when L is first loaded; if Tools.init has not run by then, this is false and stays
     * false.
     */
    private final static boolean isDebug = Tools.getIsDebug();

    public static void init() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // （可选）是否显示线程信息
                .methodCount(1)         // （可选）要显示的方法行数
                .methodOffset(1)        // （可选）隐藏内部方法调用到偏移量
                .tag("wannoo")   // （可选）每个日志的全局标记
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return L.isDebug;
            }
        });
    }

    public static void e(String message) {
        Logger.e(message);
    }

    public static void e(String message, Exception e) {
        Logger.e(e, message);
    }

    public static void json(String jsonStr) {
        Logger.json(jsonStr);
    }
}
