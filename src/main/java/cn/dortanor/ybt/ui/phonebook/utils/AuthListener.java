/*
 * Callback for the identity-choose auth body, or null on failure.
 */
package cn.dortanor.ybt.ui.phonebook.utils;

import cn.dortanor.ybt.ui.phonebook.network.XXT_MultildentityChooseResult;

public interface AuthListener {
    void onAuthReturn(XXT_MultildentityChooseResult.ResultBody response);
}
