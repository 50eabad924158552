/*
 * Callback that receives the MpInfo of a clicked item.
 */
package cn.dortanor.module.chat.interfaces;

import cn.dortanor.commonlib.bean.MpInfo;

/**
 * 聊天界面--公众号子项点击
 */
public interface IChatMpChildListener {

    void mpItemClick(MpInfo mpInfo);
}
