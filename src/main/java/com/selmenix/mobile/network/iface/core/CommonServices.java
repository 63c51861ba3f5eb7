/*
 * Base class for one background service call that yields a result of type T, either over REST or
 * through a web service proxy. A subclass supplies fillInput and JsonToBean, and getWebConnectInfo
 * when isRest is set. exeuce runs exeuceNetWork on a new thread and posts its result to the
 * handler; syncExeuce runs the same path on the caller's thread. exeuceNetWork returns either a
 * parsed T or a String message, and the handler tells them apart by type. Because the no-argument
 * Handler binds to the constructing thread's Looper, instances must be built on a thread that has
 * one.
 */
package com.selmenix.mobile.network.iface.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.selmenix.mobile.common.json.JSONException;
import com.selmenix.mobile.common.json.JSONObject;
import com.selmenix.mobile.network.iface.core.rest.HttpUtil;
import com.selmenix.mobile.network.iface.core.rest.WebConnectInfo;
import com.selmenix.mobile.network.iface.core.transfer.TransferAAwithBB;
import com.selmenix.mobile.network.iface.core.webservice.WebComponentProxy;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

@SuppressLint("HandlerLeak") 
public abstract class CommonServices<T> {

	private Context context;
	private Handler handler;
	/**
	 * The only message code the handler reacts to; LoadDataThread posts its result under it.
	 */
	private final int MSG_RETURN = 100;

	protected String ifaceCode;	//服务编号
	protected String serVersion;	//服务版本
	
	//输入参数列表
	protected List<Map> inpListMap = new ArrayList();

	protected int themeProgressBar;

	/**
	 * When true, the raw response is passed through transferRawResult before JsonToBean sees it.
	 */
	protected boolean bNeedTransfer = false;

	/**
	 * Chooses the REST path over the web service path in exeuceNetWork, and ifaceCode over serCode
	 * as the log prefix.
	 */
	protected boolean isRest = false;

	/**
	 * Sent as the second quoted web service argument; it is also the log prefix when isRest is
	 * false.
	 */
	protected String serCode;
	
