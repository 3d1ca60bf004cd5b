/*
 * A mutable gift entry holding id, name, icon and price, Serializable so it can be passed between
 * pages.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * 礼物: 名称, 图标, 单价 (余额)
 */
public class GiftBean implements Serializable {
    private long id;
    private String name;
    private String icon;
    /**
     * A float, so amounts such as 0.1 are not stored exactly; sums of several prices can drift by
     * tiny fractions.
     */
    private float price;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
