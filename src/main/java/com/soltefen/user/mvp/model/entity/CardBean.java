/*
 * A bank card or Alipay account, used in card lists, in withdrawal info and when a card is saved.
 * It is Serializable so it can travel in an Intent or Bundle. It implements the picker library's
 * IPickerViewData so a picker can list it.
 */
package com.soltefen.user.mvp.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * 银行卡 / 支付宝账号 (type 1 银行卡, 2 支付宝)
 */
public class CardBean implements Serializable, IPickerViewData {
    private long id;
    private int type;
    private String realName;
    private String cardNumber;
    private int isDefault;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public String getPickerViewText() {
        // Joins the name and the number with a space, e.g. realName "A" and cardNumber "1234" give
        // "A 1234". A null field prints as "null".
        return realName + " " + cardNumber;
    }
}
