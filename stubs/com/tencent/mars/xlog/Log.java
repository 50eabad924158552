// Stand-in for mars xlog (com.tencent.mars.xlog): the log front, writing through its LogImp, or
// straight to android.util.Log before one is set.
package com.tencent.mars.xlog;

public class Log {
    public interface LogImp {
        void logI(String tag, String msg);

        void logE(String tag, String msg);

        void appenderClose();
    }

    private static LogImp imp;

    public static void setLogImp(LogImp logImp) {
        imp = logImp;
    }

    public static void i(String tag, String msg) {
        if (imp != null) {
            imp.logI(tag, msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (imp != null) {
            imp.logE(tag, msg);
        } else {
            android.util.Log.e(tag, msg);
        }
    }

    public static void appenderClose() {
        if (imp != null) {
            imp.appenderClose();
        }
    }
}
