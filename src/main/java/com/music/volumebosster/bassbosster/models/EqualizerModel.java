package com.music.volumebosster.bassbosster.models;

/**
 * One equalizer preset in the preset list: an icon and the preset name.
 */
public class EqualizerModel {
    private int icon;
    private String name;

    public EqualizerModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
