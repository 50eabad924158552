package cn.dortanor.module.chat.http.interfaces;

import cn.dortanor.common.service.im.bean.ChatGroupHttpMsg;
import cn.dortanor.common.service.im.bean.ChatHttpMsg;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.module.chat.bean.GroupInfo;
import cn.dortanor.module.chat.bean.GroupUser;
import cn.dortanor.module.chat.bean.MpData;
import cn.dortanor.module.chat.bean.MpDetail;
import cn.dortanor.module.chat.bean.MpHistData;
import cn.dortanor.module.chat.bean.MpMenuData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 与服务器交互接口文档
 */
public interface IChatApi {
    /************************ 个人消息相关数据 *****************************/
    /**
     * 消息通讯-用户历史聊天记录
     * @param msgId     消息记录id 首次传"0" 刷新传msgId
     * @param direction 消息方向 向上0(历史数据) 向下1(刷新数据)
     * @param pageSize  每次请求的个数
     */
    @POST("https://im.chat.example/im/personMsgList.do")
    Observable<Data<List<ChatHttpMsg>>> chatMsgList(@Query("toId") String toId,
                                                    @Query("msgId") String msgId,
                                                    @Query("direction") int direction,
                                                    @Query("pageSize") int pageSize);

    /**
     * 消息通讯-单用户消息推送
     *
     * @param toUid      发送用户id
     * @param msgContent 消息内容
     * @param msgType    消息类型(0:文字,1:图片,2:语音,3:视频,4:自定义url)
     * @param fileId     文件id
     * @param parentId   转发的mid，没有为-1
     * @param sourceId   转发文章 原文id
     * @param sourceType   转发文章 原文类型
     * 注：发送语音时，只需将播放时长传入（如：5’，则参数msgContent为"5"），其他不传
     */
    @POST("https://im.chat.example/im/pushperson.do")
    Observable<Data<PushChatMsg>> sendChatMsg(@Query("toUid") String toUid,
                                              @Query("msgContent") String msgContent,
                                              @Query("msgType") int msgType,
                                              @Query("fileId") String fileId,
                                              @Query("parentId") String parentId,
                                              @Query("sourceId") String sourceId,
                                              @Query("sourceType") String sourceType);

    /**
     * 消息通讯-发送消息给公众号(测试用户才能发送)
     *
     * @param toUid      发送用户id
     * @param msgContent 消息内容
     * @param msgType    消息类型(0:文字,1:图片,2:语音,3:视频,4:自定义url)
     * @param fileId     文件id
     * 注：发送语音时，只需将播放时长传入（如：5’，则参数msgContent为"5"），其他不传
     */
    @POST("https://im.chat.example/im/sendMsg2Mp.do")
    Observable<Data<PushChatMsg>> sendChatMpMsg(@Query("toUid") String toUid,
                                                @Query("msgContent") String msgContent,
                                                @Query("msgType") int msgType,
                                                @Query("fileId") String fileId);
    /**
     * 消息通讯-举报消息
     *
     * @param fromtype  举报类型 1=私聊，2=群聊
     */
    @POST("https://im.chat.example/im/complainmsg.do")
    Observable<Data> chatMsgComplain(@Query("msgId") String msgId,
                                     @Query("fromtype") int fromtype,
                                     @Query("type") String type,
                                     @Query("content") String content);

    /************************ 个人消息相关数据 END *****************************/

    /************************ 群消息相关数据 *****************************/
    /**
     * 群聊-用户群列表
     */
    @POST("https://im.chat.example/ajax/getUserGroup.do")
    Observable<Data<List<GroupInfo>>> getGroupList(@Query("accountId") String accountId);

    /**
     * 群聊-群成员列表
     * @param qunId   群id
     */
    @POST("https://im.chat.example/ajax/getUserGroupMember.do")
    Observable<Data<List<GroupUser>>> chatGroupUserList(@Query("qunId") String qunId);

    /**
     * 群聊-群历史聊天记录
     * @param groupId   群id 多个群传递 ,
     * @param msgId     消息记录id 首次传"0" 刷新传msgId
     * @param direction 消息方向 向上0(历史数据) 向下1(刷新数据)
     * @param pageSize  每次请求的个数
     */
    @POST("https://im.chat.example/im/groupUserMsgList.do")
    Observable<Data<List<ChatGroupHttpMsg>>> chatGroupUserMsgList(@Query("groupId") String groupId,
                                                                  @Query("msgId") String msgId,
                                                                  @Query("direction") int direction,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 消息通讯-单用户消息推送到群
     *
     * @param groupId      群id
     * @param msgContent   消息内容
     * @param msgType      消息类型(0:文字,1:图片,2:语音,3:视频,4:自定义url)
     * @param fileId       文件id
     * @param parentId     转发的mid，没有为-1
     * @param sourceId   转发文章 原文id
     * @param sourceType   转发文章 原文类型
     * 注：发送语音时，只需将播放时长传入（如：5’，则参数msgContent为"5"），其他不传
     */
    @POST("https://im.chat.example/im/pushgroup.do")
    Observable<Data<PushChatMsg>> sendChatGroupMsg(@Query("groupId") String groupId,
                                                   @Query("msgContent") String msgContent,
                                                   @Query("msgType") int msgType,
                                                   @Query("fileId") String fileId,
                                                   @Query("parentId") String parentId,
                                                   @Query("sourceId") String sourceId,
                                                   @Query("sourceType") String sourceType);
    /************************ 群消息相关数据 END *****************************/


    /************************ 公众号消息相关数据 *****************************/
    /**
     * 首页公众号列表
     */
    @POST("https://mp.chat.example/appajax/mpList.do")
    Observable<MpData<List<MpDetail>>> getMpHomeList();

    /**
     * 公众号-详情
     */
    @POST("https://mp.chat.example/appajax/mpInfo.do")
    Observable<MpData<MpDetail>> chatMpInfoDetail(@Query("mpId") String mpId);

    /**
     * 公众号-接收的历史消息
     */
    @POST("https://mp.chat.example/appajax/receivedMpMsgList.do")
    Observable<MpData<MpHistData>> chatMpHistMsg(@Query("mpId") String mpId,
                                                 @Query("page") int page);

    /**
     * 公众号-菜单列表
     */
    @POST("https://mp.chat.example/appajax/getmpmenu.do")
    Observable<MpData<MpMenuData>> chatMpMenu(@Query("mpId") String mpId);

    /**
     * 公众号-菜单点击接口(用户点击菜单)
     */
    @POST("https://mp.chat.example/appajax/clickmpmenu.do")
    Observable<MpData> chatMpMenuClick(@Query("mpId") String mpId,
                                        @Query("key") String key,
                                        @Query("appType") String appType);

    /************************ 公众号消息相关数据 END *****************************/
}
