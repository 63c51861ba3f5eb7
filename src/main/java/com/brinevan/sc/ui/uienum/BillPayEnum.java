/*
 * Pairs a payment status code with its icon, offering lookups from code to icon and from icon back
 * to code.
 */
package com.brinevan.sc.ui.uienum;

import com.brarotix.psd.R;

public enum BillPayEnum {

	PAY("S",R.drawable.icon_pay),
	NOTPAY("T",R.drawable.icon_not_pay),
	PAYING("0",R.drawable.icon_not_pay)
	;
	private final String name;
	private final int  image_id;
	private BillPayEnum(String name,int image_id) {
		this.name = name;
		this.image_id = image_id;	
	}
	
	/**
	 * PAYING shares NOTPAY's icon, so looking up that icon returns "T", the first match in
	 * declaration order.
	 */
	public static String getName(int image_id){
		for (BillPayEnum c: BillPayEnum.values()) {
            if (c.getImageId()==image_id) {
                return c.name;
            }
        }
		return null;
	}
	
	/**
	 * Returns -1 when no code matches.
	 */
	public static int getImage(String name){
		for (BillPayEnum c: BillPayEnum.values()) {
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
