/*
 * A small stand-in written for this project for the equalizer-bars view library, since no registry
 * serves it. It draws a few vertical bars that rise and fall at random after animateBars() and
 * stand still after stopBars().
 */
package eu.gsottbauer.equalizerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class EqualizerView extends View {

    private static final int BAR_COUNT = 3;
    private static final long STEP_DURATION = 300L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] from = new float[BAR_COUNT];
    private final float[] to = new float[BAR_COUNT];
    private final float[] heights = new float[BAR_COUNT];
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private boolean animating;

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, Color.GRAY));
        a.recycle();
        for (int i = 0; i < BAR_COUNT; i++) {
            heights[i] = 0.3f + 0.2f * i;
        }
        animator.setDuration(STEP_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                nextTargets();
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                for (int i = 0; i < BAR_COUNT; i++) {
                    heights[i] = from[i] + (to[i] - from[i]) * fraction;
                }
                invalidate();
            }
        });
    }

    /** Starts the bars moving. */
    public void animateBars() {
        animating = true;
        if (!animator.isStarted()) {
            nextTargets();
            animator.start();
        }
    }

    /** Stops the bars where they are. */
    public void stopBars() {
        animating = false;
        animator.cancel();
    }

    private void nextTargets() {
        for (int i = 0; i < BAR_COUNT; i++) {
            from[i] = heights[i];
            to[i] = 0.1f + 0.9f * random.nextFloat();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating && !animator.isStarted()) {
            nextTargets();
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float bottom = getHeight() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / BAR_COUNT;
        float gap = slot / 4;
        for (int i = 0; i < BAR_COUNT; i++) {
            float x = left + i * slot;
            canvas.drawRect(x + gap / 2, bottom - heights[i] * height, x + slot - gap / 2, bottom, paint);
        }
    }
}
