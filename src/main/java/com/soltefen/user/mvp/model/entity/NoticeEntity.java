/*
 * A system notice returned both in getMessageList pages and by getNoticeDetail, which looks up one
 * notice by its id.
 */
package com.soltefen.user.mvp.model.entity;

/**
 * 系统公告
 */
public class NoticeEntity {
    private long id;
    private String title;
    private String time;
    private String detail;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDetail() {
        return detail;
    }
}
