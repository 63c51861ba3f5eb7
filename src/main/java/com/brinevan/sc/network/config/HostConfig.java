/*
 * Holds each environment's fixed address and port, plus the key HostFactory reads to pick one.
 */
package com.brinevan.sc.network.config;

/** 
 * Host配置
 */
public class HostConfig {

	// 线下测试地址
	public static final String TEST_HOST_DOMAIN = "http://test.example";
	
	//开发环境
	public static final String DEVELOP_HOST_DOMAIN = "https://portal.example";
    public static final int DEVELOP_HOST_PORT = 8443;
	
    // 生产环境
    public static final String PRODUCTION_HOST_DOMAIN = "http://production.example";
    public static final int PRODECTION_HOST_PORT = 8380;
    
	
    /**
     * Only the develop and production keys exist, so HostFactory never builds a TestHost.
     */
    public static final String HOST_TYPE_DEVELOP = "develop";
    public static final String HOST_TYPE_PRODECTION = "production";
    // 生产环境切开发环境请只修改HOST_TYPE_DEFAULT的值
    public static final String HOST_TYPE_DEFAULT = HOST_TYPE_DEVELOP;
}
