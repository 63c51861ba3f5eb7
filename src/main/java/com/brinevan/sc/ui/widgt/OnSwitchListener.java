/*
 * Callback interface carrying one boolean: the switch's on state.
 */
package com.brinevan.sc.ui.widgt;

/**
 * @选择开关
 */
public interface OnSwitchListener {  
    public void onSwitched(boolean isSwitchOn);  
}
