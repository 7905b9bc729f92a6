/*
 * Carries four boolean choices, for media, phone, notify and alarm, each read by an is-method and
 * changed by a set-method. Implementing Serializable lets an instance be passed as an Intent extra
 * or stored in a Bundle.
 */
package com.music.volumebosster.bassbosster.models;

import java.io.Serializable;

public class CheckBooster implements Serializable {
    /**
     * No method links one flag to another; the constructor requires all four, and after that each
     * changes only through its own setter.
     */
    private boolean isCheckMedia,isCheckPhone,isCheckNotify,isCheckAlarm;

    public CheckBooster(boolean isCheckMedia, boolean isCheckPhone, boolean isCheckNotify, boolean isCheckAlarm) {
        this.isCheckMedia = isCheckMedia;
        this.isCheckPhone = isCheckPhone;
        this.isCheckNotify = isCheckNotify;
        this.isCheckAlarm = isCheckAlarm;
    }

    public boolean isCheckMedia() {
        return isCheckMedia;
    }

    public void setCheckMedia(boolean checkMedia) {
        isCheckMedia = checkMedia;
    }

    public boolean isCheckPhone() {
        return isCheckPhone;
    }

    public void setCheckPhone(boolean checkPhone) {
        isCheckPhone = checkPhone;
    }

    public boolean isCheckNotify() {
        return isCheckNotify;
    }

    public void setCheckNotify(boolean checkNotify) {
        isCheckNotify = checkNotify;
    }

    public boolean isCheckAlarm() {
        return isCheckAlarm;
    }

    public void setCheckAlarm(boolean checkAlarm) {
        isCheckAlarm = checkAlarm;
    }
}
