/*
 * An immutable event carrying a payment result code as a string; it stores the code unchanged and
 * leaves its meaning to the receiver.
 */
package me.jessyan.armscomponent.commonsdk.utils.pay;

/**
 * 支付结果事件, 状态码同支付宝: 9000 成功, 6001 取消, 6002 网络错误
 */
public class PayEvent {
    private final String resultStatus;

    public PayEvent(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
