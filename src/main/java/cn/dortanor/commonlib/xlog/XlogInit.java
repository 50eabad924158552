/*
 * Opens the Mars Xlog file appender at the path from FileUtil with console output on, then
 * installs Xlog as Log's implementation; init must run before logging and appenderClose after it.
 */
package cn.dortanor.commonlib.xlog;

import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.util.FileUtil;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class XlogInit {
    public static void init() {
        String logPath = FileUtil.getXlogFilePath();
        android.util.Log.e("testxlog", "initXlog: " + logPath);
        Xlog.setConsoleLogOpen(true);
        Xlog.appenderOpen(0, 0, "ybt", logPath, "And_YBT_" + AppUtils.getAppVersioCode(), 0, "");
        Log.setLogImp(new Xlog());
    }

    public static void appenderClose() {
        Log.appenderClose();
    }
}
