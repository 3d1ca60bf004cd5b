/*
 * A read-only record of one gift sending, filled only by deserialization since it has getters and
 * no setters. UserInfo carries a list of these records. Each record repeats the gift's name, icon
 * and price alongside the count and both nicknames.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * 礼物记录: 谁送给谁哪个礼物, 几个, 什么时候
 */
public class GiftRecordBean implements Serializable {
    private long id;
    private String name;
    private String icon;
    private float price;
    private int num;
    private String senderNickname;
    private String receiverNickname;
    /**
     * Kept as the string the server sends; nothing here parses it into a date.
     */
    private String createTime;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public float getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public String getReceiverNickname() {
        return receiverNickname;
    }

    public String getCreateTime() {
        return createTime;
    }
}
