/*
 * Read-only view of one group-buy entry: goods reference, image and title, a numeric status with
 * its own ready-made status text, a delivery type, two times kept as raw strings, the order number
 * and a float market price.
 */
package com.soltefen.shop.mvp.model.entity;

/**
 * 拼团记录: status -1 拼团中, 1 已拼中, 2 已寄售, 3 未拼中/已取消, 4 待发货 (已选提货地址)
 */
public class GroupBuyRecord {
    private long id;
    private long goodsId;
    private String imageUrl;
    private String title;
    /**
     * status and statusText are separate stored fields, so this class never derives the text from
     * the number.
     */
    private int status;
    private String statusText;
    private int deliverType;        //1 可寄售
    /**
     * Both times stay raw strings; this class does not parse them.
     */
    private String startTime;       //拼中时间
    private String gementTime;      //寄售时间
    private String orderSn;
    /**
     * Stored as a float, so a price such as 0.1 is held only approximately.
     */
    private float marketPrice;

    public long getId() {
        return id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getGementTime() {
        return gementTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public float getMarketPrice() {
        return marketPrice;
    }
}