	public CommonServices(Context context) {
		serVersion = "V1";
		this.context = context;
		
		themeProgressBar = -1;

		// Any String result counts as failure, so a T that is itself a String would reach
		// onLoadFailure, not onLoadSuccess.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case MSG_RETURN:
					if (msg.obj instanceof String) {
						onLoadFailure((String) msg.obj);
					} else {
						@SuppressWarnings("unchecked")
						T result = (T) msg.obj;
						onLoadSuccess(result);
					}
					break;
				}
			};
		};
	}

	public void setThemeProgressBar(int theme) {
		themeProgressBar = theme;
	}

	/**
	 * 加载失败
	 * 
	 * @param msg
	 *            错误信息
	 */
	public abstract void onLoadFailure(String msg);

	/**
	 * 加载成功后需要做的动作
	 */
	public abstract void onLoadSuccess(T dtoData);

	/**
	 * 填入输入参数
	 */
	protected abstract void fillInput();

	/**
	 * 服务执行完后，返回的结果需要马上解析出来
	 * 
	 * @param rawJsonStr
	 *            json字符串
	 * @return
	 */
	public abstract T JsonToBean(String rawJsonStr);

	/**
	 * 获取Rest接口请求参数:子接口可重写
	 * 
	 * @return
	 */
	public WebConnectInfo getWebConnectInfo() {
		// With null, the REST path sends nothing, output stays null and the caller gets the
		// "Server down" message.
		return null;
	}

	/**
	 * 自定义解析规则
	 * @param transStr
	 * @return
	 */
	protected String transferRawResult(String transStr) {
		TransferAAwithBB transEngine = new TransferAAwithBB(transStr);
		return transEngine.doParse();
	}
	
	protected void doPrintLog(String detail) {
		// Log tag is the application's label from the package manager.
		String tag = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		Log.i(tag, detail);
	}

	/**
	 * 组装WebService调用参数：服务版本、服务编码、JSON格式的输入参数
	 * 
	 * @return 参数数组，JSON转换失败时为null
	 */
	protected Object[] getInputArray() {
		String jasonInputStream = "";
		Object[] inputParams = null;
		// Subclass fills inpListMap here, just before it is serialized.
		fillInput();
		try {
			jasonInputStream = JSONObject.valueToString(inpListMap);
			// Escapes quotes so the JSON can be embedded in a quoted argument, e.g. [{"a":"b"}]
			// becomes [{\"a\":\"b\"}].
			jasonInputStream = jasonInputStream.replace("\"", "\\\"");

			Log.i("plugin", "input js:" + jasonInputStream);

			// Each argument is wrapped in literal quotes, e.g. the default version V1 is sent as
			// "V1" with the quotes included.
			inputParams = new Object[] { "\"" + serVersion + "\"", "\"" + serCode + "\"", "\"" + jasonInputStream + "\"" };
		} catch (JSONException e) {
			// On failure inputParams stays null, and the log below still prints the empty input
			// string.
			e.printStackTrace();
		}
		
		doPrintLog(getLogPrefix() + " input:" + jasonInputStream);
		return inputParams;
	}

	protected String getLogPrefix() {
		return isRest ? ifaceCode : serCode;
	}
	
	/**
	 * Every call starts a new thread.
	 */
	public void exeuce() {
		LoadDataThread loadDataThread = new LoadDataThread();
		loadDataThread.start();
	}
	
	private Object exeuceNetWork() {
		String output = null;

		// 判断网络状态
		if (!isNetWorkOk(context)) {
			// A String result, so it is delivered to onLoadFailure.
			output = "Network exception!";
			
		} else {
			// 开始访问服务端，取出结果
			output = null;
			if (isRest) {
				try {
					// 组装请求
					WebConnectInfo webConnect = getWebConnectInfo();

					if (webConnect != null) {
						// A request method other than GET, POST or PUT leaves output null, which
						// later becomes the "Server down" message.
						if (WebConnectInfo.GET.equals(webConnect.getRequestMethod())) {
							output = HttpUtil.sendHttpGet(webConnect.getuRL(), webConnect.getParame(), "UTF-8",
									webConnect.isHttpRequest());
						} else if (WebConnectInfo.POST.equals(webConnect.getRequestMethod())) {
							output = HttpUtil.sendHttpPost(webConnect.getuRL(), webConnect.getBodyEntity(), "UTF-8",
									webConnect.isHttpRequest());
						} else if (WebConnectInfo.PUT.equals(webConnect.getRequestMethod())) {
							output = HttpUtil.sendHttpPut(webConnect.getuRL(), webConnect.getBodyEntity(), "UTF-8",
									webConnect.isHttpRequest());
						}
					}
				} catch (KeyManagementException e) {
					e.printStackTrace();
					output = "初始化密钥管理器异常，请联系开发人员！";
					return output;
				} catch (UnrecoverableKeyException e) {
					e.printStackTrace();
					output = "密钥无法从密钥库获得异常，请联系开发人员！";
					return output;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					output = "协议异常，请联系开发人员！";
					return output;
				} catch (KeyStoreException e) {
					e.printStackTrace();
					output = "密钥库异常，请联系开发人员！";
					return output;
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
					output = "SSL生成算法异常，请联系开发人员！";
					return output;
				} catch (CertificateException e) {
					e.printStackTrace();
					output = "证书异常，请联系开发人员！";
					return output;
				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
					output = "服务超时，请稍候！";
					return output;
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					output = "服务超时，请稍候！";
					return output;
				} catch (IOException e) {
					e.printStackTrace();
					output = "服务异常，请稍候！";
					return output;
				}

			} else {

				// Whatever the proxy returns is cast to String.
				output = (String) WebComponentProxy.invoke(getInputArray());

				// These two connection errors come back as text and are returned unchanged as
				// failure messages.
				if ((output != null && output.startsWith("failed to connect to"))
						|| (output != null && output.startsWith("Read timed out"))) {
					return output;
				}
			}
			
			doPrintLog(getLogPrefix() + " output:" + output);
			
			// A null result, the text "null", an empty object or an empty array all count as no
			// response.
			if ((output == null) || "null".equals(output) || output.equals("{}") || output.equals("[]")) {
				// 服务器没响应
				output = "Server down , please retry later!";
			} else {
				if (output.contains("ENETUNREACH")) {
					output = "Server unreachable!";
				} else {
					if (output != null) {
						if (bNeedTransfer) {
							output = transferRawResult(output);
						}
						try {
							Log.e("出参", output);
							// A null parse falls through to the generic failure message below,
							// while a parse exception returns the raw output as the failure text.
							T obj = JsonToBean(output);
							if (obj != null) {
								return obj;
							}
						} catch (Exception e) {
							e.printStackTrace();
							return output;
						}
					}
					output = "服务调用失败";
				}
			}
		}

		return output;
	}
	
	/** 网络状态 */
	protected boolean isNetWorkOk(Context context) {
		// Any exception while querying connectivity counts as no network.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * 加载数据线程
	 * 
	 */
	private final class LoadDataThread extends Thread {

		@Override
		public void run() {
			super.run();

			// Runs on this worker thread; only the result is handed to the handler's thread.
			Object result = exeuceNetWork();

			if (handler != null) {
				handler.obtainMessage(MSG_RETURN, result).sendToTarget();
			}
		}
	}
	
	/**
	 * Blocks the calling thread and returns either a T or a String message, which the caller must
	 * tell apart by type.
	 */
	public Object syncExeuce() {
		return exeuceNetWork();
	}
}
