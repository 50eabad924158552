/*
 * Wraps each ISquareApi call in BaseApi.observableInit and returns the resulting Observable of
 * Data. The calls cover banners, message save, list, detail, delete, complaint, like and unlike,
 * replies, and reminder paging. The only state is the api proxy, shared through a single lazily
 * created instance. Each method passes its arguments through unchanged and in the same order, so
 * callers subscribe to get the server's Data envelope.
 */
package cn.dortanor.module.square.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.common.service.squre.bean.TopicRemind;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.square.http.interfaces.ISquareApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 广场路由http请求
 *
 */

public class SquareApi extends BaseApi {


    private static SquareApi instance = null;
    private ISquareApi api;
    private SquareApi(){
        // The proxy is built once here and reused by every request method.
        api = create(ISquareApi.class);
    }

    /**
     * 获取实例对象
     *
     * @return SquareApi    返回类型
     */
    public static SquareApi getInstance(){
        // Creates the instance on first use; later calls return the same object.
        if(instance == null)
            instance = new SquareApi();
        return instance;
    }


    /**
     *  获取广场话题轮播图
     *
     */
    public Observable<Data<List<Banner>>> squareTopicBannerGet(){
        return observableInit(api.squareTopicBannerGet());
    }

    /**
     *  发布广场位置消息
     *
     *
     */
    public Observable<Data> squareTopicMsgSave(String posLat, String posLng, String imIds, String type){
        return observableInit(api.squareTopicMsgSave(posLat,posLng,imIds,type));
    }

    /**
     *  查询广场话题消息内容列表
     *
     *
     */
    public Observable<Data<List<TopicMessage>>> squareTopicMsgListGet(String topicId, String source, String type, int subOrderType, int orderType, String flag, String keyword){
        // Seven list filters are forwarded positionally, so their order must match
        // ISquareApi.squareTopicMsgListGet.
        return observableInit(api.squareTopicMsgListGet(topicId,source,type,subOrderType,orderType,flag,keyword));
    }

    /**
     *  删除广场话题消息内容
     *
     *
     */
    public Observable<Data> squareTopicDelete(String posLat){
        // The single posLat argument is forwarded as is, as in the like, unlike and detail
        // methods.
        return observableInit(api.squareTopicDelete(posLat));
    }

    /**
     *  举报广场话题消息内容
     *
     *
     */
    public Observable<Data> squareTopicComplain(String posLat, String reason, String imid, String text){
        return observableInit(api.squareTopicComplain(posLat,reason,imid,text));
    }

    /**
     *  广场话题点赞
     *
     *
     */
    public Observable<Data> squareTopicZan(String posLat){
        return observableInit(api.squareTopicZan(posLat));
    }

    /**
     *  广场话题点赞取消
     *
     *
     */
    public Observable<Data> squareTopicZanCancel(String posLat){
        return observableInit(api.squareTopicZanCancel(posLat));
    }

    /**
     *  查询广场话题内容详情
     *
     *
     */
    public Observable<Data<TopicMessage>> squareTopicMsgInfo(String posLat){
        return observableInit(api.squareTopicMsgInfo(posLat));
    }

    /**
     *  回复
     *
     *
     */
    public Observable<Data<ReplyBean>> squareTopicMsgReply(String posLat, String reviewText, String parentReviewId){
        return observableInit(api.squareTopicMsgReply(posLat,reviewText,parentReviewId));
    }

    /**
     *  删除回复
     *
     *
     */
    public Observable<Data> squareTopicMsgReplyDel(String logId){
        return observableInit(api.squareTopicMsgReplyDel(logId));
    }

    /**
     *  广场话题查询提醒消息
     *
     *
     */
    public Observable<Data<List<TopicRemind>>> topicMsgRemindListGet(int skip, int limit){
        // skip and limit are passed through unchanged for paging the reminder list.
        return observableInit(api.topicMsgRemindListGet(skip,limit));
    }

}
