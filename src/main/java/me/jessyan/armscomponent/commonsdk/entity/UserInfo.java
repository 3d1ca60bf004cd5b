/*
 * The profile of one user, and also the object that LoginUtils saves as JSON for the signed-in
 * user. The core account fields have getters and setters. The profile-card fields and the gift
 * list have getters only, so only deserialization sets them. clone makes a shallow copy: changing
 * a scalar field on the copy leaves the original alone, but the gift list stays shared between
 * them.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息, 本地存在 UserBean 表 (见 UserBeanAdapter)
 */
public class UserInfo implements Serializable, Cloneable {
    private long id;
    /**
     * Package-private, unlike the other fields, so code in this package can read and write it
     * without the accessors.
     */
    String imId;
    String nickname;
    private String remarkName;
    /**
     * The int fields default to 0 when the JSON lacks them, which looks the same as an explicit 0.
     */
    private int level;
    private String avatarUrl;
    private String phoneNumber;
    private int age;
    private int sex;
    private String createTime;
    private String address;
    private int realNameStatus;
    private String paymentPassword;
    // 名片资料页 (MemberInfoFragment)
    private String height;
    private String weight;
    private String area;
    private String maritalStatus;
    private String constellation;
    private String appointmentMethod;
    private String appearance;
    private String signature;
    /**
     * Null when the JSON has no gift list, so callers must check before iterating.
     */
    private List<GiftRecordBean> giftList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public String getPaymentPassword() {
        return paymentPassword;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getArea() {
        return area;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getAppointmentMethod() {
        return appointmentMethod;
    }

    public String getAppearance() {
        return appearance;
    }

    public String getSignature() {
        return signature;
    }

    public List<GiftRecordBean> getGiftList() {
        return giftList;
    }

    /**
     * Object.clone copies field values only. Sharing the strings does no harm because they are
     * immutable, but giftList and its records are the same objects in both copies.
     */
    @Override
    public UserInfo clone() {
        try {
            return (UserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable; wrapping it in
            // AssertionError spares callers a checked exception.
            throw new AssertionError(e);
        }
    }
}
