/*
 * Stand-in for the Baidu map SDK (a map renderer, not rebuilt): a requested map move; nothing is drawn,
 * so it keeps nothing.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    MapStatusUpdate() {
    }
}
