/*
 * Reports a send outcome as a success flag and a message.
 */
package cn.dortanor.module.chat.interfaces;

/**
 * 聊天消息发送结果
 */

public interface IChatSendListener {

    void chatSendState(boolean isSuccess, String msg);
}
