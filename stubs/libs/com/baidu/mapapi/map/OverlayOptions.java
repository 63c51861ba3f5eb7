/*
 * Stand-in for the Baidu map SDK (a map renderer, not rebuilt): the options an overlay is added from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
