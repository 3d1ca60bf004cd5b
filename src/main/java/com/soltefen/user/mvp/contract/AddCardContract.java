/*
 * View callback for the bank card editor, called after a save succeeds.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 添加/编辑银行卡
 */
public interface AddCardContract {
    interface AddCardView extends IView {
        void onCardSaved();
    }
}
