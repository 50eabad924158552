package cn.dortanor.module.chat.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.module.chat.bean.MpDetail;
import cn.dortanor.module.chat.bean.MpHistMsg;
import cn.dortanor.module.chat.bean.MpMenu;

import java.util.List;

/**
 * 聊天界面 公众号数据交互接口
 */
public interface IChatMpView extends BaseMvpView {

    /**
     * 返回本地聊天记录集合
     *
     * @param mpMsgList
     */
    void resultMpMsgList(List<ChatMpMsg> mpMsgList);

    /**
     * 刷新数据网络请求结果
     */
    void stopRefresh();

    /**
     * 公众号菜单展示
     *
     * @param mpMenuList
     */
    void resultMpMenu(List<MpMenu> mpMenuList);

    /**
     * 公众号会话详情
     *
     * @param mpInfo
     */
    void resultMpDetil(MpDetail mpInfo);

    /**
     * 加载更多失败
     */
    void loadMoreFail();

    /**
     * 公众号历史聊天记录
     *
     * @param histMsg
     */
    void resultMpHistMsgList(boolean isFirstPage, List<MpHistMsg> histMsg);

    /**
     * 公众号列表
     *
     * @param mpInfoList
     */
    void resultMpHomeList(List<MpDetail> mpInfoList);
}
