// Stand-in for mars xlog (com.tencent.mars.xlog): writes no log file; while the console log is open
// it logs through android.util.Log, from the level given to appenderOpen up.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_ERROR = 4;

    private static boolean consoleOpen;
    private static int level;
    private static boolean open;

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    /**
     * Mode, directories, name prefix, cache days and public key are ignored here; the real
     * appender uses them to write, name, keep and encrypt its log files.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                                    int cacheDays, String pubKey) {
        Xlog.level = level;
        open = true;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                                    String pubKey) {
        appenderOpen(level, mode, cacheDir, logDir, namePrefix, 0, pubKey);
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix) {
        appenderOpen(level, mode, cacheDir, logDir, namePrefix, 0, "");
    }

    @Override
    public void logI(String tag, String msg) {
        if (open && consoleOpen && level <= LEVEL_INFO) {
            android.util.Log.i(tag, msg);
        }
    }

    @Override
    public void logE(String tag, String msg) {
        if (open && consoleOpen && level <= LEVEL_ERROR) {
            android.util.Log.e(tag, msg);
        }
    }

    @Override
    public void appenderClose() {
        open = false;
    }
}
