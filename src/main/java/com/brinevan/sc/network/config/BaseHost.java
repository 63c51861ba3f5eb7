package com.brinevan.sc.network.config;

/** 
 * Host 基类
 */
public class BaseHost {
    protected String host;
    protected int port;

    /**
     * 获取host
     * 
     * @return host
     */
    public String getHost() {
        return host;
    }

    /**
     * 获取端口
     * 
     * @return port
     */
    public int getPort() {
        return port;
    }
}
