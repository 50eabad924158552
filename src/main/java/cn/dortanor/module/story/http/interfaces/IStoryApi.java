/*
 * Declares the story service endpoints for Retrofit. Every method is a POST to a full absolute
 * URL, which Retrofit uses as is instead of joining it to a base URL, and every argument travels
 * as a URL query parameter named in its @Query, not in a request body. Each response is decoded
 * into the Data wrapper typed with the matching bean, or into untyped Data where no bean is named.
 * Returning io.reactivex Observable means the Retrofit instance that builds this interface needs
 * an RxJava 2 call adapter. StoryApi wraps each of these methods with one of its own.
 */
package cn.dortanor.module.story.http.interfaces;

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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IStoryApi {

    //故事首页数据请求
    @POST("https://story.example/gsw2/homepage.do")
    Observable<Data<List<StoryHomeData>>> storyHomePage(@Query("unitId") String unitId);

    //最热故事之精选列表
    @POST("https://story.example/gsw2/hotstorylist.do")
    Observable<Data<List<StoryData>>> storyHomeHot();

    //爱学习-首页-我喜欢Tab列表请求
    @POST("https://story.example/gsw2/storymylike.do")
    Observable<Data<List<StoryData>>> learnLikeHomeRequest();

    //爱学习-首页-我喜欢Tab-我喜欢的词语列表
    @POST("https://story.example/gsw2/myword.do")
    Observable<Data<List<StoryLikeWord>>> learnLikeHomeSetRequest();

    //爱学习-首页-我喜欢Tab-我喜欢的词语-保存
    @POST("https://story.example/gsw2/mywordsub.do")
    Observable<Data> learnLikeHomeSaveRequest(@Query("wordids") String wordIds);

    //爱学习-首页-最新Tab列表请求
    @POST("https://story.example/gsw2/lateststorylist.do")
    Observable<Data<List<StoryData>>> learnLatestListRequest(@Query("refId") String refId, @Query("pageSize") int pageSize);

    //爱学习_睡前故事
    @POST("https://story.example/gsw2/journal.do")
    Observable<Data<StorySleepData>> storyCallSleepRequest(@Query("id") String id);

    //爱学习-首页类型Tab列表请求
    @POST("https://story.example/gsw2/category.do")
    Observable<Data<List<StoryHomeClassify>>> storyHomeClassifyRequest();

    //系列故事列表获取
    @POST("https://story.example/gsw2/serieslist.do")
    Observable<Data<List<StoryData>>> storySeriesListRequest(@Query("refId") String refId, @Query("pageSize") int pageSize);

    //系列故事详情获取
    @POST("https://story.example/gsw2/seriesinfo.do")
    Observable<Data<SeriesStoryData>> storySeriesInfoRequest(@Query("seriesId") String seriesId);

    //专辑分享生成分享链接
    @POST("https://story.example/gsw2/storyseries.do")
    Observable<Data> learnSeriesShareRequest(@Query("seriesId") String seriesId);

    //专辑物料web展示
    @POST("https://story.example/gsw2/seriescontent.do")
    Observable<Data> learnSeriesDigestWebRequest(@Query("seriesId") String seriesId);

    //系列故事评论获取
    @POST("https://story.example/gsw2/seriesreplylist.do")
    Observable<Data<List<StoryComment>>> storySeriesReplyRequest(@Query("seriesId") String seriesId, @Query("refId") String refId, @Query("pageSize") int pageSize);

    //收藏列表
    @POST("https://story.example/gsw2/collectlist.do")
    Observable<Data<List<StoryData>>> storyCollectListRequest(@Query("type") int type, @Query("refId") String refId, @Query("pageSize") int pageSize);

    //收藏/取消
    @POST("https://story.example/gsw2/collect.do")
    Observable<Data> storyCollectRequest(@Query("operType") int operType, @Query("dataType") int dataType, @Query("dataId") String dataId);

    //搜索词获取
    @POST("https://story.example/gsw2/searchwords.do")
    Observable<Data<String>> storySearchWordRequest();

    //推荐故事获取
    @POST("https://story.example/gsw2/recommendstory.do")
    Observable<Data<List<StoryData>>> storySearchRecommendRequest();

    //搜索列表获取
    @POST("https://story.example/gsw2/searchlist.do")
    Observable<Data<StorySearch>> storySearchListRequest(@Query("keyword") String keyword, @Query("type") int type, @Query("page") int page);

    //话题列表获取
    @POST("https://story.example/gsw2/topiclist.do")
    Observable<Data<List<StoryTopic>>> topicListRequest(@Query("refId") String refId, @Query("pageSize") int pageSize);

    //话题信息获取
    @POST("https://story.example/gsw2/topicinfo.do")
    Observable<Data<StoryTopicDetail>> topicDetailRequest(@Query("topicId") String topicId);

    //话题分享生成分享链接
    @POST("https://story.example/gsw2/storytopic.do")
    Observable<Data> learnTopicShareRequest(@Query("topicId") String topicId);

    //获取故事详情信息
    @POST("https://story.example/gsw2/storyinfo.do")
    Observable<Data<StoryData>> storyDetailRequest(@Query("id") String id);

    //获取故事评论列表
    @POST("https://story.example/gsw2/storyreplylist.do")
    Observable<Data<List<StoryComment>>> storyReplyListRequest(@Query("storyId") String storyId, @Query("refId") String refId, @Query("pageSize") int pageSize);

    //评论/回复
    @POST("https://story.example/gsw/replystory.do")
    Observable<Data<String>> storyReplyRequest(@Query("storyId") String storyId, @Query("toReplyId") String toReplyId, @Query("content") String comment);

    //删除评论
    @POST("https://story.example/gsw/replystorydel.do")
    Observable<Data> storyReplyDeleteRequest(@Query("storyId") String storyId, @Query("replyId") String replyId);

    //投诉故事
    @POST("https://story.example/gsw/complainstory.do")
    Observable<Data> storyReplyComplainRequest(@Query("type") int type, @Query("storyId") String storyId, @Query("content") String content, @Query("replyId") String replyId);

    //故事下载日志
    @POST("https://story.example/gsw2/downlog.do")
    Observable<Data> learnSignStoryDownLogRequest(@Query("storyId") String storyId);

    //作品版权申请
    @POST("https://story.example/gsw/copyright.do")
    Observable<Data> storyCopyRightRequest(@Query("dataType") int dataType,
                               @Query("dataId") String dataId,
                               @Query("name") String name,
                               @Query("creator") String creator,
                               @Query("fileIds") String fileIds);


}
