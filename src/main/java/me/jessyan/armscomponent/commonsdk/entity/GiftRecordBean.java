package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * 礼物记录: 谁送了哪个礼物, 几个, 什么时候
 */
public class GiftRecordBean implements Serializable {
    private long id;
    private String name;
    private String icon;
    private int num;
    private String nickname;
    private String avatarUrl;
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

    public int getNum() {
        return num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
