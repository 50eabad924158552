/*
 * Callback held by YIMMesszgeManager; each call receives one PushChatMsg.
 */
package cn.dortanor.commonlib.im.interfaces;

import cn.dortanor.commonlib.push.bean.PushChatMsg;

public interface OnYIMMessageListener {
    void onMessageReceived(PushChatMsg messageMsg);
}
