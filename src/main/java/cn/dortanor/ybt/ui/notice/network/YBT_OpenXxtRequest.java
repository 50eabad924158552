/*
 * Sends one notifyMsgId to API_XXT_OPEN_STATE and acts as its own result factory. A success is
 * parsed as YBT_OpenXxtResult and a failure becomes an HttpFailResult with headers and error.
 * Apart from the endpoint constant and result class, it matches YBT_GetOpenStateRequest.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_OpenXxtRequest extends  HttpRequest implements ResultFactory {
     /**notifyMsgId消息id
      *
      */
     public String notifyMsgId;

     public YBT_OpenXxtRequest(int id,  String  notifyMsgId) {
          // Passes null as the second argument, as YBT_GetOpenStateRequest does.
          super(id,null,"utf-8");
          this.notifyMsgId=notifyMsgId;
          // Stores this object as resultMacker so that it refers to the create methods below.
          resultMacker = this;
     }

     /**
      * 修正处理
      */
     @Override
     public void geturlByMethod() {
          setUrl(Constansss.API_XXT_OPEN_STATE);
     }

     /**
      * 追加
      */
     @Override
     public void addParams() {
          // The only form field, added even when null.
          params.add("notifyMsgId", notifyMsgId);
     }

     /**
      * 创建成功返回
      *
      * @param id
      * @param object
      * @param httpCode
      * @param headers
      * @param data
      * @return
      */
     @Override
     public HttpResultBase createSuccessResult(int id, Object object, int httpCode, Headers headers, String data) {
          // Parses the body at construction time.
          return new YBT_OpenXxtResult(id, object, httpCode, data);
     }

     /**
      * 创建失败返回
      *
      * @param id
      * @param object
      * @param httpCode
      * @param headers
      * @param error
      * @param data
      * @return
      */
     @Override
     public HttpResultBase createFailResult(int id, Object object, int httpCode, Headers headers, Throwable error, String data) {
          HttpFailResult result = new HttpFailResult(id, object, httpCode, data);
          result.headers = headers;
          result.error = error;
          return result;
     }


}
