/*
 * Keeps the signed-in user both in memory and in the share_data preferences. init must run once
 * before getInstance, which returns null until then. init restores the user that setUserInfo saved
 * as JSON. This class only reads the token, in getLoginUser, which hides the user whenever no
 * token is stored.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 登录用户: 登录模块把 token 存在 share_data/token, 用户信息经 setUserInfo 保存
 */
public class LoginUtils {
    private static final String SP_NAME = "share_data";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user_info";
    private static LoginUtils instance;
    private UserInfo userInfo;

    private LoginUtils() {
    }

    public static void init(Application application) {
        instance = new LoginUtils();
        String json = SPUtils.getInstance(SP_NAME).getString(KEY_USER);
        // An empty or missing value leaves userInfo null, so getUserId then returns 0 and getImId
        // returns null.
        if (!TextUtils.isEmpty(json)) {
            instance.userInfo = new Gson().fromJson(json, UserInfo.class);
        }
    }

    public static LoginUtils getInstance() {
        return instance;
    }

    public long getUserId() {
        return userInfo == null ? 0 : userInfo.getId();
    }

    public String getImId() {
        return userInfo == null ? null : userInfo.getImId();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            // Passing null clears both the memory copy and the saved JSON, so the next init starts
            // signed out.
            SPUtils.getInstance(SP_NAME).remove(KEY_USER);
        } else {
            SPUtils.getInstance(SP_NAME).put(KEY_USER, new Gson().toJson(userInfo));
        }
    }

    /** 已登录时返回当前用户, 未登录 (没有 token) 时返回 null */
    public UserInfo getLoginUser() {
        if (TextUtils.isEmpty(SPUtils.getInstance(SP_NAME).getString(KEY_TOKEN))) {
            return null;
        }
        return userInfo;
    }
}
