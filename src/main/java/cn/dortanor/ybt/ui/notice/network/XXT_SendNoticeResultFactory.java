/*
 * Makes the result objects for the send-notice request. A success becomes an XXT_SendNoticeResult,
 * which parses the body and drops the headers. A failure becomes an HttpFailResult that holds the
 * status code, body, headers and thrown error.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class XXT_SendNoticeResultFactory implements ResultFactory{

 @Override
 public HttpResultBase createSuccessResult(int id, Object object, int httpCode, Headers headers, String data) {
  return new XXT_SendNoticeResult(id, object, httpCode, data);
 }

 @Override
 public HttpResultBase createFailResult(int id, Object object, int httpCode, Headers headers, Throwable error, String data) {
  HttpFailResult result = new HttpFailResult(id,object, httpCode,data);
  result.headers=headers;
  result.error= error;
  return result;
 }
}
