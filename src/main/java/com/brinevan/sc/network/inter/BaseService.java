/*
 * Sends form posts to the server and turns JSON replies into BaseResponseEntity objects by reading
 * their RESPONSEDATA member. requestPost encrypts SRCS with 3DES and posts through the shared
 * HttpClientHelper client. request posts plain key/value pairs and returns the body text.
 * requestPostWithAttachments builds a multipart body and sends it with a new Commons HttpClient 3
 * client. The two entity-returning methods store their result in mBaseRespEntity, so on a non-200
 * status or an exception they return whatever that field last held, at first an empty entity.
 */
package com.brinevan.sc.network.inter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.network.HttpClientHelper;
import com.brinevan.sc.util.CustomFilePart;
import com.brinevan.sc.util.LogUtil;
import com.brinevan.sc.util.Logger;
import com.selmenix.mobile.common.EndnUtils;
import com.selmenix.mobile.dda.Ls3DesUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public abstract class BaseService implements IRequest {

	protected HttpClient httpClient;
	protected PostMethod postMethod;
	protected HttpResponse httpResponse = null;
	
	protected String url;
	/**
	 * Last raw body kept by requestPost, with carriage returns removed; parseResponse reads it.
	 */
	protected String respString;
	protected String result;
	protected BaseResponseEntity mBaseRespEntity = new BaseResponseEntity();
	
	/**
	 * Set by subclass constructors; the request methods use their own arguments instead of these
	 * fields.
	 */
	protected String QDLX;
	protected String GNDM;	
	protected String SRCS;
	
	/**
	 * Needs respString from an earlier successful requestPost, and unlike parseBaseRespJson it
	 * updates the existing entity in place.
	 */
	protected BaseResponseEntity parseResponse(){
		JSONObject obj = JSON.parseObject(respString);
		Logger.d("json_string==" + obj.toString());
		mBaseRespEntity.setRESPONSEDATA(obj.get("RESPONSEDATA"));
		
		return mBaseRespEntity;
	}
	
	@Override
	public BaseResponseEntity requestPost(String url, String QDLX,
			String GNDM, String SRCS) {
		
        try {
            // 开始请求
            HttpPost httpPost = new HttpPost(url);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("QDLX", QDLX));
            params.add(new BasicNameValuePair("GNDM", GNDM));
            params.add(new BasicNameValuePair("BWJM", "1"));

            // SRCS 以 3DES 加密后传输
            String string = Ls3DesUtils.encrypt("" + SRCS, EndnUtils.getInstance().getKEY());
            // Newlines in the encrypted text are removed before the form encoding.
            params.add(new BasicNameValuePair("SRCS", string.replaceAll("\n", "")));

            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            httpPost.setEntity(formEntity);

            LogUtil.e("请求URL：" + url);
            // Decoding undoes the form encoding so the log is readable; the entity can be read
            // again because UrlEncodedFormEntity is repeatable.
            LogUtil.e("入参：" + URLDecoder.decode(EntityUtils.toString(formEntity, HTTP.UTF_8)));

            // This local variable hides the httpResponse field, which stays null.
            HttpResponse httpResponse = HttpClientHelper.getHttpClient().execute(httpPost); // 执行

            LogUtil.e("响应码：" + httpResponse.getStatusLine().getStatusCode());

            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                LogUtil.e("出参：" + result);
                // Only carriage returns are removed, and the result is kept for parseResponse.
                respString = result.replaceAll("\\r", "");

                // Replaces the shared entity, so a later failing call returns this one again.
                mBaseRespEntity = parseBaseRespJson(respString);
                
                
            }
        } catch (Exception e) {
            // Network and JSON failures are both printed and swallowed, and the caller gets the
            // previous mBaseRespEntity.
            e.printStackTrace();
        }
        return mBaseRespEntity;
	}
	
	/**
	 * Sends every field as plain form text and returns the body for any status code.
	 */
	public String request(String url, String QDLX,
			String GNDM, Map<String,Object> paramMap) {
    	String result = "";
		
        try {
            // 开始请求
            HttpPost httpPost = new HttpPost(url);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("QDLX", QDLX));
            params.add(new BasicNameValuePair("GNDM", GNDM));
            if(paramMap != null){
            	for(String key : paramMap.keySet()){
            		// Values are sent through toString(), so a null value throws, and the method
            		// then returns the empty string.
            		params.add(new BasicNameValuePair(key, paramMap.get(key).toString()));
            	}
            }
            
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            httpPost.setEntity(formEntity);

            LogUtil.e("请求URL：" + url);
            LogUtil.e("入参：" + URLDecoder.decode(EntityUtils.toString(formEntity, HTTP.UTF_8)));

            HttpResponse httpResponse = HttpClientHelper.getHttpClient().execute(httpPost); // 执行

            LogUtil.e("响应码：" + httpResponse.getStatusLine().getStatusCode());

            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            	result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                LogUtil.e("出参：" + result);
            } else {
            	// Error bodies are returned as well, so the return value alone does not tell
            	// success from failure.
            	result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                LogUtil.e("出错信息：" + result);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
	}
	
    /**
     * Builds a fresh entity from the RESPONSEDATA member; a body that is not a JSON object makes
     * parseObject throw, and the callers catch that.
     */
    protected BaseResponseEntity parseBaseRespJson(String paramJson){
        BaseResponseEntity objRet = new BaseResponseEntity();
        objRet.setRESPONSEDATA(JSON.parseObject(paramJson).get("RESPONSEDATA"));
        return objRet;
    }

	
	/**
	 * 带附件的表单上传
	 */
	@Override
	public BaseResponseEntity requestPostWithAttachments(String url,
			String QDLX, String GNDM, String SRCS, List<String> filepaths) {
 
		 // Declared before the try so that finally can release the connection even when building
		 // the parts fails.
		 PostMethod filePost = null;
		 try {
		        filePost = new PostMethod(url);
		        Logger.d("file upload == " + url);
		        Part[] parts ;
		        // Three text parts come first, then one file part for each path; for example, two
		        // paths give five parts, with the files at indexes 3 and 4.
		        parts = new Part[filepaths.size() + 3];
		        
                parts[0] = new StringPart("QDLX", QDLX, "UTF-8");
                parts[1] = new StringPart("GNDM", GNDM, "UTF-8");
                parts[2] = new StringPart("SRCS", SRCS, "UTF-8");
                
		        for (int i = 0; i < filepaths.size(); i ++) {
		            FilePart filepart = new CustomFilePart("image", new File(filepaths.get(i)));
		            parts[i+3] = filepart;
		        }
		        MultipartRequestEntity multipartRequestEntity = new MultipartRequestEntity(parts, filePost.getParams());
		        filePost.setRequestEntity(multipartRequestEntity);
		 
		        HttpClient clients = new HttpClient(); // WARN: requires Commons HttpClient 3.x

		        Logger.d("clients==" + clients + "; filePost==" + filePost);
		        clients.executeMethod(filePost);
		 
		        if (filePost.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
		            BufferedReader rd = new BufferedReader(new InputStreamReader(filePost.getResponseBodyAsStream(), "UTF-8"));
		            String line = "";
		            StringBuffer stringBuffer = new StringBuffer();
		            // readLine drops line breaks, so the lines of a multi-line reply are joined
		            // without separators before parsing.
		            while ((line = rd.readLine()) != null) {
		                stringBuffer.append(line);
		            }
		            rd.close();
		            
		            Logger.d("attachs resp string" + stringBuffer.toString());
		            mBaseRespEntity = this.parseBaseRespJson(stringBuffer.toString());
		        }

		    } catch (Exception ex) {
		        ex.printStackTrace();
		    } finally {
		        if (filePost != null) {
		            // Releases the connection whether the upload succeeded or failed.
		            filePost.releaseConnection();
		        }
		    }
		
		return mBaseRespEntity;
	}

}
