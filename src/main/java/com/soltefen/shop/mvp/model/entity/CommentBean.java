/*
 * One goods review, used in two directions: read from GoodsComments lists for display, and filled
 * through its setters before OrderModel.submitComments serializes a list of them to JSON.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 一条商品评价
 */
public class CommentBean {
    /**
     * There is a setter but no getter; the value still reaches the server because Gson reads
     * fields directly when OrderModel serializes the list.
     */
    private long goodsId;
    private String avatarUrl;
    private String nickname;
    private int level;              //星级
    private String content;
    private String createTime;
    /**
     * Stays null unless it is set; Gson then leaves the key out of the submitted JSON.
     */
    private List<String> imageUrls;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
