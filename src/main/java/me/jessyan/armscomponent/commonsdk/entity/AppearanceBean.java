/*
 * An immutable option holding an id and a display name, built either in code or by
 * deserialization; UserSexBean holds a list of these.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * 外貌选项
 */
public class AppearanceBean implements Serializable {
    private long id;
    private String name;

    public AppearanceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
