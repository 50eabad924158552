/*
 * Callback for a tagged switch opening or closing, with its number.
 */
package cn.dortanor.ybt.ui.phonebook.utils;

public interface SwitchListener {
    /**
     * 切换状态发生改变
     */
    public void onSwitchChange(String tag, boolean isOpen,String switchNum);
}
