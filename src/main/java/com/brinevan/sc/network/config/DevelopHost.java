package com.brinevan.sc.network.config;

/** 
 * Host 开发环境
 */
public class DevelopHost extends BaseHost{
    public DevelopHost(){
        host = HostConfig.DEVELOP_HOST_DOMAIN;
        port = HostConfig.DEVELOP_HOST_PORT;
    }
}
