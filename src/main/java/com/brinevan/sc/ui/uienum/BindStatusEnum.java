/*
 * Associates each binding review status label with its icon drawable and resolves either one from
 * the other by linear scan.
 */
package com.brinevan.sc.ui.uienum;

import com.brarotix.psd.R;

public enum BindStatusEnum {

	NOT_ACCESS("不通过",R.drawable.icon_not_acess),
	NORMAL("正常",R.drawable.icon_normal),
	CHECKING("审核中",R.drawable.icon_checking);
	
	private final String name;
	private final int  image_id;
	private BindStatusEnum(String name,int image_id) {
		this.name = name;
		this.image_id = image_id;	
	}
	
	/**
	 * Null signals an icon id that no constant uses.
	 */
	public static String getName(int image_id){
		for (BindStatusEnum c: BindStatusEnum.values()) {
            if (c.getImageId()==image_id) {
                return c.name;
            }
        }
		return null;
	}
	
	/**
	 * Matching uses equals on the stored label, so null or unknown labels give -1.
	 */
	public static int getImage(String name){
		for (BindStatusEnum c: BindStatusEnum.values()) {
            if (c.getName().equals(name)) {
                return c.image_id;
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
}
