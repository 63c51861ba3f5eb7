/*
 * Describes each outage state by its label, icon drawable and text color resource; static helpers
 * turn a label into its icon or color, or an icon back into its label.
 */
package com.brinevan.sc.ui.uienum;

import com.brarotix.psd.R;

public enum PowerCutEnum {

	STOP("停电中",R.drawable.icon_pc_stop,R.color.pc_child_content_tingdian),
	RECOVER("已复电",R.drawable.icon_pc_fudian,R.color.pc_child_content_fudian),
	DEAL("故障处理中",R.drawable.icon_pc_deal,R.color.pc_child_content_deal);
	
	private final String name;
	private final int  image_id;
	private final int  text_color;
	private PowerCutEnum(String name,int image_id,int text_color) {
		this.name = name;
		this.image_id = image_id;	
		this.text_color = text_color;
	}
	
	/**
	 * Scans constants in declaration order and returns the label of the first one with the given
	 * icon, else null.
	 */
	public static String getName(int image_id){
		for (PowerCutEnum c: PowerCutEnum.values()) {
            if (c.getImageId()==image_id) {
                return c.name;
            }
        }
		return null;
	}
	
	public static int getImage(String name){
		for (PowerCutEnum c: PowerCutEnum.values()) {
            if (c.getName().equals(name)) {
                return c.image_id;
            }
        }
		
		
		return -1;
	}
	/**
	 * Same label match as getImage but returns the color resource id, with -1 for an unknown
	 * label.
	 */
	public  static int getTextColor(String name){
		for (PowerCutEnum c : PowerCutEnum.values()) {
            if (c.getName().equals(name)) {
                return c.text_color;
            }
        }
		return -1;
	}
	    public String getName() {
	        return name;
	    }

	    public int getImageId() {
	        return image_id;
	    }
	    public int getTextColor(){
	    	return text_color;
	    }
}
