package me.jessyan.armscomponent.commonsdk.entity;

/**
 * 接口返回的用户信息
 */
public class UserInfoBean extends UserInfo {
}
