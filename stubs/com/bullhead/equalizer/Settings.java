/*
 * A small stand-in written for this project for the equalizer library's settings holder, since no
 * registry serves it. Only the scale ratio the equalizer screens read is here.
 */
package com.bullhead.equalizer;

public class Settings {

    /** Scale ratio for drawn line widths; the equalizer screens multiply stroke widths by it. */
    public static double ratio = 1.0;
}
