/*
 * Wraps a single invite code string returned by the server.
 */
package com.soltefen.user.mvp.model.entity;

/**
 * 邀请码
 */
public class InviteCodeEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
