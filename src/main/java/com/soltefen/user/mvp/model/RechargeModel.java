/*
 * Wallet data access for withdrawal info, withdrawal, recharge info, recharge orders and the
 * payment password. Every method forwards its arguments to WalletApi unchanged and returns the
 * Observable without subscribing.
 */
package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.WalletApi;
import com.soltefen.user.mvp.model.entity.BalanceWithdrawalInfoEntity;
import com.soltefen.user.mvp.model.entity.RechargeInfo;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 充值, 提现, 支付密码
 */
public class RechargeModel extends BaseModel {

    public RechargeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<HttpResult<BalanceWithdrawalInfoEntity>> getWithdrawalInfo(int type) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getWithdrawalInfo(type);
    }

    /**
     * payType 3 银行卡, 2 支付宝; sourceType 0 余额, 1 佣金
     */
    public Observable<HttpResult> withdraw(int payType, int sourceType, long cardId, float money) {
        // The payType codes differ from submitRecharge: 2 means Alipay here but WeChat there, so
        // one set of constants cannot serve both calls.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).withdraw(payType, sourceType, cardId, money);
    }

    public Observable<HttpResult<RechargeInfo>> getRechargeInfo() {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getRechargeInfo();
    }

    /**
     * payType 1 支付宝, 2 微信; 返回支付参数
     */
    public Observable<HttpResult<String>> submitRecharge(int payType, float money) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).submitRecharge(payType, money);
    }

    /**
     * Takes an ID card number and the new password; UserModel.updatePaymentPassword sets the same
     * password by phone number and verification code instead.
     */
    public Observable<HttpResult> setPaymentPassword(String idCard, String password) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).setPaymentPassword(idCard, password);
    }
}
