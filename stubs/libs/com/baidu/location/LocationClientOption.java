/*
 * Stand-in for the Baidu location SDK (a device, not rebuilt): the location request options; no fix is
 * ever made, so it keeps nothing.
 */
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
