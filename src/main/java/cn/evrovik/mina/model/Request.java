/*
 * Holds one request's ID, service, method and string parameters, set once in the constructor and
 * exposed only through getters.
 */
package cn.evrovik.mina.model;

import java.util.Map;

/**
 * socket请求，以JSON发送
 */
public class Request {

	private String requestID;

	private String service;

	private String method;

	private Map<String, String> params;

	public Request(String requestID, String service, String method, Map<String, String> params) {
		this.requestID = requestID;
		this.service = service;
		this.method = method;
		// The map is kept by reference, so later edits by the caller show through getParams.
		this.params = params;
	}

	public String getRequestID() {
		return requestID;
	}

	public String getService() {
		return service;
	}

	public String getMethod() {
		return method;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
