/*
 * Declares the two Retrofit POST endpoints for the topic list, paged by a page string, and a
 * single topic's detail, each returning an Observable of Data.
 */
package cn.dortanor.module.square.http.interfaces;

import cn.dortanor.common.service.squre.bean.Topic;
import cn.dortanor.common.service.squre.bean.TopicDetail;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ITopicApi {

    /**
     * 专题列表
     */
    @POST("https://api.square.example/topic/topiclist.do")
    Observable<Data<List<Topic>>> topicList(@Query("page") String page);

    /**
     * 专题详情
     */
    @POST("https://api.square.example/topic/topicinfo.do")
    Observable<Data<TopicDetail>> topicDetail(@Query("topicId") String topicId, @Query("flash") String flash);

}
