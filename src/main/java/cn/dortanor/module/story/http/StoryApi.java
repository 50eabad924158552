/*
 * Gives the story screens one entry point for every endpoint in IStoryApi. One StoryApi is built
 * on the first getInstance call and reused afterwards; its constructor asks BaseApi's create for
 * the IStoryApi implementation and keeps it in api. Each request method forwards its arguments
 * unchanged to the matching IStoryApi method and returns that Observable after passing it through
 * BaseApi's observableInit, so every request gets the same treatment from that method.
 */
package cn.dortanor.module.story.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.bean.SeriesStoryData;
import cn.dortanor.module.story.bean.StoryComment;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeClassify;
import cn.dortanor.module.story.bean.StoryHomeData;
import cn.dortanor.module.story.bean.StoryLikeWord;
import cn.dortanor.module.story.bean.StorySearch;
import cn.dortanor.module.story.bean.StorySleepData;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.module.story.bean.StoryTopicDetail;
import cn.dortanor.module.story.http.interfaces.IStoryApi;

import io.reactivex.Observable;

import java.util.List;

public class StoryApi extends BaseApi {

    /**
     * Holds the shared instance; it stays null until getInstance first runs.
     */
    static StoryApi instance;
    IStoryApi api;

    private StoryApi() {
        // api is assigned only here, and every request method below calls through it.
        api = create(IStoryApi.class);
    }

    public static StoryApi getInstance() {
        // The first call builds the instance; later calls return the stored object instead of
        // building another, so create in the constructor is not repeated.
        if (instance == null) {
            instance = new StoryApi();
        }
        return instance;
    }

    //故事首页数据请求
    public Observable<Data<List<StoryHomeData>>> storyHome(String unitId){
        // unitId is passed to IStoryApi.storyHomePage, where it becomes the unitId query
        // parameter.
        return observableInit(api.storyHomePage(unitId));
    }

    //最热故事之精选列表
    public Observable<Data<List<StoryData>>> storyHomeHot(){
        return observableInit(api.storyHomeHot());
    }

    //爱学习-首页-我喜欢Tab列表请求
    public Observable<Data<List<StoryData>>> learnLikeHomeRequest(){
        return observableInit(api.learnLikeHomeRequest());
    }

    //爱学习-首页-我喜欢Tab-我喜欢的词语列表
    public Observable<Data<List<StoryLikeWord>>> learnLikeHomeSetRequest(){
        return observableInit(api.learnLikeHomeSetRequest());
    }

    //爱学习-首页-我喜欢Tab-我喜欢的词语-保存
    public Observable<Data> learnLikeHomeSaveRequest(String wordIds){
        return observableInit(api.learnLikeHomeSaveRequest(wordIds));
    }
    //爱学习-首页-最新Tab列表请求
    public Observable<Data<List<StoryData>>> learnLatestListRequest(String refId, int pageSize){
        // refId and pageSize are sent as query parameters with those names; the series, comment,
        // collection and topic list calls take the same pair.
        return observableInit(api.learnLatestListRequest(refId, pageSize));
    }
    //爱学习_睡前故事
    public Observable<Data<StorySleepData>> storyCallSleepRequest(String id){
        return observableInit(api.storyCallSleepRequest(id));
    }
    //爱学习-首页类型Tab列表请求
    public Observable<Data<List<StoryHomeClassify>>> storyHomeClassifyRequest(){
        return observableInit(api.storyHomeClassifyRequest());
    }

    //系列故事列表获取
    public Observable<Data<List<StoryData>>> storySeriesListRequest(String refId, int pageSize){
        return observableInit(api.storySeriesListRequest(refId, pageSize));
    }
    //系列故事详情获取
    public Observable<Data<SeriesStoryData>> storySeriesInfoRequest(String seriesId){
        return observableInit(api.storySeriesInfoRequest(seriesId));
    }

