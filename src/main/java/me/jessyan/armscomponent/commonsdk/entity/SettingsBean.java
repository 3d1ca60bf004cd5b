/*
 * A read-only amount and token string; with no setters, both values come only from
 * deserialization.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * 聊天前的准备: 需支付的金额和聊天凭证
 */
public class SettingsBean implements Serializable {
    private float money;
    private String data;

    public float getMoney() {
        return money;
    }

    public String getData() {
        return data;
    }
}
