/*
 * The dial's state is one step number. onTouchEvent turns the finger's angle around the view
 * center into a step, setProgress clamps and stores it and asks for a redraw, and onDraw places
 * the step dots and the mark with angleOf, so touch and drawing share one mapping. The listener is
 * called only from touch and only when the step changes; setProgress from code never calls it.
 */
package com.music.volumebosster.bassbosster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A knob. Turning it by touch moves it in steps from 0 to getMaxProgress() - 1 over a 270 degree
 * sweep, and each new step is reported to the listener. setProgress turns it from code.
 */
public class AnalogController extends View {
    /**
     * With a 270 degree sweep, the ends sit at -135 (lower left) and +135 (lower right), leaving a
     * 90 degree gap at the bottom.
     */
    private static final float START_ANGLE = -135f;
    private static final float SWEEP_ANGLE = 270f;

    /**
     * Ten steps, 0 to 9, spaced 270 / 9 = 30 degrees apart. angleOf and the touch mapping divide
     * by maxProgress - 1, so they need at least two steps.
     */
    private int maxProgress = 10;
    private int progress;
    private onProgressChangedListener mListener;

    private Paint knobPaint;
    private Paint indicatorPaint;
    private Paint onPaint;
    private Paint offPaint;

    public interface onProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public AnalogController(Context context) {
        super(context);
        init();
    }

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnalogController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setColor(Color.parseColor("#2b2b2b"));
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(Color.parseColor("#00c8ff"));
        onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        onPaint.setColor(Color.parseColor("#00c8ff"));
        offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        offPaint.setColor(Color.parseColor("#555555"));
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        mListener = listener;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(int progress) {
        // Clamps to the step range, for example 12 becomes 9 and -3 becomes 0.
        this.progress = Math.max(0, Math.min(maxProgress - 1, progress));
        invalidate();
    }

    /**
     * Angle of a step, in degrees clockwise from straight up.
     */
    private float angleOf(int step) {
        // Step 0 gives -135, step 9 gives 135, and step 3 gives -135 + 270 * 3 / 9 = -45.
        return START_ANGLE + SWEEP_ANGLE * step / (maxProgress - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The center uses the full view size, while the radius uses the smaller padded side, so
        // the circle fits within the padding both ways.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Before layout the size is zero, and nothing is drawn.
        if (radius <= 0) {
            return;
        }
        float dotRadius = radius / 14f;
        // The dot ring is pulled in by one dot radius, so the outer dots stay within radius.
        float ringRadius = radius - dotRadius;
        float knobRadius = radius * 0.7f;

        // One dot per step around the knob, lit up to the current step.
        for (int i = 0; i < maxProgress; i++) {
            double a = Math.toRadians(angleOf(i));
            // Sine for x and minus cosine for y, because 0 degrees is straight up, angles grow
            // clockwise, and screen y grows downward.
            float x = cx + (float) (ringRadius * Math.sin(a));
            float y = cy - (float) (ringRadius * Math.cos(a));
            // Dots 0 to progress are lit, so at step 0 exactly one dot is on.
            canvas.drawCircle(x, y, dotRadius, i <= progress ? onPaint : offPaint);
        }

        canvas.drawCircle(cx, cy, knobRadius, knobPaint);

        // The knob's mark points at the current step.
        double a = Math.toRadians(angleOf(progress));
        float markRadius = knobRadius * 0.7f;
        float x = cx + (float) (markRadius * Math.sin(a));
        float y = cy - (float) (markRadius * Math.cos(a));
        canvas.drawCircle(x, y, knobRadius / 8f, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    // Stops a parent, such as a scrolling container, from taking over while the
                    // knob is being turned.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                // 0 straight up, growing clockwise, from -180 to 180.
                float angle = (float) Math.toDegrees(Math.atan2(dx, -dy));
                // Touches in the gap at the bottom go to the nearer end of the sweep.
                angle = Math.max(START_ANGLE, Math.min(START_ANGLE + SWEEP_ANGLE, angle));
                // A touch at the right edge of the center line gives an angle of 90, so (90 + 135)
                // * 9 / 270 = 7.5, which rounds to step 8.
                int step = Math.round((angle - START_ANGLE) * (maxProgress - 1) / SWEEP_ANGLE);
                // A move that stays within the current step changes nothing and calls no listener.
                if (step != progress) {
                    setProgress(step);
                    if (mListener != null) {
                        mListener.onProgressChanged(progress);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // True even for a cancel, which keeps the current step, so the view keeps receiving the
        // gesture.
        return true;
    }
}
