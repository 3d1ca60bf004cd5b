/*
 * Invite code list view contract, extending IView directly, ending refresh and load more.
 */
package com.soltefen.user.mvp.contract.invitecodelist;

import com.jess.arms.mvp.IView;

/**
 * 邀请码列表
 */
public interface InviteCodeListContract extends IView {
    void finishRefresh();

    void finishLoadMore();
}
