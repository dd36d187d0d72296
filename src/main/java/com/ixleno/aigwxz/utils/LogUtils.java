/*
 * Provides logging entry points and two log-file paths. The logging and file methods have empty
 * bodies, wrapperContent returns msg unchanged, and saveLogFile2(data) forwards to the
 * three-argument overload with sFilePath and append set to true.
 */
package com.ixleno.aigwxz.utils;

// 日志输出已关闭，各方法均为空实现
public class LogUtils {

    private static String KEY = "logg";
    private static final String SUFFIX = ".java";
    public static final boolean isDebug = false;


    /**
     * Both paths are built once at class initialization by appending to CommonConfig.getLogPath().
     */
    public static String sFilePath = CommonConfig.getLogPath() + "log.txt";

    public static String alFilePath = CommonConfig.getLogPath() + "al_log/debug.log";



    public static void e(String message) {
    }

    public static void e(String tag, String v) {
    }


    /**
     * @param stackIndex 索引
     * @param msg        输出的内容
     * @return msg
     */
    private static String wrapperContent(int stackIndex, String msg) {
        return msg;
    }

    public static void getLogFile2() {
    }

    public static void saveLogFile2(final String data) {
        saveLogFile2(sFilePath, data, true);
    }

    public static void saveLogFile(final String data) {
    }

    public static void saveLogFile2(final String path, final String data, boolean append) {
    }

}
