/*
 * Pin-to-top status of one user: rank, avatar, nickname, age and sex, plus the stick counters and
 * prices. All fields are read-only and filled by name. stickExcessTime is a long, and both prices
 * are floats.
 */
package com.soltefen.user.mvp.model.entity;

/**
 * 置顶信息: 当前排名, 剩余置顶时间 (秒), 置顶次数, 已消耗金币, 置顶单价
 */
public class OptionEntity {
    private int rank;
    private String avatarUrl;
    private String nickname;
    private int age;
    private int sex;
    private long stickExcessTime;
    private int stickNumber;
    private float stickTotalPrice;
    private float stickPrice;

    public int getRank() {
        return rank;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public long getStickExcessTime() {
        return stickExcessTime;
    }

    public int getStickNumber() {
        return stickNumber;
    }

    public float getStickTotalPrice() {
        return stickTotalPrice;
    }

    public float getStickPrice() {
        return stickPrice;
    }
}
