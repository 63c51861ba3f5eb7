/*
 * Supplies the production address and port from HostConfig, with no override.
 */
package com.brinevan.sc.network.config;

/** 
 * Host的生产环境
 */
public class ProductionHost extends BaseHost{
    public ProductionHost(){
        host = HostConfig.PRODUCTION_HOST_DOMAIN;
        port = HostConfig.PRODECTION_HOST_PORT;
    }
}
