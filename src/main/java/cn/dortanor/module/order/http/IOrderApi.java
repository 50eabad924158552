package cn.dortanor.module.order.http;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.order.bean.EvaluateInfo;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.OrderHomeData;
import cn.dortanor.module.order.bean.OrderRefundFrom;
import cn.dortanor.module.order.bean.PayValidate;
import cn.dortanor.module.order.bean.QzEcodeData;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.module.order.bean.RefundProgress;
import cn.dortanor.module.order.bean.RefundReasonData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：订单相关接口
 */

public interface IOrderApi {

    /**
     * 订单首页
     */
    @POST("https://order.example/app/order/order/home.do")
    Observable<Data<OrderHomeData>> orderHomeData();

    /**
     * 我的电子码列表
     */
    @POST("https://ecode.example/api/ecodelist_get.do")
    Observable<QzEcodeData> getMyEcodeList(
            @Query("direction") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 支付前验证
     */
    @POST("https://order.example/app/order/pay/validate.do")
    Observable<Data<PayValidate>> orderValidatePay(
            @Query("ordersn") String ordersn, @Query("payType") String payType);

    /**
     * 我的订单列表
     */
    @POST("https://order.example/app/order/order/list.do")
    Observable<Data<List<QzOrder>>> orderList(
            @Query("status") String status, @Query("page") int page, @Query("pageSize") int pageSize
    );

    /**
     * 订单详情信息
     */
    @POST("https://order.example/app/order/order/detail.do")
    Observable<Data<OrderDetail>> orderDetail(@Query("ordersn") String ordersn);

    /**
     * 订单取消
     */
    @POST("https://order.example/app/order/order/cancel.do")
    Observable<Data> orderCancel(@Query("ordersn") String ordersn);

    /**
     * 评论提交
     */
    @POST("https://order.example/app/order/evaluate/create.do")
    Observable<Data> orderEvluateCreate(
            @Query("ordersn") String ordersn, @Query("score") String score,
            @Query("content") String content, @Query("isAnonymity") String isAnonymity,
            @Query("fileIds") String fileIds);

    /**
     * 评价信息查询
     */
    @POST("https://order.example/app/order/evaluate/get.do")
    Observable<Data<EvaluateInfo>> orderEvluateInfo(@Query("ordersn") String ordersn);

    /**
     * 获得退款原因
     */
    @POST("https://ecode.example/api/refundreasonlist_get.do")
    Observable<RefundReasonData> getRefundReasonInfo();

    /**
     * 订单提交退款
     */
    @POST("https://ecode.example/api/refund_create.do")
    Observable<OrderRefundFrom> orderSubmitRefund(
            @Query("ordersn") String ordersn, @Query("orderId") String orderId,
            @Query("codeIds") String codeIds, @Query("reasonId") String reasonId, @Query("reason") String reason
    );

    /**
     * 订单查询退款进度
     */
    @POST("https://ecode.example/api/refund_detail_get.do")
    Observable<RefundProgress> orderRedundProgress(@Query("codeId") String codeIds);
}
