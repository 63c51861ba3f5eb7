/*
 * Holds process-wide connection settings in static fields: host, port, HTTPS flag, cookie list and
 * credentials, with fixed timeouts and call names. The URL builders read the current host, port
 * and flag on each call, so these must be set before URLs are built.
 */
package com.selmenix.mobile.network.iface.core;

import java.util.List;

public class ServerConstDef {

	/**
	 * Shared across all callers; set and read only through the static accessors.
	 */
	private static List userCookieList = null;
	private static String WebserverIp = "";
	private static String WebserverPort = "";
	private static boolean IsHttps = false;
	private static String amberUserName = "";
	private static String amberPasswd = "";

	/**
	 * All members are static, so instances carry no state.
	 */
	public ServerConstDef() {

	}

	public static void SetIsHttps(boolean https) {
		IsHttps = https;
	}

	public static boolean IsHttps() {
		return IsHttps;
	}

	/**
	 * 连接超时
	 */
	public final static int HttpTimeOut = 60 * 1000;
	/**
	 * 请求超时
	 */
	private final static int HttpRequestTimeOut = 60 * 1000;

	public static int getHttprequesttimeout() {
		return HttpRequestTimeOut;
	}

	public static int getHttptimeout() {
		return HttpTimeOut;
	}

	public static List getUserCookieList() {
		return userCookieList;
	}

	public static void setUserCookieList(List userCookieList) {
		ServerConstDef.userCookieList = userCookieList;
	} 

	private final static String UniCallPackName = "pda-plat-service";

	public static String getUnicallpackname() {
		return UniCallPackName;
	}
	private final static String UniCallClassName = "epm.pda.plat.outer.service.PdaOuterService";

	public static String getUnicallclassname() {
		return UniCallClassName;
	}
	private final static String UniCallMethod = "callerNoFilterCondition";

	public static String getUnicallmethod() {
		return UniCallMethod;
	}
	private final static String UniCallVersionNo = "V1";

	public static String getUnicallversionno() {
		return UniCallVersionNo;
	}

	public static String getWebserverIp() {
		return WebserverIp;
	}

	public static void setWebserverIp(String webserverIp) {
		WebserverIp = webserverIp;
	}

	public static String getWebserverPort() {
		return WebserverPort;
	}

	public static void setWebserverPort(String webserverPort) {
		WebserverPort = webserverPort;
	}

	public static String getAmberUserName() {
		return amberUserName;
	}

	public static void setAmberUserName(String username) {
		amberUserName = username;
	}

	public static String getAmberPasswd() {
		return amberPasswd;
	}

	public static void setAmberPasswd(String passwd) {
		amberPasswd = passwd;
	}
	
	public static String getWebServerUrl() {
		return getProtocol()+WebserverIp + ":" + WebserverPort + UniCallWebserviceMethod;
	}
	
	public static String getRestServerUrl() {
		// Same base as getWebServerUrl but without the service path.
		return getProtocol()+WebserverIp + ":" + WebserverPort;
	}
	private static String getProtocol() {
		return IsHttps?"https://":"http://";
	}
	

	/**
	 * Returns the same field as getAmberUserName.
	 */
	public static String getAmberusername() {

		return amberUserName;
	}

	/**
	 * Returns the same field as getAmberPasswd.
	 */
	public static String getAmberpasswd() {

		return amberPasswd;
	} 
	
	/**
	 * Path appended to the base URL by getWebServerUrl.
	 */
	private final static String UniCallWebserviceMethod = "/web/services/ComponentProxyService";

	public static String getUnicallwebservicemethod() {
		return UniCallWebserviceMethod;
	}
	private final static String UniCallWebserviceNameSpace = "http://server.webservice.indigo.selmenix.com";

	public static String getUnicallwebservicenamespace() {
		return UniCallWebserviceNameSpace;
	}

}
