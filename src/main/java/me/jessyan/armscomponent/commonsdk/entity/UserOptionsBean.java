/*
 * Gson target for a user-options payload: the JSON arrays under "sex" and "engagement" become two
 * typed lists reachable through plain getters and setters. A key missing from the JSON leaves its
 * list null.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserOptionsBean implements Serializable {
    /**
     * JSON field names differ from the Java names, so renaming these fields is safe but changing
     * the annotation values is not.
     */
    @SerializedName("sex")
    private List<UserSexBean> userSexBeans;
    @SerializedName("engagement")
    private List<AppointmentMethodBean> appointmentMethodBeans;

    public List<UserSexBean> getUserSexBeans() {
        return userSexBeans;
    }

    public void setUserSexBeans(List<UserSexBean> userSexBeans) {
        this.userSexBeans = userSexBeans;
    }

    public List<AppointmentMethodBean> getAppointmentMethodBeans() {
        return appointmentMethodBeans;
    }

    public void setAppointmentMethodBeans(List<AppointmentMethodBean> appointmentMethodBeans) {
        this.appointmentMethodBeans = appointmentMethodBeans;
    }
}
