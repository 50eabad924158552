/*
 * Parses a refund progress reply into datas, covering the refund code, activity display fields,
 * status, amount and dates. The amount and dates arrive as strings, and refundStatus is an int
 * next to three constants for the values 0 to 2.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxOrderRefundProgressResult extends HttpResult {

   public YBT_QxRefundProgressDatas datas;

   public YBT_QxOrderRefundProgressResult(int sequence, Object tag, int statusCode, String resultString) {
      super(sequence, tag, statusCode, resultString);
      try{
         datas =  new Gson().fromJson(resultString, YBT_QxRefundProgressDatas.class);
      }catch (Exception e){
         datas = new YBT_QxRefundProgressDatas();
         datas.resultCode = -1;
         datas.resultMsg = "JSON解析失败";
      }
   }

   public class YBT_QxRefundProgressDatas implements Serializable {
      public int resultCode;
      public String resultMsg;
      public String _rc;

      public String code;// 退款券码
      public String refundId;

      public String coverImgUrl;// 封面
      public String activityName;// 活动名

      /**
       * Defaults to 0 when the key is absent or parsing fails. That equals REFUND_STATUS_0, so a
       * missing status cannot be told apart from that value by this field alone.
       */
      public int refundStatus;// 状态
      public String refundSN;// 退款编号
      public String finishDate;// 完成时间
      public String operateDate;// 操作时间
      public String refundPrice;// 退款金额
      public String createDate;// 创建时间

      public static final int REFUND_STATUS_0 = 0;
      public static final int REFUND_STATUS_1 = 1;
      public static final int REFUND_STATUS_2 = 2;
   }
}
