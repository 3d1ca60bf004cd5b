/*
 * Carries the home page's activity banners and three goods lists (recommended, integral and hot),
 * each returned as the stored list object; toString logs only their sizes.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.BannerBean;

/**
 * 联购首页数据: 活动 Banner、推荐、积分与热销商品
 */
public class HomeData {
    private List<BannerBean> actBannerList;
    private List<Goods> recommandGoodsList;
    private List<Goods> integralGoodsList;
    private List<Goods> hotGoodsList;

    public List<BannerBean> getActBannerList() {
        return actBannerList;
    }

    public List<Goods> getRecommandGoodsList() {
        return recommandGoodsList;
    }

    public List<Goods> getIntegralGoodsList() {
        return integralGoodsList;
    }

    public List<Goods> getHotGoodsList() {
        return hotGoodsList;
    }

    @Override
    public String toString() {
        return "HomeData{banners=" + size(actBannerList) + ", recommand=" + size(recommandGoodsList)
                + ", integral=" + size(integralGoodsList) + ", hot=" + size(hotGoodsList) + "}";
    }

    /**
     * Null-safe size for toString: a null list counts as 0, so a null hot list prints hot=0
     * instead of throwing.
     */
    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
