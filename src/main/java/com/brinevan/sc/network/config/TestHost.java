/*
 * Supplies the test address only, so its port stays at zero.
 */
package com.brinevan.sc.network.config;

/** 
 * Host的测试环境
 */
public class TestHost extends BaseHost{
    public TestHost(){
        host = HostConfig.TEST_HOST_DOMAIN;
    }
}
