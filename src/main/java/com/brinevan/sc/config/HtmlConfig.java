package com.brinevan.sc.config;

/**
 * webview html 界面显示路径
 * <br>
 *
 */
public class HtmlConfig {

	/** 电费资讯**/
	public static String DFZX="dfzx";
	/**节约缴纳**/
	public static String JTJN="jtjn";
	/**用电常识**/
	public static String YDCS="ydcs";
	/**业务指引**/
	public static String YWZY="ywzy";
	/**电力法规**/
	public static String DLFG="dlfg";
	/**社会责任**/
	public static String SHZR="shzr";
	/**最新公告**/
	public static String ZXGG="zxgg";
	/**图片活动**/
    public static String TGHD="tghd";
}
