/*
 * Pairs the originating request with a result code, a message and a typed payload; with no setters
 * or constructor parameters, the fields stay null unless filled reflectively.
 */
package cn.evrovik.mina.model;

/**
 * socket返回，带回对应的请求
 */
public class Response<T> {

	/** 成功 */
	public static final Integer SUCCESS = 1;

	/** 服务器已存在该文件 */
	public static final Integer FILE_FINISHED = 2;

	private Request request;

	private Integer code;

	private String msg;

	private T data;

	public Request getRequest() {
		return request;
	}

	public Integer getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
