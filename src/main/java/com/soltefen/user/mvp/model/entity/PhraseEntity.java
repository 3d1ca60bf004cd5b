/*
 * A saved common phrase, with its id and text. It is Serializable so it can be passed between
 * screens in an Intent.
 */
package com.soltefen.user.mvp.model.entity;

import java.io.Serializable;

/**
 * 常用语
 */
public class PhraseEntity implements Serializable {
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
