/*
 * Maps an integer category id to its fixed Chinese label through a switch statement.
 */
package com.brinevan.sc.util;

public class Util {
	
	public static String getYDLBbyId(int yDLB_Id){
		String nReturn = "";
		switch (yDLB_Id) {
		case 1:
			nReturn = "大宗工业";
			break;
		case 2:
			nReturn = "普通工业";
			break;
		case 3:
			nReturn = "商业";
			break;
		case 4:
			nReturn = "住宅";
			break;
		case 6:
			nReturn = "稻田排灌";
			break;
		case 7:
			nReturn = "非工业";
			break;
		case 8:
			nReturn = "工地临时";
			break;
		case 13:
			nReturn = "农业生产";
			break;

		// Ids without a case, such as 5 or 9, fall through to here, and the method returns an
		// empty string.
		default:
			break;
		}
		return nReturn;
	}
	
	
}
