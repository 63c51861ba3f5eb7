package com.brinevan.sc.config;

/**
 * Codes are four-digit strings, and the leading zeros are part of the code. They are not in
 * numeric order, so search by value before adding one. Two fields may share a description but
 * differ in code, and the code value decides which interface is called.
 */
public class InterfaceConfig {
	public static String I0001 = "0001";// 客户登录
	public static String I0100 = "0100";// 欠费信息查询
	public static String I0101 = "0101";// 密码找回方式查询
	public static String I0102 = "0102";// 通过验证码重置密码
	public static String I0103 = "0103";// 通过验证码重置密码
	public static String I0104 = "0104";// 修改密码
	public static String I0105 = "0105";// APP信息/信息列表Entity
	public static String I0110 = "0110";//客户绑定用户列表信息
	public static String I0112 = "0112";//客户绑定用户列表信息
	public static String I0108 = "0108";//完善电表信息
	public static String I0109 = "0109";//修改账户绑定信息
	public static String I0111 = "0111";//解除账户绑定信息
	public static String I0201 = "0201";// 停电通知查询
	public static String I0202 = "0202";// 查询电费明细
	public static String I0205 = "0205";// 停电信息(预)查询
	public static String I0300 = "0300";// 用电量查询
	public static String I0304 = "0304";// 查询交费流水信息
	public static String I0305 = "0305";// 获取资金账户
	public static String I0310 = "0310";// 调用快钱提供的好易联交费
	public static String I0401 = "0401";// 新装流程信息查询
	public static String I0402 = "0402";// 修改新装申请信息
	public static String I0403 = "0403";// 图片上传
	public static String I0406 = "0406";// 档案状况查询
	public static String I0407 = "0407";// 绑定等级查询接口(0407)
	public static String I0501 = "0501";// 巡检路径状态
	public static String I0502 = "0502";// 上传位置接口
	public static String I0503 = "0503";// 查询班组列表接口
	public static String I0504 = "0504";// 查询当前班组最新位置信息接口
	public static String I0505 = "0505";// 查询当前班组最新位置信息接口
	public static String I0306 = "0306";// 微信支付接口
	public static String I0206 = "0206";// 支付宝支付接口
}
