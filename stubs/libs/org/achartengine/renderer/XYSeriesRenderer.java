/*
 * Stand-in for achartengine (a chart renderer, not rebuilt): the look of one XY series (line width,
 * points); it only styles a drawing, and nothing is drawn.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
    public void setLineWidth(float width) {
    }

    public void setFillPoints(boolean fill) {
    }

    public void setPointStyle(PointStyle style) {
    }
}
