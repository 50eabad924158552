/*
 * Builds the FileProvider authority string: the app package name followed by ".file.provider".
 */
package cn.dortanor.commonlib.provider;

import cn.priraren.framework.util.AppUtils;

/**
 * 文件访问提供者
 *
 */

public class YBTProviderUtil {

    /**
     * 获取文件提供者
     */
    public static String provider() {
        return String.format("%s.file.provider",AppUtils.getPackageName());
    }
}
