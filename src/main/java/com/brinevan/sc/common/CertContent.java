/*
 * Fixed table of three certificate types, each pairing a code with a display name, looked up by
 * list position.
 */
package com.brinevan.sc.common;

import com.brinevan.sc.entity.CertInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件类型
 * <br>
 *
 */
public class CertContent {
	/**
	 * Positions follow insertion order, e.g. position 1 gives code "04".
	 */
	private static List<CertInfo> certList = new ArrayList<CertInfo>();
	
	static {
		certList.add(new CertInfo("01", "身份证"));
		certList.add(new CertInfo("04", "军人证"));
		certList.add(new CertInfo("09", "护照"));
	}

	public static List<CertInfo> getCertList() {
		return certList;
	}

	/**
	 * 获取证件类型
	 * 
	 * @param position
	 * @return
	 * String
	 */
	public static String getCertNumByValues(int position) {
		// Any index outside 0 to 2 returns null instead of throwing.
		if (position < 0 || position >= certList.size()) {
			return null;
		}
		return certList.get(position).getCertCode();
	}
}
