/*
 * Static factory for the TextViews used by these widgets: a centered 16 sp label, a titled label
 * with wider padding used for tab labels, and a gray divider. Padding and margins are in raw
 * pixels.
 */
package com.brinevan.sc.ui.widgt;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotix.psd.R;

/**
 * @创建TextView的工厂类
 */
public class TextViewFoctory {
	
	public static TextView createTxt(Context context){
		TextView txt = new TextView(context);
		txt.setGravity(Gravity.CENTER);
		txt.setPadding(5, 5, 5, 5);
		txt.setTextSize(16);
		return txt;
	}
	
	public static TextView createTxt(Context context,String txtName){
		TextView txt = new TextView(context);
		txt.setGravity(Gravity.CENTER);
		txt.setPadding(15, 10, 15, 10);
		txt.setTextSize(16);
		txt.setText(txtName);
		return txt;
	}
	
	public static TextView createTxt(Context context,int width,int height){
		// The divider's width comes from the argument and its height fills the parent less 5 px
		// margins top and bottom; MenuHorizontalScrollView passes a width of 1.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.FILL_PARENT);
		TextView txt = new TextView(context);
		txt.setGravity(Gravity.CENTER);
		txt.setBackgroundColor(context.getResources().getColor(R.color.gray));
		params.topMargin = 5;
		params.bottomMargin = 5;
		txt.setLayoutParams(params);
		return txt;
	}

}
