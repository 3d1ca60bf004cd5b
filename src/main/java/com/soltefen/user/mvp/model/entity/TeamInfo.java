/*
 * One team page from getTeamMembers: total counts the whole team, while list holds only the
 * requested page.
 */
package com.soltefen.user.mvp.model.entity;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 推广统计: 团队总人数和一页团队成员
 */
public class TeamInfo {
    private int total;
    private List<UserInfo> list;

    public int getTotal() {
        return total;
    }

    public List<UserInfo> getList() {
        return list;
    }
}
