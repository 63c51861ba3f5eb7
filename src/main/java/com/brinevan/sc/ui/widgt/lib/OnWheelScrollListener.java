/*
 * Callback pair that is handed the WheelView when scrolling starts and again when it finishes.
 */
package com.brinevan.sc.ui.widgt.lib;

public interface OnWheelScrollListener {
	
	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
