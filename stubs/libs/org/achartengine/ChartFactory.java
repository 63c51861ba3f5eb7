/*
 * Stand-in for achartengine (a chart renderer, not rebuilt): returns a plain GraphicalView holding the
 * dataset and renderer it was given.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    /** types: one chart type name per series, e.g. "Bar", "Line". */
    public static GraphicalView getCombinedXYChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String[] types) {
        return new GraphicalView(context, dataset, renderer, types);
    }
}
