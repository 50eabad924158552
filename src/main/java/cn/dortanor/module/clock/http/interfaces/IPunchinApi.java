/*
 * Declares the Retrofit endpoints of the punch-in service. Every method is a POST to an absolute
 * URL, which Retrofit uses in place of the base URL, and every argument is sent as a URL query
 * parameter rather than in a request body. Responses arrive as Observables of Data, typed with the
 * payload bean where one is expected and left raw where only the status is read.
 */
package cn.dortanor.module.clock.http.interfaces;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinHome;
import cn.dortanor.module.clock.bean.PunchinRanking;
import cn.dortanor.module.clock.bean.PunchinTask;
import cn.dortanor.module.clock.bean.PunchinZan;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * createPunchinMsg carries the whole JSON message as a single query parameter, which Retrofit
 * URL-encodes, so longer content makes a longer URL. The paging methods take pageSize from the
 * caller, and the wrapper always passes 20. The like call takes a message id and returns the
 * created PunchinZan, while the unlike call takes a zan id.
 */
public interface IPunchinApi {
    /**
     * json入参、发布打卡
     */
    @POST("https://punchin.example/app/clockmsg/create.do")
    Observable<Data> createPunchinMsg(@Query("msgJson") String msgJson);

    /**
     * 打卡列表
     */
    @POST("https://punchin.example/app/clock/list.do")
    Observable<Data<List<PunchinTask>>> punchinTaskList(@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);
    /**
     * 打卡详情
     */
    @POST("https://punchin.example/app/clock/detail.do")
    Observable<Data<PunchinTask>> punchinTaskDetail(@Query("clockId") String clockId);

    /**
     * 打卡动态列表
     */
    @POST("https://punchin.example/app/clockmsg/list.do")
    Observable<Data<List<Punchin>>> punchinMsgList(@Query("stuId") String stuId,
                                                   @Query("clockId") String clockId,
                                                   @Query("refId") String refId,
                                                   @Query("dataType") int dataType,
                                                   @Query("pageSize") int pageSize);
    /**
     * 打卡动态详情
     */
    @POST("https://punchin.example/app/clockmsg/detail.do")
    Observable<Data<Punchin>> punchinMsgDetail(@Query("msgId") String msgId);

    /**
     * 打卡动态删除
     */
    @POST("https://punchin.example/app/clockmsg/del.do")
    Observable<Data> punchinMsgDel(@Query("msgId") String msgId);

    /**
     * 打卡动态点赞
     */
    @POST("https://punchin.example/app/clockmsg/zanadd.do")
    Observable<Data<PunchinZan>> punchinMsgZan(@Query("msgId") String msgId);

    /**
     * 打卡动态取消点赞
     */
    @POST("https://punchin.example/app/clockmsg/zandel.do")
    Observable<Data> punchinMsgZanDel(@Query("zanId") String zanId);

    /**
     * 打卡动态投诉
     */
    @POST("https://punchin.example/app/clockmsg/complain.do")
    Observable<Data> punchinMsgComplain(@Query("msgId") String msgId,
                                        @Query("type") String type,
                                        @Query("content") String content);

    /**
     * 个人详情
     */
    @POST("https://punchin.example/app/clockuser/home.do")
    Observable<Data<PunchinHome>> punchinUserHome(@Query("clockId") String clockId, @Query("stuId") String stuId);

    /**
     * 排行榜
     */
    @POST("https://punchin.example/app/clockuser/rank.do")
    Observable<Data<List<PunchinRanking>>> punchinUserRanking(@Query("clockId") String clockId);
}
