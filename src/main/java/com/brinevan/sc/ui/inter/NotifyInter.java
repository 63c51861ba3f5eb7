/*
 * Callback contract through which a finished operation reports its result string.
 */
package com.brinevan.sc.ui.inter;

public interface NotifyInter {
	//监听处理完成
    public void notityInfo(String handleResult);
    
}
