package com.music.volumebosster.bassbosster.volumeutils;

/**
 * Holds the connectivity listener that VolumeApplication.setConnectivityListener registers.
 */
public class ConnectivityReceiver {
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
    }
}
