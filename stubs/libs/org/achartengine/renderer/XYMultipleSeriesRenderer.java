/*
 * Stand-in for achartengine (a chart renderer, not rebuilt): the look of a whole XY chart. It keeps its
 * series renderers; titles, axis ranges, labels and colours only style a drawing, and nothing is drawn.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();

    // series renderers
    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public void addSeriesRenderer(int index, SimpleSeriesRenderer renderer) {
        renderers.add(index, renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    // titles
    public void setChartTitle(String title) {
    }

    public void setXTitle(String title) {
    }

    public void setYTitle(String title) {
    }

    // axis ranges
    public void setXAxisMin(double min) {
    }

    public void setXAxisMax(double max) {
    }

    public void setYAxisMin(double min) {
    }

    public void setYAxisMax(double max) {
    }

    // colours
    public void setAxesColor(int color) {
    }

    public void setLabelsColor(int color) {
    }

    public void setXLabelsColor(int color) {
    }

    public void setYLabelsColor(int scale, int color) {
    }

    public void setMarginsColor(int color) {
    }

    // labels
    public void setXLabels(int count) {
    }

    public void setYLabels(int count) {
    }

    public void addTextLabel(double x, String text) {
    }

    public void setXLabelsAlign(Paint.Align align) {
    }

    public void setYLabelsAlign(Paint.Align align) {
    }

    // sizes and layout
    public void setPointSize(float size) {
    }

    public void setLegendTextSize(float size) {
    }

    public void setAxisTitleTextSize(float size) {
    }

    public void setMargins(int[] margins) {
    }

    public void setShowGrid(boolean show) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setBarSpacing(double spacing) {
    }
}
