/*
 * Holds one business module as a numeric id, a display name and a short code string, with getters
 * and setters. The six TYPE_ string constants are public final codes open to any caller. The
 * instance fields read as 0 and null until set.
 */
package cn.dortanor.common.service.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class BizModule extends BaseBean {

    public final static String TYPE_AQMJ="AQMJ";
    public final static String TYPE_YSGL="YSGL";
    public final static String TYPE_CZXY="CZXY";
    public final static String TYPE_JYHD="JYHD";
    public final static String TYPE_AQCJ="AQCJ";
    public final static String TYPE_SPJK="SPJK";

    private int module_id;
    private String module_name;
    private String module_py;

    public String getModule_py() {
        return module_py;
    }

    public void setModule_py(String module_py) {
        this.module_py = module_py;
    }

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }
}
