/*
 * Holds a lazily created singleton whose getKEY reads the psd.key system property on every call
 * and falls back to the built-in constant when the property is unset.
 */
package com.selmenix.mobile.common;

/**
 * 报文加密密钥。密钥是 App 与服务端共用的设置：系统属性 psd.key，未设置时取默认值。
 */
public class EndnUtils {
    private static final String DEFAULT_KEY = "psd-channel-md-3des-key-2016";
    private static EndnUtils instance;

    private EndnUtils() {
    }

    public static synchronized EndnUtils getInstance() {
        if (instance == null) {
            instance = new EndnUtils();
        }
        return instance;
    }

    public String getKEY() {
        return System.getProperty("psd.key", DEFAULT_KEY);
    }
}
