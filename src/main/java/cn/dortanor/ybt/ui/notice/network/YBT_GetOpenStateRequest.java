package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获得开通状态
 */

public class YBT_GetOpenStateRequest extends HttpRequest implements ResultFactory {
 /**
  *手机通知消息id
  */
 public String notifyMsgId;
 /**
  * Passes null as the request name; the URL comes from geturlByMethod. On success this request,
  * acting as its own factory, produces a YBT_GetOpenStateResult.
  */
 public YBT_GetOpenStateRequest(int id,  String notifyMsgId ) {
  super(id,null,"utf-8");
  this.notifyMsgId=notifyMsgId;
  resultMacker = this;
 }
 
 
 /**
  * 修正处理
  */
 @Override
 public void geturlByMethod() {
  setUrl(Constansss.API_GET_XXT_OPEN_STATE);
 }
 
 /**
  * 追加
  */
 @Override
 public void addParams() {
  // notifyMsgId is the only parameter sent.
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
  return new YBT_GetOpenStateResult(id, object, httpCode, data);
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
