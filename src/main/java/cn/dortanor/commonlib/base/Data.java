/*
 * Generic response wrapper pairing an integer result code and a message with a typed payload and
 * an extra string field _rc. Every field has a plain getter and setter, with no checks or
 * defaults.
 */
package cn.dortanor.commonlib.base;

/**
 * 接口返回数据的统一外层: resultCode 为 1 表示成功, data 为业务数据.
 */
public class Data<T> extends BaseBean {

    private int resultCode;
    private String resultMsg;
    private String _rc;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String get_rc() {
        return _rc;
    }

    public void set_rc(String _rc) {
        this._rc = _rc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
