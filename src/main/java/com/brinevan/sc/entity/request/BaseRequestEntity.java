/*
 * Base request that records the server host and port when it is constructed, and builds a URL from
 * them plus a catalog path.
 */
package com.brinevan.sc.entity.request;

import com.brinevan.sc.network.config.BaseHost;
import com.brinevan.sc.network.config.HostFactory;

/**
 * HTTP请求的基础类。
 * 
 *
 */
public class BaseRequestEntity {
	
	private String	host;
	/** 端口号 */
	private int		port;
	/** 目录 */
	private String	catalog;
	/** 方法 */
	private String	func;
	/** 参数 */
	private String	params;

	/**
	 * 初始化服务器地址<br>
	 */
	public BaseRequestEntity(String catalog, String func) {
	    // Host and port are copied from HostFactory here, so each entity keeps the values it saw
	    // when it was built.
	    BaseHost host = HostFactory.getInstance();
        this.host = host.getHost();
        this.port = host.getPort();
	    this.catalog = catalog;
	    this.func = func;
	}
	
	/**
	 * 初始化服务器地址<br>
	 */
    public BaseRequestEntity(String catalog, String func, String params) {
        BaseHost host = HostFactory.getInstance();
        this.host = host.getHost();
        this.port = host.getPort();
        this.catalog = catalog;
        this.func = func;
        this.params = params;
    }
	
    /**
     * 初始化服务器地址<br>
     */
    public BaseRequestEntity(String catalog) {
        // This constructor leaves func and params null.
        BaseHost host = HostFactory.getInstance();
        this.host = host.getHost();
        this.port = host.getPort();
        this.catalog = catalog;
    }
	
	public String getCatelog() {
		return catalog;
	}

	public void setCatelog(String catelog) {
		this.catalog = catelog;
	}

	public String getFunc() {
		return func;
	}

	public void setFunc(String func) {
		this.func = func;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	/**
	 * 获取URL，格式为：主机[:端口][/目录] <br>
	 * 
	 * @return String
	 */
	public String getUrlString() {
		String url = host;
		
		if (port != 0) {
			url += ":" + String.valueOf(port);
		}

		// A catalog that is null or only whitespace is skipped; otherwise the catalog is appended
		// as given, without trimming.
		if (catalog != null && !catalog.trim().equals("")) {
			url += "/" + catalog;
		}

		return url;
	}

}
