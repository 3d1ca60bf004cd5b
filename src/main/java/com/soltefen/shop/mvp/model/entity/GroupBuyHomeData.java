/*
 * Pairs the group-buy home page's banner list with its category list, and each getter returns the
 * stored list object itself.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.BannerBean;

/**
 * 拼团首页: 轮播图与拼团分类 (分类为空表示活动未开始)
 */
public class GroupBuyHomeData {
    private List<BannerBean> bannerList;
    private List<GroupBuyClassify> groupBuyClassifyList;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public List<GroupBuyClassify> getGroupBuyClassifyList() {
        return groupBuyClassifyList;
    }

    @Override
    public String toString() {
        // Reports only list sizes and counts null as 0; e.g. 2 banners and a null category list
        // print banners=2, classify=0.
        return "GroupBuyHomeData{banners=" + (bannerList == null ? 0 : bannerList.size())
                + ", classify=" + (groupBuyClassifyList == null ? 0 : groupBuyClassifyList.size()) + "}";
    }
}
