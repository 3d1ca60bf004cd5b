/*
 * Wraps the cart endpoints. Every method gets a ShopCartApi handle through api() and returns the
 * Observable unchanged. Update, select and remove each return the full ShopCartData, so a screen
 * can redraw the whole cart from any of their replies without a separate getCart call.
 */
package com.soltefen.shop.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.shop.mvp.model.api.ShopCartApi;
import com.soltefen.shop.mvp.model.entity.CartResult;
import com.soltefen.shop.mvp.model.entity.ShopCartData;

import javax.inject.Inject;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 购物车数据
 */
public class ShopCartModel extends BaseModel {

    @Inject
    public ShopCartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service is looked up on each call, so the model holds nothing between requests.
     */
    private ShopCartApi api() {
        return mRepositoryManager.obtainRetrofitService(ShopCartApi.class);
    }

    //加入购物车, skuId 为商品可选项 id (无规格为 0)
    public Observable<HttpResult<CartResult>> addToCart(long goodsId, long skuId, int amount) {
        // skuId is sent as optionid and amount as total; the reply is a CartResult carrying the
        // new cart count, not the cart itself.
        return api().addToCart(goodsId, skuId, amount);
    }

    public Observable<HttpResult<ShopCartData>> getCart() {
        return api().getCart();
    }

    //修改数量
    public Observable<HttpResult<ShopCartData>> updateCount(long cartId, int total) {
        // total is the new quantity, not a delta; the code sends it without any range check.
        return api().updateCount(cartId, total);
    }

    //选中或取消, selected 1 选中
    public Observable<HttpResult<ShopCartData>> select(long cartId, int selected) {
        return api().select(cartId, selected);
    }

    public Observable<HttpResult<ShopCartData>> remove(long cartId) {
        return api().remove(cartId);
    }
}
