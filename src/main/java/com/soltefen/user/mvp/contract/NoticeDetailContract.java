/*
 * View contract for notice detail, showing one NoticeEntity.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.NoticeEntity;

/**
 * 公告详情
 */
public interface NoticeDetailContract {
    interface View extends IView {
        void showDetail(NoticeEntity noticeEntity);
    }
}
