/*
 * Holds one area record of code, name, pinyin string and int province value, read and written
 * through plain accessors, with no base class.
 */
package cn.dortanor.module.quwan.bean;

public class QzArea {

    private String area_code;
    private String area_name;
    private String pinyin;
    /**
     * Stays 0 until setProvince is called, since int fields default to zero.
     */
    private int province;

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
