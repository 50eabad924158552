/*
 * Plain area record with a code, name, province number and pinyin, each read and written through
 * its own getter and setter.
 */
package cn.dortanor.ybt.quxue.bean;

public class QzArea {
    private String area_code;
    private String area_name;
    /**
     * The only int field, so it reads 0 until setProvince is called, while the String fields read
     * null.
     */
    private int province;
    private String pinyin;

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
