/*
 * Stand-in for achartengine (a chart renderer, not rebuilt): a plain empty View that holds the dataset
 * it was made with (draws nothing).
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset) {
        super(context);
        this.dataset = dataset;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }
}
