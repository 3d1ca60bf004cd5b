/*
 * Holds one album image, its id and its URL, read from the response by field name.
 */
package com.soltefen.user.mvp.model.entity;

/**
 * 相册图片
 */
public class AlbumEntity {
    private long id;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
