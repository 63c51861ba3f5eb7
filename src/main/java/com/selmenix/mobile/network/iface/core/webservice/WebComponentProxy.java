/*
 * Chooses between the HTTPS and HTTP SOAP clients on every call by checking
 * ServerConstDef.IsHttps(), and forwards invoke, logon and logoff to a newly built client. The
 * remote package, class and method names always come from ServerConstDef, so callers supply only
 * credentials and parameters. The session cookie list lives in ServerConstDef, not in these
 * clients, so a logon through either client serves later calls.
 */
package com.selmenix.mobile.network.iface.core.webservice;

import android.content.Context;

import com.selmenix.mobile.network.iface.core.ServerConstDef;

/**
 * 数据请求调用类
 */
public class WebComponentProxy {


	private boolean succeeded;
	private String logonResult;
    private static Object response;
    
    /**
     * 从服务端返回数据
     * 方法名：invoke
     * @param parameters
     * @return 返回Object类型
     */
    public static Object invoke(Object[] parameters) {
		Object response;

		// The static form takes its credentials from ServerConstDef instead of from the caller;
		// the result may be an exception message rather than a server response.
		if (ServerConstDef.IsHttps()) {
			response = new HttpsSoapClient().invoke(
					ServerConstDef.getAmberusername(),
					ServerConstDef.getAmberpasswd(),
					ServerConstDef.getUnicallpackname(),
					ServerConstDef.getUnicallclassname(),
					ServerConstDef.getUnicallmethod(), parameters);
		} else {
			response = new SoapClient().invoke(
					ServerConstDef.getAmberusername(),
					ServerConstDef.getAmberpasswd(),
					ServerConstDef.getUnicallpackname(),
					ServerConstDef.getUnicallclassname(),
					ServerConstDef.getUnicallmethod(), parameters);
		}

		return response;
	}

    /**
     * 从服务端返回数据
     * 方法名：invoke
     * @param username
     * @param password
     * @param parameters
     * @return 返回Object类型
     */
	public Object invoke(String username, String password,
			Object[] parameters) {
		Object response;
		// The transport is picked per call, so changing the HTTPS setting affects the next request
		// without rebuilding this proxy.
		if (ServerConstDef.IsHttps()) {
			response = new HttpsSoapClient().invoke(username, password, ServerConstDef
			.getUnicallpackname(), ServerConstDef.getUnicallclassname(),
			ServerConstDef.getUnicallmethod(), parameters);
		} else {
			response = new SoapClient().invoke(username, password, ServerConstDef
			.getUnicallpackname(), ServerConstDef.getUnicallclassname(),
			ServerConstDef.getUnicallmethod(), parameters);
		}

		return response;
	}

    /**
     * 登陆方法 方法名:logon
     * @param context
     * @param username
     * @param password
     * @param isAutoLogon
     * @param isRemberMyName
     * @return String
     */
	public String logon(Context context, String username, String password,
			boolean isAutoLogon, boolean isRemberMyName) {

		// The chosen client stores the returned headers as the session cookie list used by later
		// calls.
		if (ServerConstDef.IsHttps()) {
			logonResult = new HttpsSoapClient().logon(context, username, password,
					isAutoLogon, isRemberMyName);
		} else {
			logonResult = new SoapClient().logon(context, username, password,
					isAutoLogon, isRemberMyName);

		}
		return logonResult;
	}

    /**
     *注销方法
     *方法名：logoff
     * @param context
     * @return boolean
     */
	public boolean logoff(Context context) {
		// Returns true only when the server returned no response and the stored cookie list was
		// cleared.
		if (ServerConstDef.IsHttps()) {
			succeeded = new HttpsSoapClient().logoff(context);
		} else {
			succeeded = new SoapClient().logoff(context);
		}
		return succeeded;
	}
}
