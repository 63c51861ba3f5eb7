/*
 * Checks passwords. checkPwd tests only the length and character set, while checkPwdValid also
 * needs a letter and a digit, so "abcdef" passes the first but fails the second.
 */
package com.brinevan.sc.util;

/**
 * 密码格式校验（规则见 R.string.pwd_show：6-16位，须同时包含字母和数字）
 */
public class RegexHelperUtil {

	/** 格式：6-16位字母或数字 */
	public static boolean checkPwd(String pwd) {
		return pwd != null && pwd.matches("^[A-Za-z0-9]{6,16}$");
	}

	/** 有效：格式正确且同时包含字母和数字 */
	public static boolean checkPwdValid(String pwd) {
		return checkPwd(pwd) && pwd.matches(".*[A-Za-z].*") && pwd.matches(".*[0-9].*");
	}
}
