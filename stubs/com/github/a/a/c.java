/*
 * A small stand-in written for this project for the view-animation builder library, since no
 * registry serves it. It has only the members the app calls and runs on the framework's
 * ObjectAnimator and AnimatorSet.
 */
package com.github.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class c {

    private final View[] views;
    private final List<String> properties = new ArrayList<>();
    private final List<float[]> values = new ArrayList<>();
    private long duration = 3000L;
    private long startDelay;
    private int repeatCount;
    private int repeatMode = ObjectAnimator.RESTART;
    private Interpolator interpolator;
    private AnimatorSet set;

    private c(View[] views) {
        this.views = views;
    }

    /** Starts a builder for the given views; every animation added applies to each of them. */
    public static c a(View... views) {
        return new c(views);
    }

    /** Duration in milliseconds. */
    public c a(long duration) {
        this.duration = duration;
        return this;
    }

    /** Repeat count, as for ValueAnimator (INFINITE is -1). */
    public c a(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public c a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Start delay in milliseconds. */
    public c b(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    /** Repeat mode, as for ValueAnimator (RESTART or REVERSE). */
    public c b(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    /** Translation X. */
    public c c(float... values) {
        return add("translationX", values);
    }

    /** Alpha. */
    public c d(float... values) {
        return add("alpha", values);
    }

    /** Scale X and Y. */
    public c g(float... values) {
        add("scaleX", values);
        return add("scaleY", values);
    }

    /** Rotation. */
    public c j(float... values) {
        return add("rotation", values);
    }

    /** A pulse: scale up and back. */
    public c k() {
        return g(1.0f, 1.1f, 1.0f);
    }

    /** Builds one ObjectAnimator per view and property and starts them together. */
    public c e() {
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

    /** The animations that e() started, as one Animator (for example to cancel them). */
    public Animator f() {
        return set;
    }

    private c add(String property, float[] values) {
        properties.add(property);
        this.values.add(values);
        return this;
    }
}
