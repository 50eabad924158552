/*
 * Same pattern as SquareApi for topics: a lazily created single instance holds an ITopicApi proxy,
 * and each method returns the call wrapped by observableInit.
 */
package cn.dortanor.module.square.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.squre.bean.Topic;
import cn.dortanor.common.service.squre.bean.TopicDetail;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.square.http.interfaces.ITopicApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 话题路由http请求
 *
 */

public class TopicApi extends BaseApi {


    private static TopicApi instance = null;
    private ITopicApi api;
    private TopicApi(){
        // The proxy is created once and shared by topicList and topicDetail.
        api = create(ITopicApi.class);
    }

    /**
     * 获取实例对象
     *
     * @return TopicApi    返回类型
     */
    public static TopicApi getInstance(){
        // Creates the instance on the first call; every later call returns the same one.
        if(instance == null)
            instance = new TopicApi();
        return instance;
    }

    /**
     *  查询话题列表
     *
     *
     */
    public Observable<Data<List<Topic>>> topicList(String dataType){
        return observableInit(api.topicList(dataType));
    }

    /**
     *  查询话题详情
     *
     *
     */
    public Observable<Data<TopicDetail>> topicDetail(String topicId, String topicIds) {
        return observableInit(api.topicDetail(topicId,topicIds));
    }

}
