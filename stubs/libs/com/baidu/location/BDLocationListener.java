/*
 * Stand-in for the Baidu location SDK (a device, not rebuilt): the callback that receives location fixes.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
