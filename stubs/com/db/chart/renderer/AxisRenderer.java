/*
 * A small stand-in written for this project for the line-chart library's axis renderer, since no
 * registry serves it. Only the label position the app passes to ChartView is here.
 */
package com.db.chart.renderer;

public class AxisRenderer {

    /** Where an axis draws its labels: not at all, inside the chart area, or beside it. */
    public enum LabelPosition {
        NONE, INSIDE, OUTSIDE
    }
}
