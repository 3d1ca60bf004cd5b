/*
 * An immutable event carrying a callback's type and error code; it stores both values as given and
 * interprets neither.
 */
package me.jessyan.armscomponent.commonsdk.entity;

/**
 * 微信回调事件: type 3 为支付结果, errCode 0 成功, -2 取消, -4 拒绝
 */
public class WechatAuthEvent {
    private final int type;
    private final int errCode;

    public WechatAuthEvent(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
