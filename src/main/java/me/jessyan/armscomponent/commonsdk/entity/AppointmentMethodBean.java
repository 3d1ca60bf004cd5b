/*
 * A read-only id and name pair with no setters, so its fields are filled only through
 * deserialization.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * 约会方式选项
 */
public class AppointmentMethodBean implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
