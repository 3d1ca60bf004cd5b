/*
 * View contract for adding a phrase; returnResult hands back the saved id and text.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 添加常用语
 */
public interface AddPhraseContract {
    interface AddPhraseView extends IView {
        void returnResult(long id, String content);
    }
}
