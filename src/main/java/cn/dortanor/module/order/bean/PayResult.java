/*
 * Pairs a payment status code with its result text. Both strings are fixed at construction and
 * only read afterwards, so status checks compare text such as "9000".
 */
package cn.dortanor.module.order.bean;

/**
 * 支付宝支付结果，resultStatus为9000表示支付成功，8000表示结果确认中
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String resultStatus, String result) {
        this.resultStatus = resultStatus;
        this.result = result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
