/*
 * Sends synchronous POST, GET and PUT requests through Apache HttpClient and returns the response
 * body as a string. Each send method builds fresh params carrying the ServerConstDef timeouts and
 * gets a client from initHttpClient, which lazily creates one static client for plain HTTP and one
 * for HTTPS and then reuses them. It then executes the request, reads the body as UTF-8 and passes
 * it through judgeResponse. Both init methods also create the shared mapExtraHeader, and
 * sendHttpPost reads it only after calling initHttpClient, so the map exists by the time its
 * headers are added. Failures reach the caller either as message strings from judgeResponse or as
 * thrown exceptions.
 */
package com.selmenix.mobile.network.iface.core.rest;

import android.util.Log;

import com.selmenix.mobile.network.iface.core.ServerConstDef;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil
{
    
    /**
     * Client for plain HTTP URLs, created on the first initClientHttp call and returned on every
     * later one.
     */
    private static HttpClient clientHttp            = null;
    /**
     * Client for HTTPS, built with the params of the first initClientHttps call; timeouts and
     * settings in later calls' params do not change it.
     */
    private static HttpClient clientHttps           = null;
    private static HttpClient clientHttpConcurrency = null;
    
    /**
     * Headers attached to every POST. It is null until initClientHttp or initClientHttps runs, and
     * both fill it with the same three entries.
     */
    private static HashMap<String, String> mapExtraHeader = null;
    
    /**
     * 获取HTTP连接实例
     * @return
     */
    public static HttpClient initClientHttp(HttpParams httpParams)
    {
        // httpParams is not read in this method. The client takes its settings from a throwaway
        // DefaultHttpClient's params and scheme registry, wrapped in a ThreadSafeClientConnManager
        // so the one cached client can be shared between threads.
        if (null == clientHttp)
        {
            DefaultHttpClient base = new DefaultHttpClient();
            clientHttp = new DefaultHttpClient(new ThreadSafeClientConnManager(base.getParams(),
                    base.getConnectionManager().getSchemeRegistry()), base.getParams());
        }
        
        if (null == mapExtraHeader)
        {
            mapExtraHeader = new HashMap<String, String>();
            mapExtraHeader.put("Content-Type", "application/x-www-form-urlencoded");
            mapExtraHeader.put("Accept", "application/json");
            mapExtraHeader.put("artemisToken", "artemisToken_isvalid");
        }
        
        return clientHttp;
    }
    
    /**
     * Returns the shared map itself, so entries changed through it alter the headers of later
     * POSTs; null until an init method has run.
     */
    public static HashMap<String, String> getMapExtraHeader()
    {
        return mapExtraHeader;
    }
    
    /**
     * 初始化HTTPS连接类文件
     * @param httpParams
     * @return
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     */
    public static HttpClient initClientHttps(HttpParams httpParams) throws KeyStoreException,
            NoSuchAlgorithmException, CertificateException, IOException, KeyManagementException,
            UnrecoverableKeyException
    {

        // Created here as well so the header map exists whichever client a POST uses first.
        if (null == mapExtraHeader)
        {
            mapExtraHeader = new HashMap<String, String>();
            mapExtraHeader.put("Content-Type", "application/x-www-form-urlencoded");
            mapExtraHeader.put("Accept", "application/json");
            mapExtraHeader.put("artemisToken", "artemisToken_isvalid");
        }

        HttpClient client;
        // The first call builds the client and connection manager from the given params and caches
        // them in clientHttps; later calls reuse that client.
        if (null == clientHttps)
        {
            /*
             * 使用系统默认的SSL连接工厂，校验服务器证书及主机名
             */
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            // These calls write into the caller's params object, which sendHttpPost then also
            // attaches to its request.
            HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpParams, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            // Registering http as well as https lets this client also execute plain-HTTP URLs.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(httpParams, registry);

            client = new DefaultHttpClient(ccm, httpParams);
            clientHttps = client;
        }
        else
        {
            client = clientHttps;
        }
        return client;
    }
    
    /**
     * 支持HTTP/HTTPS
     * @param httpParams
     * @param isHttpRequest
     *			true为HTTP，false为HTTPS
     * @return
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     */
    public static HttpClient initHttpClient(HttpParams httpParams, boolean isHttpRequest)
            throws KeyManagementException, UnrecoverableKeyException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException, IOException
    {

        // Either way a cached client comes back after the first call, so httpParams only shapes
        // the HTTPS client built on that first call.
        return isHttpRequest ? initClientHttp(httpParams) : initClientHttps(httpParams);
    }
    
    /**
     * 发送HTTP POST同步请求
     * @param URL
     * @param bodyEntity
     * @return
     * @throws ClientProtocolException 
     * @throws IOException 
     * @throws KeyManagementException 
     * @throws UnrecoverableKeyException 
     * @throws KeyStoreException 
     * @throws NoSuchAlgorithmException 
     * @throws CertificateException 
     */
    public static String sendHttpPost(String URL, String bodyEntity, String encoding, boolean isHttpRequest) 
            throws ClientProtocolException, IOException, KeyManagementException, 
                   UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, 
                   CertificateException
    {
        // New params on each call; they carry the connection and socket timeouts from
        // ServerConstDef and are attached to the request below.
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams,
                ServerConstDef.getHttprequesttimeout());
        HttpConnectionParams.setSoTimeout(httpParams, ServerConstDef.getHttptimeout());

        HttpClient client = initHttpClient(httpParams, isHttpRequest);
        
        HttpPost httppost = new HttpPost(URL);
        
        // Every entry of the shared header map is added, so the request carries the
        // form-urlencoded Content-Type, the JSON Accept and the artemisToken header whatever the
        // body contains.
        Set<String> kSet = mapExtraHeader.keySet();
        Iterator<String> it = kSet.iterator();
        while(it.hasNext())
        {
            String key = it.next();
            httppost.addHeader(key, mapExtraHeader.get(key));
        }
        
        // The body is encoded with the caller's encoding, while the response below is always
        // decoded as UTF-8.
        StringEntity se = new StringEntity(bodyEntity, encoding);
        httppost.setEntity(se);
        
        httppost.setParams(httpParams);
        
        HttpResponse response = client.execute(httppost);
        int iStatusCode =  response.getStatusLine().getStatusCode();
        // Reading the whole entity also closes its stream, which hands the pooled connection back
        // for the next request.
        String result = EntityUtils.toString(response.getEntity(), "UTF-8");
        
        // Any non-success status replaces the body with a message; see judgeResponse.
        result = judgeResponse(iStatusCode, result);
        
        return result;
    }

    /**
     * 发送HTTP GET同步请求
     * @param URL
     * @param parame
     * @return
     * @throws KeyManagementException 
     * @throws IOException 
     * @throws CertificateException 
     * @throws NoSuchAlgorithmException 
     * @throws KeyStoreException 
     * @throws UnrecoverableKeyException 
     */
    public static String sendHttpGet(String URL, Map<String,Object> parame, String encoding, 
            boolean isHttpRequest) 
            throws KeyManagementException, UnrecoverableKeyException, KeyStoreException, 
            NoSuchAlgorithmException, CertificateException, IOException 
    {
        // The '?' is appended even with no parameters, so an empty or null map yields the bare URL
        // followed by '?'.
        StringBuilder  sbAddr = new StringBuilder();
        sbAddr.append(URL).append("?");
        
        if(null != parame && !parame.isEmpty())
        {
            Log.e("jda", "请求参数:" + parame.toString());
            Set<Entry<String, Object>> kVSet = parame.entrySet();
            Iterator<Entry<String, Object>> it = kVSet.iterator();
            while(it.hasNext())
            {
                Entry<String, Object> entry = it.next();
                // 为空的情况
                if("".equals(entry.getValue()) || null == entry.getValue())
                {
                    // Appending a null String writes the text null, so {a:"", b:5} becomes
                    // URL?a=null&b=5, in the map's iteration order. Keys are never URL-encoded.
                    sbAddr.append(entry.getKey() + "=").append((String)null).append("&");
                }else
                {
                    // Non-empty values go through toString and then URLEncoder with the caller's
                    // encoding.
                    sbAddr.append(entry.getKey() + "=").append(URLEncoder.encode(entry.getValue().toString(), encoding)).append("&");
                }
            }
            
            // Removes the trailing '&'; this line is only reached when at least one pair was
            // appended.
            sbAddr.deleteCharAt(sbAddr.length()-1);
        }
        
        // Unlike sendHttpPost and sendHttpPut, these params are only passed to initHttpClient and
        // are not set on the request.
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams,
                ServerConstDef.getHttprequesttimeout());
        HttpConnectionParams.setSoTimeout(httpParams, ServerConstDef.getHttptimeout());
        
        HttpClient client = initHttpClient(httpParams, isHttpRequest);
        
        HttpGet httpGet = new HttpGet(sbAddr.toString());
        
        // GET does not use mapExtraHeader and sends only these two headers, so no artemisToken
        // header goes out.
        httpGet.addHeader("Content-Type", "application/json;charset="+encoding);
        httpGet.addHeader("Accept", "application/json");
        
        HttpResponse response = client.execute(httpGet);
        int iStatusCode =  response.getStatusLine().getStatusCode();
        String result = EntityUtils.toString(response.getEntity(), "UTF-8");
        // 根据HttpStatusCode处理返回结果
        result = judgeResponse(iStatusCode, result);
        
        if("refreshToken".equals(result))
        {
            
        }
        
        return result;
    }

    /**
     * 发送HTTP Put同步请求
     * @param URL
     * @param bodyEntity
     * @return
     * @throws KeyManagementException 
     * @throws IOException 
     * @throws ClientProtocolException 
     * @throws CertificateException 
     * @throws NoSuchAlgorithmException 
     * @throws KeyStoreException 
     * @throws UnrecoverableKeyException 
     */
    public static String sendHttpPut(String URL, String bodyEntity, String encoding, boolean isHttpRequest) 
            throws ClientProtocolException, IOException, KeyManagementException, 
                   UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, 
                   CertificateException
    {
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams,
                ServerConstDef.getHttprequesttimeout());
        HttpConnectionParams.setSoTimeout(httpParams, ServerConstDef.getHttptimeout());

        HttpClient client = initHttpClient(httpParams, isHttpRequest);
        
        HttpPut request = new HttpPut(URL);  
        
        // PUT also sets its own JSON headers instead of using mapExtraHeader.
        request.addHeader("Content-Type", "application/json;charset=" + encoding);
        request.addHeader("Accept", "application/json");
        
        StringEntity se = new StringEntity(bodyEntity, encoding);
        request.setEntity(se);
        
        request.setParams(httpParams);

        HttpResponse response = client.execute(request);
        int iStatusCode =  response.getStatusLine().getStatusCode();
        String result = EntityUtils.toString(response.getEntity(), "UTF-8");
        result = judgeResponse(iStatusCode, result);
        if("refreshToken".equals(result))
        {
            
        }
        return result;
    }

    /**
     * 判断服务器端返回的HTTPCODE的值是否正确
     * @param iStatusCode
     * @return
     */
    public static String judgeResponse(int iStatusCode, String response)
    {
        // Trace: 200–299 and 300–399 return the body unchanged, and 400–499 become a fixed
        // client-error message with the body dropped. Anything else, including 1xx and 5xx,
        // becomes a message holding the code and the body; for 503 that is the prefix, 503, two
        // spaces, then the body. Errors come back as a String and are never thrown.
        String strErrMsg = response;
        //200-299
        if(iStatusCode < HttpStatus.SC_OK || iStatusCode >= HttpStatus.SC_MULTIPLE_CHOICES)
        {
            //300-399
            if(iStatusCode < HttpStatus.SC_MULTIPLE_CHOICES || iStatusCode >= HttpStatus.SC_BAD_REQUEST)
            {
                //400-499
                if(iStatusCode >= HttpStatus.SC_BAD_REQUEST && iStatusCode < HttpStatus.SC_INTERNAL_SERVER_ERROR)
                {
                    strErrMsg = "请求失败，客户端错误";
                }
                else
                {
                    //500-599及其他
                    strErrMsg = "请求失败，服务器返回相应码：" + iStatusCode + "  " + response;
                }
            }
        }
        
        return strErrMsg;
    }
    
}
