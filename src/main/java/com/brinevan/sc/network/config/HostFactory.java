/*
 * Lazily builds the BaseHost chosen by HOST_TYPE_DEFAULT and caches it.
 */
package com.brinevan.sc.network.config;

/** 
 * Host的工厂类
 */
public class HostFactory {

    private HostFactory(){}

    /**
     * Public, so assigning null makes the next getInstance call build the host again.
     */
    public static BaseHost host = null;

    /** 
     * 获取Host
     * 
     * @return 当前Host
     */
    public static BaseHost getInstance() {
        String hostType = HostConfig.HOST_TYPE_DEFAULT;
        // A blank type, or one matching neither key, leaves the result null.
        if (host == null && !hostType.trim().equals("")) {
            hostType = hostType.trim().toLowerCase();
            if (hostType == HostConfig.HOST_TYPE_DEVELOP) {
                host = new DevelopHost();
            }
            else if (hostType == HostConfig.HOST_TYPE_PRODECTION) {
                host = new ProductionHost();
            }
        }
        return host;
    }
}
