/*
 * Declares the Retrofit endpoints behind the square's topic feed: banners, the message list,
 * single messages, posting, likes, replies, complaints and the reminder list. Each method sends a
 * POST to an absolute URL, which Retrofit uses in place of any configured base URL. Every argument
 * is sent as a URL query parameter through @Query, not as a form body, even for posted content.
 * Each call returns an RxJava Observable of the shared Data wrapper, so presenters can compose it
 * with a view's lifecycle and subscribe.
 */
package cn.dortanor.module.square.http.interfaces;

import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.common.service.squre.bean.TopicRemind;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ISquareApi {

    /**************topic****************/

    /**
     * 专题轮播
     */
    @POST("https://api.square.example/topic/topicbanner.do")
    Observable<Data<List<Banner>>> squareTopicBannerGet();

    /**
     * 主题广场-话题列表
     * [topicId] 话题编号，获取话题相关消息
     */
    @POST("https://api.square.example/topic/topicmsglistv2.do")
    Observable<Data<List<TopicMessage>>> squareTopicMsgListGet(@Query("topicId") String topicId, @Query("msgId") String msgId,
                                                               @Query("sortType") String sortType, @Query("direction") int direction,
                                                               @Query("dataType") int dataType, @Query("pageSize") String pageSize,
                                                               @Query("page") String page);

    /**
     * Deletes the message with the given msgId; the response is read only as untyped Data, so
     * callers can act on success or failure but get no payload.
     */
    @POST("https://api.square.example/topic/topicmsgdel.do")
    Observable<Data> squareTopicDelete(@Query("msgId") String msgId);

    /**
     * 图文消息详情
     */
    @POST("https://api.square.example/topic/topicmsginfo.do")
    Observable<Data<TopicMessage>> squareTopicMsgInfo(@Query("msgId") String msgId);

    /**
     * 图文消息发布
     */
    @POST("https://api.square.example/topic/topicmsgsave.do")
    Observable<Data> squareTopicMsgSave(@Query("topicId") String topicId, @Query("content") String content, @Query("fileIds") String fileIds, @Query("qid") String qid);

    /**
     * 主题消息-点赞
     */
    @POST("https://api.square.example/topic/topicmsgzan.do")
    Observable<Data> squareTopicZan(@Query("msgId") String msgId);

    /**
     * 主题消息-取消点赞
     */
    @POST("https://api.square.example/topic/topicmsgzandel.do")
    Observable<Data> squareTopicZanCancel(@Query("msgId") String msgId);

    /**
     * 主题消息-回复
     */
    @POST("https://api.square.example/topic/topicmsgreply.do")
    Observable<Data<ReplyBean>> squareTopicMsgReply(@Query("parentId") String parentId, @Query("msgId") String msgId, @Query("content") String content);

    /**
     * 主题消息-删除回复
     */
    @POST("https://api.square.example/topic/topicmsgreplydel.do")
    Observable<Data> squareTopicMsgReplyDel(@Query("replyId") String replyId);

    /**
     * 主题消息投诉
     */
    @POST("https://api.square.example/topic/topicmsgcomplain.do")
    Observable<Data> squareTopicComplain(@Query("msgId") String msgId, @Query("type") String type, @Query("content") String content, @Query("replyId") String replyId);

    /**
     * 消息列表（主消息提醒）
     */
    @POST("https://api.square.example/topic/myrelated.do")
    Observable<Data<List<TopicRemind>>> topicMsgRemindListGet(@Query("direction") int direction, @Query("feedId") int feedId);

}