    //专辑分享生成分享链接
    public Observable<Data> learnSeriesShareRequest(String seriesId){
        // The raw Data type leaves the payload untyped, so the caller reads the result from Data
        // without a bean type.
        return  observableInit(api.learnSeriesShareRequest(seriesId));
    }

    //专辑物料web展示
    public Observable<Data> learnSeriesDigestWebRequest(String seriesId){
        return  observableInit(api.learnSeriesDigestWebRequest(seriesId));
    }

    //系列故事评论获取
    public Observable<Data<List<StoryComment>>> storySeriesReplyRequest(String seriesId, String refId, int pageSize){
        return observableInit(api.storySeriesReplyRequest(seriesId, refId, pageSize));
    }
    //收藏列表
    public Observable<Data<List<StoryData>>> storyCollectListRequest(int type, String refId, int pageSize){
        // type is a plain int code passed straight through with no range check here.
        return observableInit(api.storyCollectListRequest(type, refId, pageSize));
    }

    //收藏/取消
    public Observable<Data> storyCollectRequest(int operType, int dataType, String dataId){
        // operType and dataType go to the server as given; which values mean collect or cancel is
        // not decided in this class.
        return observableInit(api.storyCollectRequest(operType, dataType, dataId));
    }

    //搜索词获取
    public Observable<Data<String>> storySearchWordRequest(){
        return observableInit(api.storySearchWordRequest());
    }

    //推荐故事获取
    public Observable<Data<List<StoryData>>> storySearchRecommendRequest(){
        return observableInit(api.storySearchRecommendRequest());
    }

    //搜索列表获取
    public Observable<Data<StorySearch>> storySearchListRequest(String keyword, int type, int page){
        // Search takes an int page instead of the refId and pageSize pair the other list calls
        // use.
        return observableInit(api.storySearchListRequest(keyword, type, page));
    }

    //话题列表获取
    public Observable<Data<List<StoryTopic>>> topicListRequest(String refId, int pageSize){
        return observableInit(api.topicListRequest(refId, pageSize));
    }

    //话题信息获取
    public Observable<Data<StoryTopicDetail>> topicDetailRequest(String topicId){
        return observableInit(api.topicDetailRequest(topicId));
    }

    //话题分享生成分享链接
    public Observable<Data> learnTopicShareRequest(String topicId){
        return  observableInit(api.learnTopicShareRequest(topicId));
    }

    //获取故事详情信息
    public Observable<Data<StoryData>> storyDetailRequest(String id){
        return observableInit(api.storyDetailRequest(id));
    }

    //获取故事评论列表
    public Observable<Data<List<StoryComment>>> storyReplyListRequest(String storyId, String refId, int pageSize){
        return observableInit(api.storyReplyListRequest(storyId, refId, pageSize));
    }

    //评论/回复
    public Observable<Data<String>> storyReplyRequest(String storyId, String toReplyId, String comment){
        // Returns Data<String> rather than the untyped Data of the delete and complaint calls, so
        // the response carries a string payload.
        return observableInit(api.storyReplyRequest(storyId, toReplyId, comment));
    }

    //删除评论
    public Observable<Data> storyReplyDeleteRequest(String storyId, String replyId){
        return observableInit(api.storyReplyDeleteRequest(storyId, replyId));

    }
    //投诉故事
    public Observable<Data> storyReplyComplainRequest(int type, String storyId, String content, String replyId){
        return observableInit(api.storyReplyComplainRequest(type, storyId, content, replyId));
    }

    //故事下载日志
    public Observable<Data> learnSignStoryDownLogRequest(String storyId){
        return observableInit(api.learnSignStoryDownLogRequest(storyId));
    }
    //作品版权申请
    public Observable<Data> storyCopyRightRequest(int dataType,
                                                  String dataId,
                                                  String name,
                                                  String creator,
                                                  String fileIds){
        // The parameters line up by type with what StoryCopyRightTask gathers: its data type and
        // id, its two names, and the JSON array string from getFileIds for fileIds.
        return observableInit(api.storyCopyRightRequest(dataType, dataId, name, creator, fileIds));
    }

}
