/*
 * A read-only pair of image address and target link with no setters, so values come only from
 * deserialization.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * 轮播图: 图片地址和点击后打开的链接
 */
public class BannerBean implements Serializable {
    private String iconUrl;
    private String url;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }
}
