/*
 * On a long press, asks for confirmation and, once confirmed, deletes the image file at the stored
 * path and removes the pressed view from its parent layout.
 */
package com.brinevan.sc.ui.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

public class ImgLongPress implements View.OnLongClickListener{
    private Context context;    
    private String filepath;
    public ImgLongPress(Context c,String filepath){
    	context=c;
    	this.filepath=filepath;
    	
    }
	@Override
	public boolean onLongClick(final View view) {
	   Log.i("info========================", "OnLongClickListener");
		 AlertDialog.Builder builder = new AlertDialog.Builder(context);
		   builder.setMessage("确认删除该图片？");
		   builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				File file = new File(filepath);
				// The view is removed only when the file existed; the parent must be a
				// LinearLayout or the cast throws.
				if (file != null && file.exists() ){
					file.delete();
					LinearLayout pLayout = (LinearLayout)(view.getParent());
					pLayout.removeView(view);
				} 
				
			}});
			  
		   builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
			}});
		 	builder.create().show();
			// Returning false leaves the long press unconsumed, so other handling of the event can
			// still run.
			return false;
	}

}
