/*
 * A read-only key and hash pair returned after an upload, filled only by deserialization since
 * there are no setters.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * 七牛上传结果
 */
public class QiniuResultBean implements Serializable {
    private String key;
    private String hash;

    public String getKey() {
        return key;
    }

    public String getHash() {
        return hash;
    }
}
