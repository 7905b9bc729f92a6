/*
 * Holds four on/off flags, for media, phone, notify and alarm, with a getter and a setter for
 * each. Because it is Serializable, it can be put in an Intent extra or a Bundle.
 */
package com.music.volumebosster.bassbosster.model;

import java.io.Serializable;

public class CheckBooster implements Serializable {
    /**
     * The flags are independent: only the constructor sets all four together, and each setter
     * changes its own field alone.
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
