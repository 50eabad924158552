/*
 * Failure result that turns a status code, a throwable or the parsed base reply into a user-facing
 * error message.
 */
package cn.evrovik.framework.net;

/**
 * 请求结果
 *
 */
public class HttpFailResult extends HttpResultBase {

	public HttpFailResult(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
	}

	public Throwable error;

	private String resultCode;

	/**
	 * Checks in order: 404, then 0, then no throwable, then the throwable's message; e.g. status
	 * 500 with no error gives "未知错误", since the base parses bodies only for 200.
	 */
	public String getError() {
		String errMsg = "";

		if (statusCode == 404 ) {
			errMsg = "无法访问远端API";
		} else if (statusCode == 0) {
			errMsg = "服务端无响应";
		} else  if (error == null) {
			if(baseResultData != null && baseResultData._rc != null)
			{
				errMsg = baseResultData._rc;
			}
			else
			{
				errMsg = "未知错误";
			}
		} else {
			errMsg = error.getMessage();
			if (errMsg == null) {
				errMsg = "无数据返回";
			} else if (errMsg.length() == 0) {
				errMsg = "无数据返回";
			} else if (errMsg.contains("Unable to resolve host")) {
				errMsg = "无网络连接，请检查您的网络设置。";
			} else if (errMsg.contains("Timed out") || errMsg.contains("Time out")
                    || errMsg.contains("time out") || errMsg.contains("timed out")) {
				errMsg = "连接服务器超时";
			} else if(errMsg.contains("UnknownHostException")){
				errMsg = "无网络连接，请检查您的网络设置。";
			}
		}
		return errMsg;
	}
}
