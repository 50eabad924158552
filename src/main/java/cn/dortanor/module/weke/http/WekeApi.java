/*
 * Gives the rest of the module one shared entry point for its lesson, coupon, order, comment and
 * message requests. A lazily built singleton holds a single IWekeApi proxy created by the base
 * class. Every public method forwards its arguments to the matching proxy method and returns that
 * call's Observable after passing it through the inherited observableInit. Paged calls take only a
 * page number from the caller, and the page size is fixed here: 20 for each list except the free
 * course list, which uses 10. No state beyond the proxy is kept between calls.
 */
package cn.dortanor.module.weke.http;

import cn.priraren.framework.http.api.BaseApi;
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
import cn.dortanor.module.weke.http.interfaces.IWekeApi;

import io.reactivex.Observable;

import java.util.List;

@SuppressWarnings("unchecked")
public class WekeApi extends BaseApi {

    /**
     * Static, so one instance serves the whole process once getInstance has run.
     */
    private static WekeApi instance;
    /**
     * Built once in the constructor and shared by every request method below.
     */
    private IWekeApi api;

    private WekeApi() {
        api = create(IWekeApi.class);
    }

    public static WekeApi getInstance() {
        // The first call builds the instance, and later calls return the same one.
        if (instance == null)
            instance = new WekeApi();
        return instance;
    }

	public Observable<Data<WekeMain>> wekeHomeRequest() {
		return observableInit(api.wekeHomeRequest());
	}

	public Observable<Data<WekeCouponData>> wekeCouponList(int pageNum) {
		// The page size is fixed here, so pageNum 3 sends pageNum=3 and pageSize=20 as query
		// values.
		return observableInit(api.wekeCouponList(pageNum, 20));
	}

	public Observable<Data> weikeCouponSave(String couponId, String code) {
		return observableInit(api.wekeCouponSave(couponId, code));
	}

	public Observable<Data<List<Coupon>>> wekeCouponUseList(String skuItemId) {
		return observableInit(api.wekeCouponUseList(skuItemId));
	}

	public Observable<Data<Special>> wekeSpecialDetail(String specialId) {
		return observableInit(api.wekeSpecialDetail(specialId));
	}

	public Observable<Data<List<Special>>> weikeSpecialList(String type, int pageNum) {
		// The caller's type string is forwarded unchanged, and only the page size is added.
		return observableInit(api.wekeSpecialList(type, pageNum, 20));
	}

	public Observable<Data<List<WeikeConsultListBean>>> wekeConsultList(String specialId, int pageNum) {
		return observableInit(api.wekeConsultList(specialId, pageNum, 20));
	}

	public Observable<Data> wekeConsultCreate(String specialId, String content) {
		return observableInit(api.wekeConsultCreate(specialId, content));
	}

	public Observable<Data> wekeCollectSave(String courseId, int operType) {
		return observableInit(api.wekeCollectSave(courseId, operType));
	}

	public Observable<Data<List<WeKeSpecial>>> wekeCollectList(int dataType, int pageNum) {
		return observableInit(api.wekeCollectList(dataType, pageNum, 20));
	}

	public Observable<Data<List<WeKeSpecial>>> wekeOrderList(int pageNum) {
		return observableInit(api.wekeOrderList(pageNum, 20));
	}

	/**
	 * sumPrice stays a String and is forwarded as given, with no formatting or rounding here.
	 */
	public Observable<Data<OrderCreateResult>> wekeOrderCreate(String skuItemId, String couponId, String sumPrice) {
		return observableInit(api.wekeOrderCreate(skuItemId, couponId, sumPrice));
	}

	public Observable<Data<List<WekeComment>>> wekeCommentList(String specialId, int pageNum) {
		return observableInit(api.wekeCommentList(specialId, pageNum, 20));
	}

	public Observable<Data> wekeCommentAdd(String courseId, String commentId, String content) {
		return observableInit(api.wekeCommentAdd(courseId, commentId, content));
	}

	public Observable<Data> wekeCommentDel(String commentId) {
		return observableInit(api.wekeCommentDel(commentId));
	}

	public Observable<Data> wekeCommentComplain(String courseId, int type, String content, String commentId) {
		return observableInit(api.wekeCommentComplain(courseId, type, content, commentId));
	}

	public Observable<Data<List<Course>>> wekeCourseFreeList(int pageNum) {
		// Uses a page size of 10, half that of the other paged lists.
		return observableInit(api.wekeCourseFreeList(pageNum, 10));
	}

	public Observable<Data<List<WekeMsg>>> wekeMsgNoticeList(int pageNum) {
		return observableInit(api.wekeMsgNoticeList(pageNum, 20));
	}

	public Observable<Data<List<Special>>> wekeSpecialRecommend() {
		return observableInit(api.wekeSpecialRecommend());
	}

	/**
	 * Reaches the same endpoint as wekeCommentComplain but takes its arguments in another order,
	 * and storyId goes out as courseId while replyId goes out as commentId.
	 */
	public Observable<Data> wekeReplyComplainRequest(int type, String storyId, String content, String replyId) {
		return observableInit(api.wekeReplyComplainRequest(type, storyId, content, replyId));
	}

	/**
	 * fileIds is one string, and WekeCopyRightTask.getFileIds builds it as a JSON array of
	 * uploaded file ids.
	 */
	public Observable<Data> wekeCopyRightRequest(String dataId, String name, String creator, String fileIds) {

		return observableInit(api.wekeCopyRightRequest(dataId, name, creator, fileIds));
	}
}
