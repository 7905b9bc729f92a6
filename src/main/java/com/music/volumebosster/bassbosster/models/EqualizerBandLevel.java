package com.music.volumebosster.bassbosster.models;

/**
 * The levels of the five equalizer bands, in millibels. A new instance is flat (all 0). Saved as
 * Gson JSON under "equalizer" and sent to the service as the "equalizer_setup" extra.
 */
public class EqualizerBandLevel {
    private short band1;
    private short band2;
    private short band3;
    private short band4;
    private short band5;

    public EqualizerBandLevel() {
    }

    public short getBand1() {
        return band1;
    }

    public void setBand1(short band1) {
        this.band1 = band1;
    }

    public short getBand2() {
        return band2;
    }

    public void setBand2(short band2) {
        this.band2 = band2;
    }

    public short getBand3() {
        return band3;
    }

    public void setBand3(short band3) {
        this.band3 = band3;
    }

    public short getBand4() {
        return band4;
    }

    public void setBand4(short band4) {
        this.band4 = band4;
    }

    public short getBand5() {
        return band5;
    }

    public void setBand5(short band5) {
        this.band5 = band5;
    }
}
