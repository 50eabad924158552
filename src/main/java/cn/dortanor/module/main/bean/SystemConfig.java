/*
 * Holds two boolean settings, imFlag and obituary, each reachable both as a public field and
 * through its accessors; both start as false.
 */
package cn.dortanor.module.main.bean;

public class SystemConfig {
    public boolean imFlag;
    public boolean obituary;

    public boolean isImFlag() {
        return imFlag;
    }

    public void setImFlag(boolean imFlag) {
        this.imFlag = imFlag;
    }

    public boolean isObituary() {
        return obituary;
    }

    public void setObituary(boolean obituary) {
        this.obituary = obituary;
    }
}
