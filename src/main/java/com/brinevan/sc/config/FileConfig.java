package com.brinevan.sc.config;

/**
 * 文件类型
 */
public class FileConfig {
	/** SD卡相关 **/
	/*图片文件存放路径*/
	public static final String SDCARDIMAGE			= "image";
	/** 文件类型 **/
	/*法人代表身份证*/
	public static final String FRDB = "frdb";
	/*经办人身份证*/
	public static final String JBRSFZ = "jbrsfz";
	/*单位变更*/
	public static final String DWBZ = "dwbz";
	/*法人代表、委托书及经办人身份证*/
	public static final String JBRWTS = "jbrwts";
	/*经办人身份证*/
	public static final String DBRSFZ = "dbrsfz";
	/*收款银行一卡通*/
	public static final String YHHZZL = "yhhzzl";
	/*转回人身份证*/
	public static final String ZHRSFZ = "zhrsfz";
	/*常驻人身份证*/
	public static final String CQRSFZ = "cqrsfz";
	/*完成拆迁证明*/
	public static final String WYCQZL = "wycqzl";
	/*对方银行收款证明*/
	public static final String DFTZD = "dftzd";
	/*营业执照*/
	public static final String YYZZ = "yyzz";
	/*组织结构代码证*/
	public static final String ZZJG = "zzjg";
	/*其他*/
	public static final String OTHER = "other";
}
