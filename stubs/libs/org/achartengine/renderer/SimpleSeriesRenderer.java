/*
 * Stand-in for achartengine (a chart renderer, not rebuilt): the look of one series (colour, chart values);
 * keeps what it is given.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

public class SimpleSeriesRenderer {
    private int color;
    private boolean displayChartValues;
    private float chartValuesTextSize;
    private Paint.Align chartValuesTextAlign;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public void setChartValuesTextSize(float size) {
        this.chartValuesTextSize = size;
    }

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }

    public void setChartValuesTextAlign(Paint.Align align) {
        this.chartValuesTextAlign = align;
    }

    public Paint.Align getChartValuesTextAlign() {
        return chartValuesTextAlign;
    }
}
