/*
 * Stand-in for achartengine (a chart renderer, not rebuilt): an ordered list of series.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<XYSeries>();

    public void addSeries(XYSeries s) {
        series.add(s);
    }

    public void addSeries(int index, XYSeries s) {
        series.add(index, s);
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
