/*
 * Five seek bars show and set the volume of the media, system, notification, ring and alarm
 * streams. onCreateView binds the views and fetches the AudioManager, then initViews sizes each
 * bar to its stream's maximum and loads the current levels. Only after that does initControl
 * attach the shared listener, so this first load never writes back to a stream. Later, each
 * volume-change broadcast reloads all five bars through setupVolume. Every resulting progress
 * change passes through the listener into setStreamVolume. The receiver registered in initControl
 * is removed in onDestroyView.
 */
package com.music.volumebosster.bassbosster.frmtpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.music.volumebosster.bassbosster.R;

public class FrmVolumeDetails extends Fragment {
    /**
     * The five bars are filled by FrmVolumeDetails_ViewBinding during ButterKnife.bind and are
     * null before that.
     */
    SeekBar seekbarMedia;
    SeekBar seekbarSystem;
    SeekBar seekbarNotify;
    SeekBar seekbarRing;
    SeekBar seekbarAlarm;

    private AudioManager audioManager;
    /**
     * One listener instance serves all five bars and picks the stream from the bar's view id.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChange;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;

    /**
     * The arguments bundle is empty, so the fragment reads no arguments.
     */
    public static FrmVolumeDetails newInstance(){

        Bundle args = new Bundle();

        FrmVolumeDetails fragment = new FrmVolumeDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vl_frmt_volume_details, container, false);
        // Binding must come before initViews, which dereferences every seek bar field.
        ButterKnife.bind(this, v);

        Log.e("Frm","Volume");

        // initViews and initControl both read audioManager, so it has to be set here first.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        initViews();
        initControl();

        return v;
    }

    private void initControl() {
        onSeekBarChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Progress runs from 0 to the bar's max, which initViews set to the stream's
                // maximum, so it is used directly as a volume index. For example, with a music
                // maximum of 15 and the bar at 7, STREAM_MUSIC is set to 7. fromUser is not
                // checked, so a setProgress call from setupVolume also writes the volume.
                switch (seekbar.getId()) {
                    case R.id.seekbar_media:
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    case R.id.seekbar_system:
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    case R.id.seekbar_notify:
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    case R.id.seekbar_ring:
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    case R.id.seekbar_alarm:
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        seekbarMedia.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarNotify.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarSystem.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarRing.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarAlarm.setOnSeekBarChangeListener(onSeekBarChange);

        // The filter matches the platform's volume-change broadcast action string.
        intentFilter=new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        receiver=new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("Change","Volume");
                // Re-reads every stream, so the bars also follow volume changes made outside this
                // screen.
                setupVolume();

            }};
        // Registered on the activity and paired with unregisterReceiver in onDestroyView.
        getActivity().registerReceiver(receiver, intentFilter);

    }

    @Override
    public void onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // so this relies on initControl having run in onCreateView.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void initViews() {
        // Each max is set before setupVolume loads the levels, so the progress values are read in
        // stream units and not against the default max.
        seekbarMedia.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekbarSystem.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        seekbarNotify.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
        seekbarRing.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        seekbarAlarm.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        setupVolume();
    }

    private void setupVolume() {
        // setProgress calls the listener only when the value actually changes, and then
        // setStreamVolume receives the level just read.
        seekbarMedia.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekbarSystem.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
        seekbarNotify.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        seekbarRing.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        seekbarAlarm.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
    }

}
