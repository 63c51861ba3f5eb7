/*
 * Stand-in for achartengine (a chart renderer, not rebuilt): point shapes for line series.
 */
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
