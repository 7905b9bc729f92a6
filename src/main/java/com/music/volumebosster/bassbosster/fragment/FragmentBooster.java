/*
 * Volume-booster screen that checks whether the music, notification, ring and alarm streams the
 * user has ticked are at their maximum, and sets the button text to match. Four rows each toggle a
 * tick icon and its flag, then re-check; a volume-change broadcast receiver also re-checks while
 * the view exists. The boost button starts BoosterActivity with request 1000 and passes the ticked
 * flags only when some ticked stream is below its maximum. The result's extras can switch
 * MainActivity's pager to page 1 or page 3. A guide dialog appears until its "guide" preference is
 * set.
 */
package com.music.volumebosster.bassbosster.fragment;

import android.animation.ValueAnimator;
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
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.activity.BoosterActivity;
import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.dialog.DialogGuide;
import com.music.volumebosster.bassbosster.model.CheckBooster;

public class FragmentBooster extends Fragment {

    public static FragmentBooster newInstance() {
        Bundle args = new Bundle();
        FragmentBooster fragment = new FragmentBooster();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These view fields are filled by FragmentBooster_ViewBinding and set back to null when it
     * unbinds.
     */
    ImageView ivCheckAlarm;
    ImageView ivCheckMedia;
    ImageView ivCheckNotify;
    ImageView ivCheckPhone;
    RelativeLayout ivPlay;
    ImageView ivRound;
    Button btnBooster;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private AudioManager audioManager;
    /**
     * Each stream counts in checkBooster until its row is tapped off.
     */
    private boolean isCheckMedia = true, isCheckPhone = true, isCheckNotify = true, isCheckAlarm = true;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;

    public FragmentBooster() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

// Inflate the layout for this fragment
        View myView = inflater.inflate(
                R.layout.frm_booster, container, false);

        // Binding must come before initViews, because checkBooster writes to btnBooster.
        ButterKnife.bind(this, myView);
        Log.e("Frm", "Booster");
        sharedPreferences = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        initViews();
        initControl();
        return myView;
    }

    private void initControl() {
        // Re-checks on every system volume change, so the button text follows volume changed
        // outside this screen. The registration is undone in onDestroyView.
        intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("Change", "Volume");
                checkBooster();
            }
        };
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // This undoes the registerReceiver in initControl, so registration lasts exactly as long
        // as the view.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void initViews() {
        checkBooster();
        // ivPlay pulses between half and full opacity and scale back and forth, while ivRound
        // spins 0 to 720 degrees linearly and restarts.
        ViewAnimator.animate(ivPlay).repeatCount(10000).alpha(0.5F, 1).scale(0.9F, 1, 0.9F).repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.REVERSE).start();
        ViewAnimator.animate(ivRound).rotation(0, 720).repeatCount(20000).interpolator(new LinearInterpolator()).repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start();
        // Stays shown on later visits until DialogGuide's dismiss stores "guide" = true.
        if (!sharedPreferences.getBoolean("guide", false))
            new DialogGuide(getContext(), android.R.style.Theme_Translucent_NoTitleBar).show();
    }

    //kiểm tra đã boost hết k
    private boolean checkBooster() {
        // Returns true when at least one ticked stream is below its maximum. For example, music at
        // 10 of 15 with isCheckMedia true gives true and "boost now". If every stream is unticked,
        // all four terms are false and the result is "boosted".
        if ((isCheckMedia && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) ||
                (isCheckNotify && audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) < audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)) ||
                (isCheckPhone && audioManager.getStreamVolume(AudioManager.STREAM_RING) < audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)) ||
                (isCheckAlarm && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) < audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM))) {
            btnBooster.setText(getResources().getString(R.string.boost_now));
            return true;
        } else {
            btnBooster.setText(getResources().getString(R.string.boosted_volume));
            ivPlay.clearAnimation();
            return false;
        }
    }

    /**
     * isShown also reflects the icon's ancestors, and it is the icon's state, not isCheckMedia,
     * that decides which way this toggles.
     */
    void checkMedia() {
        if (ivCheckMedia.isShown()) {
            ivCheckMedia.setVisibility(View.GONE);
            isCheckMedia = false;
        } else {
            ivCheckMedia.setVisibility(View.VISIBLE);
            isCheckMedia = true;

        }
        // Re-checking after the flag changes keeps the button text in line with the new set of
        // streams.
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

    /**
     * When nothing is left to boost, BoosterActivity starts with no extra. Otherwise a
     * CheckBooster gets the flags in the order media, phone, notify, alarm, and that constructor
     * order must be kept.
     */
    void boosterVolume() {

        Intent intent = new Intent(getActivity(), BoosterActivity.class);
        if (!checkBooster()) {
            startActivityForResult(intent, 1000);
        } else {
            intent.putExtra("Booster", new CheckBooster(isCheckMedia, isCheckPhone, isCheckNotify, isCheckAlarm));
            startActivityForResult(intent, 1000);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a successful result for request 1000 from boosterVolume is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // A null intent or missing extras throws NullPointerException and is swallowed. Each
            // key has its own try, so a failure on the first still lets the second be read. If
            // both are true, page 3 wins because it is set last.
            try {
                if (data.getExtras().getBoolean("go_equalizer"))
                    ((MainActivity) getActivity()).viewPager.setCurrentItem(1);
            } catch (NullPointerException e) {
            }
            try {
                if (data.getExtras().getBoolean("go_visualizer"))
                    ((MainActivity) getActivity()).viewPager.setCurrentItem(3);
            } catch (NullPointerException e) {
            }
        }
    }


}
