/*
 * A small stand-in written for this project for the line-chart library's line data set, since no
 * registry serves it. It holds labelled points and how the line through them is drawn.
 */
package com.db.chart.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineSet {

    private final List<String> labels = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private int color = Color.BLACK;
    private boolean smooth;
    private float thickness = 4f;

    public LineSet addPoint(String label, float value) {
        labels.add(label);
        values.add(value);
        return this;
    }

    /** Replaces the values of the existing points; the array must have one value per point. */
    public LineSet updateValues(float[] newValues) {
        if (newValues.length != values.size()) {
            throw new IllegalArgumentException("Expected " + values.size() + " values, got " + newValues.length);
        }
        for (int i = 0; i < newValues.length; i++) {
            values.set(i, newValues[i]);
        }
        return this;
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    public int size() {
        return values.size();
    }

    public String getLabel(int index) {
        return labels.get(index);
    }

    public float getValue(int index) {
        return values.get(index);
    }

    public int getColor() {
        return color;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public float getThickness() {
        return thickness;
    }
}
