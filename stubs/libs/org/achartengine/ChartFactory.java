/*
 * Stand-in for achartengine (a chart renderer, not rebuilt): returns a plain GraphicalView holding the
 * dataset it was given; the renderer and chart types only style a drawing, and nothing is drawn.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    /** types: one chart type name per series, e.g. "Bar", "Line". */
    public static GraphicalView getCombinedXYChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String[] types) {
        return new GraphicalView(context, dataset);
    }
}
