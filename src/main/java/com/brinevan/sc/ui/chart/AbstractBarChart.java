/*
 * Base activity for achartengine charts with three helpers: one builds a renderer with a series
 * renderer for each color, one sets titles, axis ranges and colors, and one builds a dataset with
 * a series for each title. Renderer i draws series i, so the two must be built in the same order.
 */
package com.brinevan.sc.ui.chart;

import com.brinevan.sc.ui.BaseActivity;

import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 图表界面的基类：生成图表的数据集与渲染器
 */
public abstract class AbstractBarChart extends BaseActivity {

	/**
	 * 每个系列一个渲染器，颜色与点样式按下标对应
	 */
	protected XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		// The loop runs over colors, so styles must be at least as long, or
		// ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < colors.length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	/**
	 * 设置图表标题、坐标轴标题、坐标范围与颜色
	 */
	protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle,
			String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor,
			int labelsColor) {
		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(labelsColor);
	}

	/**
	 * 每个标题一个系列，点取自同一下标的 x、y 数组
	 */
	protected XYMultipleSeriesDataset buildDataset(String[] titles, List<double[]> xValues,
			List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// Series i takes xValues.get(i) and yValues.get(i), and the x length drives the loop, so
		// each y array must be at least as long. Example: titles {a}, x {1,2}, y {5,7} gives
		// series a with points (1,5) and (2,7).
		for (int i = 0; i < titles.length; i++) {
			XYSeries series = new XYSeries(titles[i]);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			for (int k = 0; k < xV.length; k++) {
				series.add(xV[k], yV[k]);
			}
			dataset.addSeries(series);
		}
		return dataset;
	}
}
