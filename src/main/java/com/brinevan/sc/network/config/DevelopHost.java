/*
 * Supplies the development host, letting system properties override the configured address and
 * port.
 */
package com.brinevan.sc.network.config;

/** 
 * Host 开发环境
 */
public class DevelopHost extends BaseHost{
    public DevelopHost(){
        // 系统属性 psd.host / psd.port 可指向另一台服务器（如本机的服务端替身）
        host = System.getProperty("psd.host", HostConfig.DEVELOP_HOST_DOMAIN);
        port = Integer.getInteger("psd.port", HostConfig.DEVELOP_HOST_PORT);
    }
}
