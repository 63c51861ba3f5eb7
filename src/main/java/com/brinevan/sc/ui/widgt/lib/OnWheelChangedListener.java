/*
 * Callback interface that receives a WheelView plus an old and a new int value.
 */
package com.brinevan.sc.ui.widgt.lib;

public interface OnWheelChangedListener {
	
	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
