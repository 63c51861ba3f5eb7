/*
 * Supplies a wheel's items as strings by index, along with the item count and the maximum length.
 */
package com.brinevan.sc.ui.widgt.lib;

public interface WheelAdapter {
	
	public int getItemsCount();
	
	public String getItem(int index);

	public int getMaximumLength();
}
