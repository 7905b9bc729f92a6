/*
 * A small stand-in written for this project for the line-chart library's chart view, since no
 * registry serves it. It draws each added line set between the axis border values, with optional
 * axis lines and labels, once show() has been called.
 */
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer.LabelPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub ChartView is a concrete plain View that draws the line sets itself, unlike the
 * line-chart library, where ChartView is an abstract RelativeLayout and line charts are drawn by
 * its LineChartView subclass.
 */
public class ChartView extends View {

    private final List<LineSet> data = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean xAxis = true;
    private boolean yAxis = true;
    private LabelPosition xLabels = LabelPosition.OUTSIDE;
    private LabelPosition yLabels = LabelPosition.OUTSIDE;
    private boolean bordersSet;
    private float minValue;
    private float maxValue;
    private boolean shown;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        axisPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public ChartView setXAxis(boolean show) {
        xAxis = show;
        invalidate();
        return this;
    }

    public ChartView setYAxis(boolean show) {
        yAxis = show;
        invalidate();
        return this;
    }

    public ChartView setXLabels(LabelPosition position) {
        xLabels = position;
        invalidate();
        return this;
    }

    public ChartView setYLabels(LabelPosition position) {
        yLabels = position;
        invalidate();
        return this;
    }

    /** The values drawn at the bottom and the top of the chart area. */
    public ChartView setAxisBorderValues(float min, float max) {
        if (min >= max) {
            throw new IllegalArgumentException("Minimum border value must be less than maximum");
        }
        minValue = min;
        maxValue = max;
        bordersSet = true;
        invalidate();
        return this;
    }

    public ChartView addData(LineSet set) {
        data.add(set);
        return this;
    }

    public void show() {
        shown = true;
        invalidate();
    }

    /** Redraws after the values of the added sets have changed. */
    public void notifyDataUpdate() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) {
            return;
        }
        float min = minValue;
        float max = maxValue;
        if (!bordersSet) {
            min = Float.MAX_VALUE;
            max = -Float.MAX_VALUE;
            for (LineSet set : data) {
                for (int i = 0; i < set.size(); i++) {
                    min = Math.min(min, set.getValue(i));
                    max = Math.max(max, set.getValue(i));
                }
            }
            if (min > max) {
                min = 0f;
                max = 1f;
            } else if (min == max) {
                max = min + 1f;
            }
        }

        float textHeight = axisPaint.getTextSize();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (yLabels == LabelPosition.OUTSIDE) {
            left += Math.max(axisPaint.measureText(label(min)), axisPaint.measureText(label(max))) + textHeight / 2;
        }
        if (xLabels == LabelPosition.OUTSIDE) {
            bottom -= textHeight * 1.5f;
        }
        if (right <= left || bottom <= top) {
            return;
        }

        if (xAxis) {
            canvas.drawLine(left, bottom, right, bottom, axisPaint);
        }
        if (yAxis) {
            canvas.drawLine(left, top, left, bottom, axisPaint);
        }
        if (yLabels != LabelPosition.NONE) {
            axisPaint.setTextAlign(yLabels == LabelPosition.OUTSIDE ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = yLabels == LabelPosition.OUTSIDE ? left - textHeight / 2 : left + textHeight / 2;
            canvas.drawText(label(max), x, top + textHeight, axisPaint);
            canvas.drawText(label(min), x, bottom - textHeight / 2, axisPaint);
        }
        if (xLabels != LabelPosition.NONE && !data.isEmpty()) {
            LineSet first = data.get(0);
            axisPaint.setTextAlign(Paint.Align.CENTER);
            float y = xLabels == LabelPosition.OUTSIDE ? bottom + textHeight * 1.25f : bottom - textHeight / 2;
            for (int i = 0; i < first.size(); i++) {
                canvas.drawText(first.getLabel(i), pointX(i, first.size(), left, right), y, axisPaint);
            }
        }

        for (LineSet set : data) {
            if (set.size() == 0) {
                continue;
            }
            path.reset();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < set.size(); i++) {
                float x = pointX(i, set.size(), left, right);
                float y = bottom - (set.getValue(i) - min) / (max - min) * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.isSmooth()) {
                    float midX = (prevX + x) / 2;
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getThickness());
            canvas.drawPath(path, linePaint);
        }
    }

    private static float pointX(int index, int count, float left, float right) {
        if (count == 1) {
            return (left + right) / 2;
        }
        return left + index * (right - left) / (count - 1);
    }

    private static String label(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }
}
