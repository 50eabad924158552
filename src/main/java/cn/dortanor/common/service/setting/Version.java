/*
 * Read-only description of an available app update: version name and numeric code, release notes,
 * an MD5 string, a download URL and an integer force-update flag. Only getters are declared here.
 */
package cn.dortanor.common.service.setting;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 版本更新信息
 */
public class Version extends BaseBean {
    private String versionName;
    private int versionCode;
    private String content;//更新内容
    private String md5code;
    private String downUrl;//Android升级版本地址
    private int forceUpdate;//是否强制更新

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getContent() {
        return content;
    }

    public String getMd5code() {
        return md5code;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
