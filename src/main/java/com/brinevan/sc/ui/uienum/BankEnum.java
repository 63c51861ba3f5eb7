/*
 * Maps each bank's display name to its icon drawable, with static lookups in both directions that
 * scan the constants in declaration order.
 */
package com.brinevan.sc.ui.uienum;

import com.brarotix.psd.R;

public enum BankEnum {

	GONGHANG("工商银行",R.drawable.icon_gonghang),
	NONGHANG("农业银行",R.drawable.icon_nonghang),
	ZHAOHANG("招商银行",R.drawable.icon_zhaohang),
	JIANHANG("建设银行",R.drawable.icon_jianhang),
	ZHONGHANG("中国银行",R.drawable.icon_zhonghang);
	
	private final String name;
	private final int  image_id;
	private BankEnum(String name,int image_id) {
		this.name = name;
		this.image_id = image_id;	
	}
	
	/**
	 * Returns the name of the first constant whose icon id matches, or null when none does.
	 */
	public static String getName(int image_id){
		for (BankEnum c: BankEnum.values()) {
            if (c.getImageId()==image_id) {
                return c.name;
            }
        }
		return null;
	}
	
	/**
	 * Exact, case-sensitive name match; an unknown or null name yields -1.
	 */
	public static int getImage(String name){
		for (BankEnum c: BankEnum.values()) {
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
