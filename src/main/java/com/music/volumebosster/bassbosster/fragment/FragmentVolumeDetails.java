/*
 * Shows five seek bars for the media, notification, system, ring and alarm streams and keeps them
 * in step with AudioManager in both directions. onCreateView binds the bars, sets each bar's
 * maximum to its stream's maximum and its progress to the current volume, then attaches one shared
 * listener that writes moves back to the matching stream. A receiver for the volume-change
 * broadcast re-reads all five volumes whenever any stream changes. It is registered with the
 * activity in initControl and removed in onDestroyView.
 */
package com.music.volumebosster.bassbosster.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.music.volumebosster.bassbosster.R;

public class FragmentVolumeDetails extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these package-private fields; before that they are
     * null.
     */
    @BindView(R.id.seekbar_media)
    SeekBar seekbarMedia;
    @BindView(R.id.seekbar_notify)
    SeekBar seekbarNotify;
    @BindView(R.id.seekbar_system)
    SeekBar seekbarSystem;
    @BindView(R.id.seekbar_ring)
    SeekBar seekbarRing;
    @BindView(R.id.seekbar_alarm)
    SeekBar seekbarAlarm;

    private BroadcastReceiver receiver;

    private IntentFilter intentFilter;
    private SeekBar.OnSeekBarChangeListener onSeekBarChange;
    private AudioManager audioManager;

    public static FragmentVolumeDetails newInstance() {

        Bundle args = new Bundle();

        FragmentVolumeDetails fragment = new FragmentVolumeDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frm_volume_details, container, false);
        ButterKnife.bind(this,view);
        Log.e("Frm","Volume");
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // initViews runs before initControl, so each bar has its stream's maximum before progress
        // is set. The initial setProgress calls also happen before the listener exists, so they
        // write nothing back.
        initViews();
        initControl();
        return view;
    }

    private void initControl() {

        // One listener serves all five bars and picks the stream by view id. fromUser is not
        // consulted, so progress set by setupVolume also calls setStreamVolume, with the value
        // just read.
        onSeekBarChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (seekBar.getId()) {
                    case R.id.seekbar_media: {
                        // FLAG_PLAY_SOUND asks the system to play a tone at the new volume level.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    }
                    case R.id.seekbar_notify: {
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    }
                    case R.id.seekbar_system: {
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    }
                    case R.id.seekbar_ring: {
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    }
                    case R.id.seekbar_alarm: {
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    }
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

        // Listening for this action lets changes made with hardware keys or by other apps move the
        // bars too.
        intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("Change","Volume");
                // Re-reads all five streams, not only the one that changed.
                setupVolume();
            }
        };
        // Registered on the activity each time the view is made, so onDestroyView must unregister
        // it through getActivity() on that same activity.
        getActivity().registerReceiver(receiver,intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Must mirror the register call in initControl; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void initViews() {
        // Maximum volumes differ between streams and devices, so each bar takes its range from its
        // own stream, and progress 0..max maps one-to-one to the volume index.
        seekbarMedia.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekbarSystem.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        seekbarNotify.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
        seekbarRing.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        seekbarAlarm.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        setupVolume();
    }

    private void setupVolume() {
        seekbarMedia.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekbarSystem.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
        seekbarNotify.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        seekbarRing.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        seekbarAlarm.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}
