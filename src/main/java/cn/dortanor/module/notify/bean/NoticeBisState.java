/*
 * Data record for a notice business state, holding an ishacmcc value, an xxtFlag and a province
 * string. Static ints give named values to compare the two int fields against.
 */
package cn.dortanor.module.notify.bean;

import cn.dortanor.commonlib.base.Data;

public class NoticeBisState extends Data {

    /**
     * Compare getIshacmcc() with IS_HA_CMCC, and getXxtFlag() with XXT_FLAG_0 or XXT_FLAG_1.
     */
    public static int IS_HA_CMCC= 1;
    private int ishacmcc;

    public static int XXT_FLAG_0= 0;
    public static int XXT_FLAG_1= 1;

    private int xxtFlag;
    private String province;

    public int getIshacmcc() {
        return ishacmcc;
    }

    public void setIshacmcc(int ishacmcc) {
        this.ishacmcc = ishacmcc;
    }

    public int getXxtFlag() {
        return xxtFlag;
    }

    public void setXxtFlag(int xxtFlag) {
        this.xxtFlag = xxtFlag;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
