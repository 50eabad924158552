// Stand-in for cn.xxt.util.RealPathUtil: the folders of stored files, under an "upload" folder of
// the temporary directory. Each folder path ends with the separator.
package cn.xxt.util;

import java.io.File;

public class RealPathUtil {
    public static String getFileUploadRoot() {
        return System.getProperty("java.io.tmpdir") + File.separator + "upload" + File.separator;
    }

    /** root/module/sub/; with create 1 the folder is made. */
    public static String getFileRealPath(String module, String sub, int create) {
        String path = getFileUploadRoot() + module + File.separator + sub + File.separator;
        if (create == 1) {
            new File(path).mkdirs();
        }
        return path;
    }

    public static String getFileUploadRealPath(String module, String sub, int create) {
        return getFileRealPath(module, sub, create);
    }

    /** The part after the last dot, "" when there is none. */
    public static String getFileExtName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
