package com.music.volumebosster.bassbosster.models;

/**
 * A saved on/off setting, stored as Gson JSON under its own key while on; null is saved in its
 * place when off.
 */
public class SettingsFucn {
    private String name;

    public SettingsFucn(String name) {
        this.name = name;
    }
}
