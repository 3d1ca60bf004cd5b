/*
 * One sex option together with the appearance choices that belong to it. The JSON key "appearance"
 * fills appearanceBeans.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 性别选项 (1 男, 2 女) 及其外貌选项
 */
public class UserSexBean implements Serializable {
    private long id;
    private String name;
    @SerializedName("appearance")
    private List<AppearanceBean> appearanceBeans;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AppearanceBean> getAppearanceBeans() {
        return appearanceBeans;
    }
}
