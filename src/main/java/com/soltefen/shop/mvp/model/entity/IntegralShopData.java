/*
 * Carries the integral shop's activity banners and three goods lists (recommended, produce and
 * hot), each returned as the stored list object; toString logs only their sizes.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.BannerBean;

/**
 * 积分商城数据: 活动 Banner、推荐、农产品与热销商品
 */
public class IntegralShopData {
    private List<BannerBean> actBannerList;
    private List<Goods> recommandGoodsList;
    private List<Goods> produceGoodsList;
    private List<Goods> hotGoodsList;

    public List<BannerBean> getActBannerList() {
        return actBannerList;
    }

    public List<Goods> getRecommandGoodsList() {
        return recommandGoodsList;
    }

    public List<Goods> getProduceGoodsList() {
        return produceGoodsList;
    }

    public List<Goods> getHotGoodsList() {
        return hotGoodsList;
    }

    @Override
    public String toString() {
        return "IntegralShopData{banners=" + size(actBannerList) + ", recommand=" + size(recommandGoodsList)
                + ", produce=" + size(produceGoodsList) + ", hot=" + size(hotGoodsList) + "}";
    }

    /**
     * Null-safe size for toString: a null list counts as 0, so a missing produce list prints
     * produce=0 instead of throwing.
     */
    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
