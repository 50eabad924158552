/*
 * Callback contract with one method, beginCheck, taking and returning nothing.
 */
package cn.dortanor.ybt.ui.setting.bean;

public interface SoftUpdateCheckListener {
    void beginCheck();
}
