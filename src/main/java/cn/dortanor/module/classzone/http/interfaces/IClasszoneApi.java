package cn.dortanor.module.classzone.http.interfaces;

import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgListGetResponse;
import cn.dortanor.common.service.classzone.bean.CzMeRelated;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;
import cn.dortanor.common.service.classzone.bean.HistoryUnit;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：家长圈api接口
 *
 */
public interface IClasszoneApi {


    /**
     * 家长圈列表
     */
    @POST("https://api.example/ajax/q/quanmsglistget.do")
    Observable<Data<ClasszoneMsgListGetResponse>> classzoneMsgListData(@Query("refMsgId") String refMsgId,
                                                                             @Query("qid") String qid,
                                                                             @Query("direction") int direction,
                                                                             @Query("page") int page,
                                                                             @Query("pageSize") int pageSize);

    /**
     * 删除消息
     */
    @POST("https://api.example/ajax/q/quanmsgdel.do")
    Observable<Data> classzoneMsgDelete(@Query("msgId") String msgId);


    /**
     * 家长圈消息详情查询接口
     */
    @POST("https://api.example/ajax/q/quanmsgget.do")
    Observable<Data<ClasszoneMessage>> classzoneMsgDetail(@Query("msgId") String msgId);
    /**
     * 家长圈点赞
     */
    @POST("https://api.example/ajax/q/quanmsgzanadd.do")
    Observable<Data<ClasszoneMsgApproval>> classzoneZanAdd(@Query("msgId") String msgId);

    /**
     * 家长圈取消赞
     */
    @POST("https://api.example/ajax/q/quanmsgzandel.do")
    Observable<Data> classzoneZanDel(@Query("zanId") String zanId);

    /**
     * 评论
     */
    @POST("https://api.example/ajax/q/quanmsgreplyadd.do")
    Observable<Data<ClasszoneMsgCommentary>> classzoneReplyAdd(@Query("msgId") String msgId,
                                                               @Query("parentId") String parentId,
                                                               @Query("content") String content);
    /**
     * 家长圈删除评论接口
     */
    @POST("https://api.example/ajax/q/quanmsgreplydel.do")
    Observable<Data> classzoneReplyDel(@Query("replyId") int replyId);

    /**
     * 家长圈 根据replyId获取家长圈消息评论的最新内容
     */
    @POST("https://api.example/ajax/q/quanmsgreplyget.do")
    Observable<Data<ClasszoneMsgCommentary>> classzoneGetReplyById(@Query("replyId") int replyId);

    /**
     * 家长圈我的消息列表
     *
     * @param quanId    班级Id
     * @param feedId    参考消息Id
     * @param direction 加载信息的方向，大于0是往将来，小于0是往过去
     */
    @POST("https://api.example/ajax/q/quanmsgmyrelated.do")
    Observable<Data<List<CzMeRelated>>> classzoneMeRelatedList(
            @Query("quanId") String quanId,
            @Query("feedId") String feedId,
            @Query("direction") String direction
    );

    /**
     * 发送班级圈消息
     */
    @POST("https://api.example/ajax/q/quanmsgadd.do")
    Observable<Data> createClasszoneMsg(@Query("qid") String qid,
                                        @Query("content") String content,
                                        @Query("fileIds") String fileIds,
                                        @Query("albumId") String albumId,
                                        @Query("msgFlag") String msgFlag,
                                        @Query("topicId") String topicId);

    /**
     * 家长圈历史记录列表
     */
    @POST("https://api.example/ajax/q/hisquanlist.do")
    Observable<Data<List<HistoryUnit>>> histClasszoneList();

    /**
     * 班级圈历史班级消息记录列表请求接口
     */
    @POST("https://api.example/ajax/q/hisquanmsglist.do")
    Observable<Data<List<HistoryClasszone>>> histClasszoneMsgList(@Query("hisId") String hisId,
                                                                  @Query("refMsgId") String refMsgId,
                                                                  @Query("direction") String direction,
                                                                  @Query("page") String page,
                                                                  @Query("pageSize") String pageSize);

    /**
     * 家长圈 投诉
     */
    @POST("https://api.example/ajax/q/quanmsgcomplain.do")
    Observable<Data> classzoneComplain(@Query("quanId") String quanId,
                                       @Query("quanMsgId") String quanMsgId,
                                       @Query("type") String type,
                                       @Query("content") String content);
}
