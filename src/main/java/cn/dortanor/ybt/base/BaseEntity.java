/*
 * Holds the common result code and message as public fields that also have matching getters and
 * setters, so either form of access reads the same value.
 */
package cn.dortanor.ybt.base;

/**
 * 接口返回的公共部分: resultCode 为 1 表示成功, resultMsg 为提示信息.
 */
public class BaseEntity extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int resultCode;
    public String resultMsg;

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
}
