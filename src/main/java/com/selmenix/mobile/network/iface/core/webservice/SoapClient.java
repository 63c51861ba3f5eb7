/*
 * Sends the same SOAP 1.1 requests as HttpsSoapClient but over plain HTTP through
 * AndroidHttpTransport, with the server URL, namespace and timeout all read from ServerConstDef.
 * The logon method stores the returned headers in ServerConstDef as the cookie list. The first
 * invoke and logoff send that list back; the credential-based invoke sends no cookies and relies
 * on a SOAP header. String-returning methods return an exception's message in place of a response,
 * and logoff reports failure as false. Fields on an instance hold only the last call's result.
 */
package com.selmenix.mobile.network.iface.core.webservice;

import android.content.Context;

import com.selmenix.mobile.network.iface.core.ServerConstDef;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * Http协议调用类
 */
public class SoapClient {

	/**
	 * Set by logoff and returned from it; each call overwrites it.
	 */
	private boolean succeeded;
	private List headerList = new ArrayList();
	/**
	 * Last value returned by invoke or logon on this instance, overwritten on every call.
	 */
	private String invokeReturnStr = null;
	private Map map;

	/**
	 * 调用远程方法
	 * 方法名：invoke
	 * @param packageName
	 * @param className
	 * @param methodName
	 * @param parameters
	 * @return 远程方法返回值
	 */
	public Object invoke(String packageName, String className,
			String methodName, Object[] parameters) {

		try {
			String METHOD_NAME = "invoke";
			// The namespace is read again for each request, so a change in ServerConstDef takes
			// effect on the next call.
			String SOAP_ACTION = ServerConstDef.getUnicallwebservicenamespace() + "/" + METHOD_NAME;
			SoapObject rpc = new SoapObject(ServerConstDef.getUnicallwebservicenamespace(), METHOD_NAME);
			rpc.addProperty("packageName", packageName);
			rpc.addProperty("className", className);
			rpc.addProperty("methodName", methodName);

			// Each parameter is added under the repeated name "params", in array order; a null
			// array throws and the message becomes the return value.
			for (int i = 0; i < parameters.length; i++) {
				rpc.addProperty("params", parameters[i]);
			}
			// A new transport is built per request from the configured URL and timeout.
			AndroidHttpTransport ahTrans = new AndroidHttpTransport(
					ServerConstDef.getWebServerUrl(), ServerConstDef.getHttptimeout());
			ahTrans.debug = false;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = false;
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);
			try {
				// Socket timeouts and socket errors return their message at once; other failures,
				// such as a SOAP fault when reading the response, fall to the outer catch, which
				// prints the stack trace.
				ahTrans.call(SOAP_ACTION, envelope, ServerConstDef.getUserCookieList());
			} catch (SocketTimeoutException e) {
				return e.getMessage();
			} catch (SocketException e) {
				return e.getMessage();
			}
			invokeReturnStr = envelope.getResponse().toString();
		} catch (Exception e) {
			e.printStackTrace();
			invokeReturnStr = e.getMessage();
		}
		return invokeReturnStr;
	}

	/**
	 * 调用远程方法
	 * 方法名：invoke
	 * @param username
	 * @param password
	 * @param packageName
	 * @param className
	 * @param methodName
	 * @param parameters
	 * @return 远程方法返回值
	 */
	public Object invoke(String username, String password, String packageName,
			String className, String methodName, Object[] parameters) {
		try {
			String METHOD_NAME = "invoke";
			String SOAP_ACTION = ServerConstDef.getUnicallwebservicenamespace() + "/" + METHOD_NAME;
			SoapObject rpc = new SoapObject(ServerConstDef.getUnicallwebservicenamespace(), METHOD_NAME);
			rpc.addProperty("packageName", packageName);
			rpc.addProperty("className", className);
			rpc.addProperty("methodName", methodName);
			for (int i = 0; i < parameters.length; i++) {
				rpc.addProperty("params", parameters[i]);
			}
			AndroidHttpTransport ahTrans = new AndroidHttpTransport(
					ServerConstDef.getWebServerUrl(), ServerConstDef.getHttptimeout());
			ahTrans.debug = false;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// The credential header is built only when both values are non-null and non-empty.
			if ((username != null && !"".equals(username))
					&& (password != null && !"".equals(password))) {
				envelope.headerOut = setSoapHeader(username, password);
			}
			envelope.bodyOut = rpc;
			envelope.dotNet = false;
			envelope.setOutputSoapObject(rpc);
			try {
				// Unlike the first invoke and the HTTPS client, no cookie list is sent here, so
				// the server sees only the SOAP header for authentication.
				ahTrans.call(SOAP_ACTION, envelope, null);
			} catch (SocketTimeoutException ste) {
				ste.printStackTrace();
				return ste.getMessage();
			} catch (SocketException se) {
				se.printStackTrace();
				return se.getMessage();
			}
			invokeReturnStr = envelope.getResponse().toString();
		} catch (Exception e) {
			e.printStackTrace();
			invokeReturnStr = e.getMessage();
		}
		return invokeReturnStr;
	}
	
    /**
     * 用户登录方法
     * 方法名：logon
     * @param context
     * @param username
     * @param password
     * @param isAutoLogon
     * @param isRemberMyName
     * @return String
     */
	public String logon(Context context, String username, String password, boolean isAutoLogon, boolean isRemberMyName) {
		try {
			String METHOD_NAME = "logon";
			String SOAP_ACTION = ServerConstDef.getUnicallwebservicenamespace() + "/" + METHOD_NAME;
			SoapObject rpc = new SoapObject(ServerConstDef.getUnicallwebservicenamespace(), METHOD_NAME);
			rpc.addProperty("username", username);
			rpc.addProperty("password", password);
			AndroidHttpTransport ahTrans = new AndroidHttpTransport(
					ServerConstDef.getWebServerUrl(), ServerConstDef.getHttptimeout());
			ahTrans.debug = false;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			envelope.dotNet = false;
			envelope.setOutputSoapObject(rpc);
			try {
				// The headers the server returns replace the stored cookie list; a socket failure
				// returns before this store, keeping the old list.
				headerList = ahTrans.call(SOAP_ACTION, envelope, null);
				ServerConstDef.setUserCookieList(headerList);
			} catch (SocketTimeoutException e1) {
				return e1.getMessage();
			} catch (SocketException e2) {
				return e2.getMessage();
			}
			// Reached only after a successful call; a fault or a null response lands in the outer
			// catch and its message is returned.
			invokeReturnStr = envelope.getResponse().toString();
		} catch (Exception e) {
			invokeReturnStr = e.getMessage();
		}
		return invokeReturnStr;
	}

	/**
	 * 注销方法
	 * 方法名:logoff
	 * @param context
	 * @return boolean
	 */
	public boolean logoff(Context context) {
		try {
			String METHOD_NAME = "logoff";
			String SOAP_ACTION = ServerConstDef.getUnicallwebservicenamespace() + "/" + METHOD_NAME;
			SoapObject rpc = new SoapObject(ServerConstDef.getUnicallwebservicenamespace(), METHOD_NAME);
			AndroidHttpTransport ahTrans = new AndroidHttpTransport(
					ServerConstDef.getWebServerUrl(), ServerConstDef.getHttptimeout());
			ahTrans.debug = false;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			envelope.dotNet = false;
			envelope.setOutputSoapObject(rpc);
			try {
				headerList = ServerConstDef.getUserCookieList();
				// Sends the stored cookie list so the server can tell which session to end; a
				// timeout is recorded but does not stop the response check that follows.
				ahTrans.call(SOAP_ACTION, envelope, headerList);
			} catch (SocketTimeoutException e) {
				succeeded = false;
			}

			// Logoff counts as successful only when the response is null, and only then is the
			// stored cookie list cleared.
			if (envelope.getResponse() != null) {
				succeeded = false;
			} else {
				ServerConstDef.setUserCookieList(null);
				succeeded = true;
			}
		} catch (Exception e) {
			succeeded = false;
		}
		return succeeded;
	}

	/**
	 * 设置Soap请求头
	 * 方法名：setSoapHeader
	 * @param username
	 * @param password
	 * @return Element[]
	 */
	public Element[] setSoapHeader(String username, String password) {
		Element[] header = new Element[1];
		// Builds one "header" element in namespace "env" holding username and password children in
		// namespace "Authorization", each with its value as text.
		header[0] = new Element().createElement("env", "header");
		Element userName = new Element().createElement("Authorization",
				"username");
		userName.addChild(Node.TEXT, username);
		header[0].addChild(Node.ELEMENT, userName);
		Element userPwd = new Element().createElement("Authorization",
				"password");
		userPwd.addChild(Node.TEXT, password);
		header[0].addChild(Node.ELEMENT, userPwd);
		return header;
	}
}
