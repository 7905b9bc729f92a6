/*
 * Shows whether each selected stream (media, notification, ring, alarm) is at its maximum volume,
 * and starts BoosterActivity from the button. Tapping a row toggles that stream's flag and tick
 * image, then checkBooster recomputes the button label. A volume-change broadcast triggers the
 * same check. actionBooster passes the selection to BoosterActivity only while some selected
 * stream is below its maximum. onActivityResult may then switch the MainScreen pager to another
 * page. The four isCheck flags are the state shared by these methods.
 */
package com.music.volumebosster.bassbosster.frmtpage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.model.CheckBooster;
import com.music.volumebosster.bassbosster.models.DialogGuide;
import com.music.volumebosster.bassbosster.activity.BoosterActivity;
import com.music.volumebosster.bassbosster.screen.MainScreen;

/**
 * Shows whether the selected streams are at full volume and launches BoosterActivity.
 */
public class FrmtBooster extends Fragment {
    /**
     * These views are filled by FrmtBooster_ViewBinding during ButterKnife.bind.
     */
    ImageView ivCheckMedia;
    ImageView ivCheckNotify;
    ImageView ivCheckPhone;
    ImageView ivCheckAlarm;
    RelativeLayout ivPlay;
    ImageView ivRound;
    Button btnBooster;


    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private AudioManager audioManager;
    /**
     * Every stream starts selected, so the first checkBooster counts all four.
     */
    private boolean isCheckMedia = true, isCheckPhone = true, isCheckNotify = true, isCheckAlarm = true;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;

    public static FrmtBooster newInstance() {

        Bundle args = new Bundle();

        FrmtBooster fragment = new FrmtBooster();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vl_frmt_booster, container, false);
        ButterKnife.bind(this, v);

        Log.e("Frm", "Booster");

        // Read by initViews for the "guide" flag.
        sharedPreferences = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        initViews();
        initControl();

        return v;
    }

    private void initControl() {
        // Each volume change re-runs checkBooster, so the label follows volume keys and other
        // apps.
        intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("Change", "Volume");
                checkBooster();

            }
        };
        // Registered on the activity and unregistered in onDestroyView.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initControl. Without it, the activity keeps a receiver
        // that touches this fragment's released views.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void initViews() {
        checkBooster();
        // The play area pulses between alpha 0.5 and 1 and scale 0.9 and 1. The later
        // repeatCount(Animation.INFINITE) replaces the 10000, and REVERSE plays each cycle back
        // and forth.
        ViewAnimator.animate(ivPlay).repeatCount(10000)
                .alpha(0.5f, 1f)
                .scale(0.9f, 1.0f, 0.9f)
                .repeatCount(Animation.INFINITE)
                .repeatMode(Animation.REVERSE)
                .start();
        // The ring turns 0 to 720 degrees at a constant rate. The final repeatCount(INFINITE) with
        // RESTART makes it loop from 0 each time.
        ViewAnimator.animate(ivRound).rotation(0.0f, 720f).repeatCount(20000).interpolator(new LinearInterpolator()).repeatCount(Animation.INFINITE)
                .repeatMode(Animation.RESTART).start();

        // The guide dialog shows whenever "guide" is false or absent. Nothing in this fragment
        // writes that key.
        if (!sharedPreferences.getBoolean("guide", false)) {
            DialogGuide dialogGuide = new DialogGuide(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialogGuide.show();
        }
    }


    /**
     * Returns true if any selected stream is below its maximum, and sets the button text to match.
     * For example, media selected at 10 of 15 gives true and "boost now". With all four
     * deselected, the condition is false, so the label reads boosted and the pulse is cleared.
     */
    private boolean checkBooster() {
        if ((isCheckMedia && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
                || (isCheckNotify && audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) <
                audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)) ||
                (isCheckPhone && audioManager.getStreamVolume(AudioManager.STREAM_RING) <
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)) ||
                (isCheckAlarm && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) <
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM))) {
            btnBooster.setText(getResources().getString(R.string.boost_now));
            return true;
        } else {
            btnBooster.setText(getResources().getString(R.string.boosted_volume));
            ivPlay.clearAnimation();
            return false;
        }
    }

    /**
     * isShown is also false when any ancestor is hidden, so the toggle follows the image's
     * on-screen state and not just its own visibility.
     */
    void checkMedia() {
        if (ivCheckMedia.isShown()) {
            ivCheckMedia.setVisibility(View.GONE);
            isCheckMedia = false;
        } else {
            ivCheckMedia.setVisibility(View.VISIBLE);
            isCheckMedia = true;
        }
        checkBooster();
    }

    void checkNotify() {
        if (ivCheckNotify.isShown()) {
            ivCheckNotify.setVisibility(View.GONE);
            isCheckNotify = false;
        } else {
            ivCheckNotify.setVisibility(View.VISIBLE);
            isCheckNotify = true;
        }
        checkBooster();
    }

    void checkPhone() {
        if (ivCheckPhone.isShown()) {
            ivCheckPhone.setVisibility(View.GONE);
            isCheckPhone = false;
        } else {
            ivCheckPhone.setVisibility(View.VISIBLE);
            isCheckPhone = true;
        }
        checkBooster();
    }


    void checkAlarm() {
        if (ivCheckAlarm.isShown()) {
            ivCheckAlarm.setVisibility(View.GONE);
            isCheckAlarm = false;
        } else {
            ivCheckAlarm.setVisibility(View.VISIBLE);
            isCheckAlarm = true;
        }
        checkBooster();
    }

    private void actionBooster() {
        Intent intent = new Intent(getActivity(), BoosterActivity.class);
        // With nothing left to boost, BoosterActivity starts without a "Booster" extra. Otherwise it
        // receives the selected streams. Request code 1000 is matched in onActivityResult.
        if (!checkBooster()) {
            startActivityForResult(intent, 1000);
        } else {
            intent.putExtra("Booster", new CheckBooster(isCheckMedia, isCheckPhone, isCheckNotify, isCheckAlarm));
            startActivityForResult(intent, 1000);
        }
    }


    void boosterVolume() {
        actionBooster();
    }


    /**
     * Only RESULT_OK for request 1000 is handled. A null intent or missing extras raises
     * NullPointerException, which is caught, so no page changes. If both flags are true, the
     * second block runs last and the pager ends on item 3.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    try {
                        if (intent.getExtras().getBoolean("go_equalizer")) {
                            ((MainScreen) getActivity()).viewPager.setCurrentItem(1);
                        }
                    } catch (NullPointerException ex) {

                    }
                    try {
                        if (intent.getExtras().getBoolean("go_visualizer")) {
                            ((MainScreen) getActivity()).viewPager.setCurrentItem(3);
                        }
                    } catch (NullPointerException ex) {

                    }
            }
        }
    }
}
