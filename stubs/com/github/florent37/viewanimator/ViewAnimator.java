/*
 * A small stand-in written for this project for the view-animation builder library ViewAnimator,
 * since no registry serves it. It has only the members the app calls and runs on the framework's
 * ObjectAnimator and AnimatorSet.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final View[] views;
    private final List<String> properties = new ArrayList<>();
    private final List<float[]> values = new ArrayList<>();
    private long duration = 3000L;
    private long startDelay;
    private int repeatCount;
    private int repeatMode = ObjectAnimator.RESTART;
    private Interpolator interpolator;
    private AnimatorSet set;

    private ViewAnimator(View[] views) {
        this.views = views;
    }

    /** Starts a builder for the given views; every animation added applies to each of them. */
    public static ViewAnimator animate(View... views) {
        return new ViewAnimator(views);
    }

    /** Duration in milliseconds. */
    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Repeat count, as for ValueAnimator (INFINITE is -1). */
    public ViewAnimator repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ViewAnimator interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Start delay in milliseconds. */
    public ViewAnimator startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    /** Repeat mode, as for ValueAnimator (RESTART or REVERSE). */
    public ViewAnimator repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    /** Translation X. */
    public ViewAnimator translationX(float... values) {
        return add("translationX", values);
    }

    /** Alpha. */
    public ViewAnimator alpha(float... values) {
        return add("alpha", values);
    }

    /** Scale X and Y. */
    public ViewAnimator scale(float... values) {
        add("scaleX", values);
        return add("scaleY", values);
    }

    /** Rotation. */
    public ViewAnimator rotation(float... values) {
        return add("rotation", values);
    }

    /** A pulse: scale up and back. */
    public ViewAnimator pulse() {
        return scale(1.0f, 1.1f, 1.0f);
    }

    /** Builds one ObjectAnimator per view and property and starts them together. */
    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            for (int i = 0; i < properties.size(); i++) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, properties.get(i), values.get(i));
                animator.setRepeatCount(repeatCount);
                animator.setRepeatMode(repeatMode);
                animators.add(animator);
            }
        }
        set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.start();
        return this;
    }

    /** The animations that start() started, as one Animator (for example to cancel them). */
    public Animator getAnimator() {
        return set;
    }

    private ViewAnimator add(String property, float[] values) {
        properties.add(property);
        this.values.add(values);
        return this;
    }
}
