/*
 * Runs a timed boost screen. When launched with a CheckBooster under the "Booster" extra, it shows
 * an effect layout with a 0–100 percent count and reveals one icon and label per chosen sound
 * channel at fixed points in the count. At 100 it raises each chosen AudioManager stream to its
 * maximum, then switches to the boosted layout. Without that extra it shows the boosted layout at
 * once. In both cases eight stacked, endlessly animated image layers are built in the container
 * behind the count. Long-running animators and delayed posts are kept in fields so onDestroy can
 * stop them, and the boosted layout's buttons hand a flag back to the caller through the activity
 * result.
 */
package com.music.volumebosster.bassbosster.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.viewanimator.ViewAnimator;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.model.CheckBooster;

import java.util.ArrayList;
import java.util.List;

public class BoosterActivity extends BaseActivity {

    @BindView(R.id.layout_anim_container)
    RelativeLayout layoutAnimContainer;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.lo_effect)
    ConstraintLayout loEffect;
    @BindView(R.id.lo_boosted)
    ScrollView loBoosted;

    /**
     * Holds the most recently created layer in initViews; each loop pass overwrites it.
     */
    private ImageView layerImage;

    /**
     * Icons of the chosen channels, in the fixed order media, notification, phone, alarm; index i
     * always matches index i of lstNameFuntion, and showIconFuntion reveals them by that index.
     */
    private List<ImageView> lstImage = new ArrayList<>();
    @BindView(R.id.iv_media)
    ImageView ivMedia;
    @BindView(R.id.iv_notify)
    ImageView ivNotify;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_alarm)
    ImageView ivAlarm;
    @BindView(R.id.tv_funtion)
    TextView tvFuntion;
    @BindView(R.id.lo_funtion)
    LinearLayout loFuntion;

    /**
     * Label strings parallel to lstImage, filled in the same order by the same checks in onCreate.
     */
    private List<String> lstNameFuntion = new ArrayList<>();
    private AudioManager audioManager;

    @BindView(R.id.btn_rate)
    Button btnRate;
    @BindView(R.id.activated_equalizer)
    TextView tvEqualizer;
    @BindView(R.id.activated_visualizer)
    TextView tvVisualizer;
    /**
     * Set only when the "Booster" extra is present; the count that reads it at 100 is started only
     * on that path.
     */
    private CheckBooster checkBooster;
    /**
     * Created in onCreate on the UI thread, so its posts (the resume after the pause and the
     * layout swap) run there; onDestroy removes any still pending.
     */
    private Handler handler;
    /**
     * Animators cancelled in onDestroy; only those added to this list are stopped there.
     */
    private List<Animator> lstAnimator = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);

        handler = new Handler();
        // When the Intent carries no extras, getExtras() returns null and the NullPointerException
        // caught below sends that case to the boosted layout, the same as a null "Booster" value.
        try {
            if (getIntent().getExtras().getSerializable("Booster") != null) {
                checkBooster = (CheckBooster) getIntent().getExtras().getSerializable("Booster");
                loEffect.setVisibility(View.VISIBLE);
                loBoosted.setVisibility(View.GONE);
                // Each checked channel shows its icon dimmed to 0.2 alpha and is appended to both
                // lists; unchecked ones are hidden. These four checks run in a fixed order, which
                // fixes the reveal order.
                if (checkBooster.isCheckMedia()) {
                    ivMedia.setVisibility(View.VISIBLE);
                    ivMedia.setAlpha(0.2f);
                    lstImage.add(ivMedia);
                    lstNameFuntion.add(getResources().getString(R.string.boost_volume_media));
                } else {
                    ivMedia.setVisibility(View.GONE);
                }

                if (checkBooster.isCheckNotify()) {
                    ivNotify.setVisibility(View.VISIBLE);
                    ivNotify.setAlpha(0.2f);
                    lstImage.add(ivNotify);
                    lstNameFuntion.add(getResources().getString(R.string.boost_volume_noti));
                } else {
                    ivNotify.setVisibility(View.GONE);

                }
                if (checkBooster.isCheckPhone()) {
                    ivPhone.setVisibility(View.VISIBLE);
                    ivPhone.setAlpha(0.2f);
                    lstNameFuntion.add(getResources().getString(R.string.boost_volume_phone));
                    lstImage.add(ivPhone);
                } else {
                    ivPhone.setVisibility(View.GONE);
                }
                if (checkBooster.isCheckAlarm()) {
                    ivAlarm.setVisibility(View.VISIBLE);
                    ivAlarm.setAlpha(0.2f);
                    lstNameFuntion.add(getResources().getString(R.string.boost_volume_alarm));
                    lstImage.add(ivAlarm);
                } else {
                    ivAlarm.setVisibility(View.GONE);
                }
                // Started only after both lists are filled, because showIconFuntion indexes into
                // them as the count runs.
                startAni();
            } else {
                loEffect.setVisibility(View.GONE);
                loBoosted.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            loEffect.setVisibility(View.GONE);
            loBoosted.setVisibility(View.VISIBLE);
        }
        // Fetched after startAni, yet booster reads it only once the count reaches 100, frames
        // after onCreate has returned.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Runs on both paths, so the layered background is built whether or not the count runs.
        initViews();
    }

    private void startAni() {
        // Counts 0 to 100 over 5000 ms with ease-in/ease-out; each frame's int value is compared
        // as a string against the trigger points.
        final ValueAnimator percentAnimator = ValueAnimator.ofInt(0, 100);
        percentAnimator.setDuration(5000);
        percentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                showIconFuntion(valueAnimator.getAnimatedValue().toString());
                // At 60 the count halts for 700 ms. The resume is posted first, then the animator
                // is paused, so the whole run takes roughly 5.7 s.
                if ("60".equals(valueAnimator.getAnimatedValue().toString())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            percentAnimator.resume();
                        }
                    }, 700);
                    percentAnimator.pause();
                }
                tvPercent.setText(valueAnimator.getAnimatedValue().toString() + "%");
                if ("100".equals(valueAnimator.getAnimatedValue().toString())) {
                    // Plays the congratulation sound once and releases the player when playback
                    // completes.
                    MediaPlayer mp = MediaPlayer.create(BoosterActivity.this, R.raw.congrats);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.release();
                        }
                    });
                    // Adds a repeating shrink of the container and tracks it so onDestroy cancels
                    // it.
                    lstAnimator.add(ViewAnimator.animate(layoutAnimContainer).scale(1f, 0.4f).repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start().getAnimator());
                    // Raises volumes with the same flags that chose the icons, so exactly the
                    // shown channels are boosted.
                    booster(checkBooster.isCheckMedia(), checkBooster.isCheckNotify(),
                            checkBooster.isCheckPhone(), checkBooster.isCheckAlarm());
                    // Leaves the final state on screen for 1000 ms before swapping to the boosted
                    // layout.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loEffect.setVisibility(View.GONE);
                            loBoosted.setVisibility(View.VISIBLE);
                        }
                    }, 1000);

                }
            }
        });
        percentAnimator.start();
        lstAnimator.add(percentAnimator);
    }

    /**
     * Reveals the nth chosen icon at count values 1, 20, 45 and 70, fading it from 0.2 to 1,
     * sliding the label row in and setting its text from the matching name. The size guard skips
     * steps beyond the number chosen. With only media and alarm checked, lstImage is [media,
     * alarm]: 1 shows media, 20 shows alarm, and 45 and 70 do nothing. The label enters from the
     * left for the first two steps and from the right for the last two.
     */
    private void showIconFuntion(String progress) {
        if ("1".equals(progress) && lstImage.size() >= 1) {
            lstImage.get(0).setVisibility(View.VISIBLE);
            loFuntion.setVisibility(View.VISIBLE);
            ViewAnimator.animate(lstImage.get(0)).duration(700L).alpha(0.2f, 1.0f).start();
            ViewAnimator.animate(loFuntion).duration(400L).translationX(-loFuntion.getWidth(), 0.0f).repeatCount(0).alpha(0, 1).start();
            tvFuntion.setText(lstNameFuntion.get(0));
        } else if ("20".equals(progress) && lstImage.size() >= 2) {
            lstImage.get(1).setVisibility(View.VISIBLE);
            loFuntion.setVisibility(View.VISIBLE);
            ViewAnimator.animate(lstImage.get(1)).duration(700L).alpha(0.2f, 1.0f).start();
            ViewAnimator.animate(loFuntion).duration(400L).translationX(-loFuntion.getWidth(), 0.0f).repeatCount(0).alpha(0, 1).start();
            tvFuntion.setText(lstNameFuntion.get(1));
        } else if ("45".equals(progress) && lstImage.size() >= 3) {
            lstImage.get(2).setVisibility(View.VISIBLE);
            loFuntion.setVisibility(View.VISIBLE);
            ViewAnimator.animate(lstImage.get(2)).duration(700L).alpha(0.2f, 1.0f).start();
            ViewAnimator.animate(loFuntion).duration(400L).translationX(loFuntion.getWidth() / 2, 0.0f).repeatCount(0).alpha(0, 1).start();
            tvFuntion.setText(lstNameFuntion.get(2));
        } else if ("70".equals(progress) && lstImage.size() >= 4) {
            lstImage.get(3).setVisibility(View.VISIBLE);
            loFuntion.setVisibility(View.VISIBLE);
            ViewAnimator.animate(lstImage.get(3)).duration(700L).alpha(0.2f, 1.0f).start();
            ViewAnimator.animate(loFuntion).duration(400L).translationX(loFuntion.getWidth(), 0.0f).repeatCount(0).alpha(0, 1).start();
            tvFuntion.setText(lstNameFuntion.get(3));
        }
    }

    /**
     * Stacks eight full-size image layers in layoutAnimContainer. Each layer pulses, and each also
     * gets its own endless rotation or pulse; the container itself gently scales.
     */
    private void initViews() {

        List<ImageView> lstAnim = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Looks up drawables boost_profile_0 through boost_profile_7 by name; getIdentifier
            // returns 0 when no resource has that name.
            int id = getResources().getIdentifier("boost_profile_" + i, "drawable", getPackageName());

            layerImage = new ImageView(this);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layerImage.setLayoutParams(layoutParams);

            layerImage.setImageResource(id);
            layerImage.setPadding(0, UntilVolume.dpToPx(30, getResources()), 0, UntilVolume.dpToPx(30, getResources()));
            layerImage.setAlpha(0.5f);
            lstAnim.add(layerImage);
            layoutAnimContainer.addView(layerImage);
            // Staggers each layer's alpha and scale pulse by i*300 ms, so layer 0 starts at once
            // and layer 7 at 2100 ms; the scale goes 0.5 to 1.1 and settles at 1.0.
            ViewAnimator.animate(layerImage).repeatCount(10000).alpha(0.5f, 1f)
                    .scale(0.5f, 1.1f, 1.0f)
                    .startDelay(i * 300)
                    .start();
        }
        // Each layer gets a distinct rotation angle, direction and interpolator. REVERSE layers
        // swing back and forth, while RESTART layers (3 and 4) jump back to 0 each cycle. Layer 7
        // pulses instead of rotating.
        lstAnimator.add(ViewAnimator.animate(lstAnim.get(0)).rotation(0f, 1440f)
                .repeatCount(20000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.REVERSE).start().getAnimator());
        lstAnimator.add(ViewAnimator.animate(lstAnim.get(1)).rotation(0F, 360f)
                .repeatCount(80000)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.REVERSE).start().getAnimator());
        lstAnimator.add(ViewAnimator.animate(lstAnim.get(2)).rotation(0F, -360f)
                .repeatCount(80000)
                .interpolator(new LinearInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.REVERSE).start().getAnimator());
        lstAnimator.add(ViewAnimator.animate(lstAnim.get(3)).rotation(0F, 720f)
                .repeatCount(360000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.RESTART).start().getAnimator());
        lstAnimator.add(ViewAnimator.animate(lstAnim.get(4)).rotation(0F, -720f)
                .repeatCount(360000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.RESTART).start().getAnimator());
        lstAnimator.add(ViewAnimator.animate(lstAnim.get(5)).rotation(0F, 1440f)
                .repeatCount(20000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.REVERSE).start().getAnimator());
        lstAnimator.add(ViewAnimator.animate(lstAnim.get(6)).rotation(0F, -2160f)
                .repeatCount(20000)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.REVERSE).start().getAnimator());
        lstAnimator.add(ViewAnimator.animate(lstAnim.get(7)).pulse()
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.REVERSE).start().getAnimator());

        // The whole container breathes 1.0 to 1.1 to 1.0; at 100 the count adds a second scale
        // animation on this same container.
        lstAnimator.add(ViewAnimator.animate(layoutAnimContainer).scale(1.0f, 1.1f, 1.0f).repeatCount(ValueAnimator.INFINITE).repeatMode(ValueAnimator.RESTART).start().getAnimator());
    }

    /**
     * Sets each flagged stream to the maximum that getStreamMaxVolume reports for it.
     * FLAG_PLAY_SOUND asks the system to play its volume-change sound. The mapping is media to
     * STREAM_MUSIC, notify to STREAM_NOTIFICATION, phone to STREAM_RING and alarm to STREAM_ALARM.
     */
    private void booster(boolean isCheckMedia, boolean isCheckNotify, boolean isCheckPhone, boolean isCheckAlarm) {
        if (isCheckMedia) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.
                    getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
        }
        if (isCheckNotify) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), AudioManager.FLAG_PLAY_SOUND);
        }
        if (isCheckPhone) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.
                    getStreamMaxVolume(AudioManager.STREAM_RING), AudioManager.FLAG_PLAY_SOUND);
        }
        if (isCheckAlarm) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.
                    getStreamMaxVolume(AudioManager.STREAM_ALARM), AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * Stops the endless animations, the count and its pending posts, so none runs on for the
     * finished screen.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending post from this handler, including the delayed resume
        // and the layout swap.
        handler.removeCallbacksAndMessages(null);
        for (Animator animator : lstAnimator) animator.cancel();
        super.onDestroy();
    }

    /**
     * Returns RESULT_OK with a true "go_equalizer" extra to the activity that started this one for
     * a result, then closes.
     */
    @OnClick(R.id.activated_equalizer)
    void goToEqualizer() {
        Intent i = new Intent();
        i.putExtra("go_equalizer", true);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Same as goToEqualizer, but flags "go_visualizer".
     */
    @OnClick(R.id.activated_visualizer)
    void goToVisualizer() {
        Intent i = new Intent();
        i.putExtra("go_visualizer", true);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Delegates to the inherited addShortcutIcon.
     */
    @OnClick(R.id.create_shortcut)
    void addShortcut() {
        addShortcutIcon();
    }
}
