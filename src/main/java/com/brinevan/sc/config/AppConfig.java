package com.brinevan.sc.config;

/**
 * 系统的一些配置信息
 * <br>
 *
 */
public class AppConfig {
	/**post请求方式**/
	public final static String FUNC_POST = "post";
	/**get请求方式**/
	public final static String FUNC_GET = "get";
	/**交费方式 00-电子渠道**/
	public final static String MODE = "00";
	/**成功返回码**/
	public final static String SUCCESS_CODE="0000";
	/**当前设置的最大周数，默认为四周**/
	public static int MAX_WEEK_CONSTANT = 4;
	/**当前设置的最小周数，默认为零周**/
	public static int MIN_WEEK_CONSTANT = 0;
	/**渠道类型**/
	public final static String QDLX = "MD";
	/**账号类型**/
    public final static String ZHLX = "MN";    
    /**跳转完善用户信息页面**/
    public final static int TO_BIND_NOW = 1111; 
    /**跳转选择区域页面**/
    public final static int SELECT_AREA = 2222; 
    /**跳转绑定用户页面**/
    public final static int SELECT_BIND_USER = 3333; 
    
}
