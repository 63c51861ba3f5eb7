/*
 * Stand-in for achartengine (a chart renderer, not rebuilt): the look of one series (colour, chart
 * values); it only styles a drawing, and nothing is drawn.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

public class SimpleSeriesRenderer {
    public void setColor(int color) {
    }

    public void setDisplayChartValues(boolean display) {
    }

    public void setChartValuesTextSize(float size) {
    }

    public void setChartValuesTextAlign(Paint.Align align) {
    }
}
