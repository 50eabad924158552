/*
 * Declares the Retrofit endpoints behind WekeApi, one method per server action, each returning an
 * RxJava Observable of the shared Data envelope, either typed or raw. Every method is a POST whose
 * arguments travel as @Query values in the query string, so no request body is sent. Each
 * annotation carries a full URL, which Retrofit uses instead of any base URL set on the builder.
 * Paged endpoints take both pageNum and pageSize, and WekeApi supplies the size. Methods returning
 * raw Data give their callers only the envelope, with no typed payload. The two complaint methods
 * post to the same path with the same query names and differ only in Java parameter order and
 * names.
 */
package cn.dortanor.module.weke.http.interfaces;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.OrderCreateResult;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.bean.WeikeConsultListBean;
import cn.dortanor.module.weke.bean.WekeComment;
import cn.dortanor.module.weke.bean.WekeCouponData;
import cn.dortanor.module.weke.bean.WekeMain;
import cn.dortanor.module.weke.bean.WekeMsg;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IWekeApi {
    //首页
    @POST("https://lessons.example/app/weike/home.do")
    Observable<Data<WekeMain>> wekeHomeRequest();

    //优惠券列表
    @POST("https://lessons.example/app/order/coupon/list.do")
    Observable<Data<WekeCouponData>> wekeCouponList(
            @Query("pageNum") int page,
            @Query("pageSize") int pageSize);

    //保存优惠券
    @POST("https://lessons.example/app/order/coupon/save.do")
    Observable<Data> wekeCouponSave(
            @Query("couponId") String couponId,
            @Query("code") String code);

    //可用优惠券列表
    @POST("https://lessons.example/app/order/coupon/canUse.do")
    Observable<Data<List<Coupon>>> wekeCouponUseList(
            @Query("skuItemId") String skuItemId);

    //微课详情
    @POST("https://lessons.example/app/weike/special/detail.do")
    Observable<Data<Special>> wekeSpecialDetail(
            @Query("specialId") String specialId);

    //微课列表
    @POST("https://lessons.example/app/weike/special/list.do")
    Observable<Data<List<Special>>> wekeSpecialList(
            @Query("type") String type,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    //微课咨询列表
    @POST("https://lessons.example/app/weike/consult/list.do")
    Observable<Data<List<WeikeConsultListBean>>> wekeConsultList(
            @Query("specialId") String id,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    //微课提问
    @POST("https://lessons.example/app/weike/consult/add.do")
    Observable<Data> wekeConsultCreate(
            @Query("specialId") String id,
            @Query("content") String content);

    //收藏
    @POST("https://lessons.example/app/weike/collect/save.do")
    Observable<Data> wekeCollectSave(
            @Query("courseId") String id,
            @Query("operType") int type);

    //收藏列表
    @POST("https://lessons.example/app/weike/collect/list.do")
    Observable<Data<List<WeKeSpecial>>> wekeCollectList(
            @Query("dataType") int type,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    //我的订单
    @POST("https://lessons.example/app/weike/order/list.do")
    Observable<Data<List<WeKeSpecial>>> wekeOrderList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    //生成订单
    @POST("https://lessons.example/app/weike/order/create.do")
    Observable<Data<OrderCreateResult>> wekeOrderCreate(
            @Query("skuItemId") String skuItemId,
            @Query("couponId") String couponId,
            @Query("sumPrice") String price);

    //用户评论列表
    @POST("https://lessons.example/app/weike/comment/list.do")
    Observable<Data<List<WekeComment>>> wekeCommentList(
            @Query("specialId") String specialId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    //用户评论
    @POST("https://lessons.example/app/weike/comment/add.do")
    Observable<Data> wekeCommentAdd(
            @Query("courseId") String courseId,
            @Query("commentId") String commentId,
            @Query("content") String content);

    //删除用户评论
    @POST("https://lessons.example/app/weike/comment/del.do")
    Observable<Data> wekeCommentDel(
            @Query("commentId") String commentId);

    //用户评论投诉
    @POST("https://lessons.example/app/weike/comment/complain.do")
    Observable<Data> wekeCommentComplain(
            @Query("courseId") String courseId,
            @Query("type") int type,
            @Query("content") String content,
            @Query("commentId") String commentId);

    //免费课程列表
    @POST("https://lessons.example/app/weike/free/list.do")
    Observable<Data<List<Course>>> wekeCourseFreeList(
            @Query("pageNum") int page,
            @Query("pageSize") int pageSize);

    //消息列表
    @POST("https://lessons.example/app/weike/message/list.do")
    Observable<Data<List<WekeMsg>>> wekeMsgNoticeList(
            @Query("pageNum") int page,
            @Query("pageSize") int pageSize);

    //推荐微课列表
    @POST("https://lessons.example/app/weike/special/recommend.do")
    Observable<Data<List<Special>>> wekeSpecialRecommend();

    //微课回复举报
    @POST("https://lessons.example/app/weike/comment/complain.do")
    Observable<Data> wekeReplyComplainRequest(
            @Query("type") int type,
            @Query("courseId") String storyId,
            @Query("content") String content,
            @Query("commentId") String replyId);

    //微课版权受理
    @POST("https://lessons.example/app/weike/special/recommend.do")
    Observable<Data> wekeCopyRightRequest(
            @Query("dataId") String dataId,
            @Query("name") String name,
            @Query("creator") String creator,
            @Query("fileIds") String fileIds);
}
