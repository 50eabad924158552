/*
 * Builds results for YBT_UpdateChildInfoRequest: a parsed YBT_UpdateChildInfoResult on success, or
 * an HttpFailResult with the response headers and thrown error on failure. It holds no fields, so
 * the output depends only on the arguments.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_UpdateChildInfoResultFactory implements ResultFactory {

		@Override
		public HttpResultBase createSuccessResult(int callid, Object tag,
				int stateCode, Headers headers, String result) {
			
			// Headers are dropped on success and kept only on the failure path.
			return new YBT_UpdateChildInfoResult(callid, tag, stateCode, result);
		}

		@Override
		public HttpResultBase createFailResult(int callid, Object tag,
				int stateCode, Headers headers, Throwable error, String result) {
			HttpFailResult res = new HttpFailResult(callid, tag, stateCode,
					result);
			res.headers = headers;
			res.error = error;
			return res;
		}

}
