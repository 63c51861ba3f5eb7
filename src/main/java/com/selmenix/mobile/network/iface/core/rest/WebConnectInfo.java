/*
 * Holds the description of one HTTP request: method name, URL, key-value parameters, JSON body and
 * a flag choosing plain HTTP over HTTPS, with a getter and setter for each. The method-name
 * constants are static and non-final, and their static setters reassign the value that every
 * reader of the class sees afterwards.
 */
package com.selmenix.mobile.network.iface.core.rest;

import java.util.Map;

/**
 * 封装HTTP请求参数
 */
public class WebConnectInfo
{
    
    public static String            GET                 = "GET";                    //HTTP GET请求方式常量
    public static String            POST                = "POST";                   //HTTP POST方式常量
    public static String            PUT                 = "PUT";                    //HTTP PUT请求方式常量
    
    // 特殊处理的URL使用的方法名
    public static String GETSPECIAL = "GETSPECIAL";
    public static String POSTSPECIAL = "POSTSPECIAL";
    
    private boolean isHttpRequest = false;                                         //false https, true http
    private String requestMethod;                                           //HTTP请求方式，取GET及POST常量的值   
    private String uRL;                                                     //HTTP请求URL地址  
    /**
     * The key-value form fits HttpUtil.sendHttpGet, which turns a map into a query string, while
     * bodyEntity fits sendHttpPost and sendHttpPut, which send a string body.
     */
    private Map<String,Object> parame;                                            //Key-Value请求参数  
    private String bodyEntity;                                              //JSON请求参数内容
    
    /**
     * Leaves every reference field null and isHttpRequest false.
     */
    public WebConnectInfo(){}
    
    
    /**
     * This form leaves isHttpRequest false, so the request is marked for HTTPS.
     */
    public WebConnectInfo(String requestMethod, String uRL, Map<String, Object> parame,
            String bodyEntity)
    {
        super();
        this.requestMethod = requestMethod;
        this.uRL = uRL;
        this.parame = parame;
        this.bodyEntity = bodyEntity;
    }


    public WebConnectInfo(boolean isHttpRequest, String requestMethod, String uRL,
            Map<String, Object> parame, String bodyEntity)
    {
        super();
        this.isHttpRequest = isHttpRequest;
        this.requestMethod = requestMethod;
        this.uRL = uRL;
        this.parame = parame;
        this.bodyEntity = bodyEntity;
    }
    
    public static String getGET()
    {
        return GET;
    }
    /**
     * Reassigns the shared static value, so any later comparison against WebConnectInfo.GET sees
     * the new string. The other static setters below work the same way.
     */
    public static void setGET(String gET)
    {
        GET = gET;
    }
    public static String getPOST()
    {
        return POST;
    }
    public static void setPOST(String pOST)
    {
        POST = pOST;
    }
    public static String getPUT()
    {
        return PUT;
    }
    public static void setPUT(String pUT)
    {
        PUT = pUT;
    }
    /**
     * false, the default, means HTTPS, the same meaning as the isHttpRequest argument of
     * HttpUtil.initHttpClient.
     */
    public boolean isHttpRequest()
    {
        return isHttpRequest;
    }
    public void setHttpRequest(boolean isHttpRequest)
    {
        this.isHttpRequest = isHttpRequest;
    }
    public String getRequestMethod()
    {
        return requestMethod;
    }
    public void setRequestMethod(String requestMethod)
    {
        this.requestMethod = requestMethod;
    }
    public String getuRL()
    {
        return uRL;
    }
    public void setuRL(String uRL)
    {
        this.uRL = uRL;
    }
    public Map<String, Object> getParame()
    {
        return parame;
    }
    public void setParame(Map<String, Object> parame)
    {
        this.parame = parame;
    }
    public String getBodyEntity()
    {
        return bodyEntity;
    }
    public void setBodyEntity(String bodyEntity)
    {
        this.bodyEntity = bodyEntity;
    }


    public static String getGETSPECIAL()
    {
        return GETSPECIAL;
    }


    public static void setGETSPECIAL(String gETSPECIAL)
    {
        GETSPECIAL = gETSPECIAL;
    }


    public static String getPOSTSPECIAL()
    {
        return POSTSPECIAL;
    }


    public static void setPOSTSPECIAL(String pOSTSPECIAL)
    {
        POSTSPECIAL = pOSTSPECIAL;
    }
}
