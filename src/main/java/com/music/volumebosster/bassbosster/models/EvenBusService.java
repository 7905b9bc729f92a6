package com.music.volumebosster.bassbosster.models;

/**
 * EventBus message between the player service and the screens: a message string and its content.
 */
public class EvenBusService {
    private String msg;
    private String content;

    public EvenBusService(String msg, String content) {
        this.msg = msg;
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }
}
