/*
 * Holds one track's fields, filled one by one through setters with no checks, so a field that is
 * never set stays null or zero. Every field goes into the serialized form, including idAlbum,
 * which has a setter but no getter.
 */
package com.music.volumebosster.bassbosster.models;

import java.io.Serializable;

/**
 * One track read from the media store. Serializable, so it travels as an intent extra and as an
 * EventBus event.
 */
public class Song implements Serializable {
    /**
     * The track's id in the media store.
     */
    private long id;
    private String title;
    private String arctis;
    /**
     * Read back unchanged through getData; the class itself never interprets it.
     */
    private String data;
    private long duration;
    private String album;
    private long idAlbum;
    private String uriImage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArctis() {
        return arctis;
    }

    public void setArctis(String arctis) {
        this.arctis = arctis;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setIdAlbum(long idAlbum) {
        this.idAlbum = idAlbum;
    }

    public String getUriImage() {
        return uriImage;
    }

    public void setUriImage(String uriImage) {
        this.uriImage = uriImage;
    }
}
