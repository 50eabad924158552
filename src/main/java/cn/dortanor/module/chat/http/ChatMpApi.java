/*
 * Lazily created singleton that wraps the Mp endpoints of IChatApi and returns each call as an
 * Observable through observableInit. Responses use the MpData envelope rather than Data.
 */
package cn.dortanor.module.chat.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.module.chat.bean.MpData;
import cn.dortanor.module.chat.bean.MpDetail;
import cn.dortanor.module.chat.bean.MpHistData;
import cn.dortanor.module.chat.bean.MpMenuData;
import cn.dortanor.module.chat.http.interfaces.IChatApi;

import io.reactivex.Observable;

import java.util.List;

public class ChatMpApi extends BaseApi {
    static ChatMpApi instance;

    public static ChatMpApi getInstance() {
        if (instance == null) {
            instance = new ChatMpApi();
        }
        return instance;
    }
    IChatApi api;

    private ChatMpApi() {
        api = create(IChatApi.class);
    }

    /**
     * 公众号菜单
     */
    public Observable<MpData<MpMenuData>> chatMpMenu(String mpId) {
        return observableInit(api.chatMpMenu(mpId));
    }

    /**
     * 公众号菜单点击量
     */
    public Observable<MpData> chatMpMenuClick(String mpId, String menuId) {
        // Callers supply only the two ids; the third argument here is the constant "2".
        return observableInit(api.chatMpMenuClick(mpId, menuId, "2"));
    }

    /**
     * 公众号详情
     */
    public Observable<MpData<MpDetail>> chatMpInfoDetail(String mpId) {
        return observableInit(api.chatMpInfoDetail(mpId));
    }

    /**
     * 公众号历史消息
     */
    public Observable<MpData<MpHistData>> chatMpHistMsg(String mpId,int page) {
        // The page number is forwarded unchanged, so paging is counted by the caller.
        return observableInit(api.chatMpHistMsg(mpId,page));
    }


    /**
     * 获取公众号列表
     */
    public Observable<MpData<List<MpDetail>>> getMpHomeList() {
        return observableInit(api.getMpHomeList());
    }



}
