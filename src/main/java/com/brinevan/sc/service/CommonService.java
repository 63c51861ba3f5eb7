/*
 * Static helpers that run network calls on TaskExecutor and report results back through the
 * caller's Handler as message codes, plus one method that broadcasts update prompts on EventBus.
 * query asks interface I0201 for the account's electricity-user data and replies 10000 with the
 * first entry, or 10001 otherwise. submit packs image files and two info nodes into one JSON
 * string, posts it as a multipart form, and replies 20000 on success or 20001 with a message.
 * update needs no thread and posts a map only when both the flag and the URL are present.
 */
package com.brinevan.sc.service;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.BaseRequestEntity;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.ElectricRespEntity;
import com.brinevan.sc.entity.response.UserInfoRespEntity;
import com.brinevan.sc.util.ImageUtil;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.LogUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import de.greenrobot.event.EventBus;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 用电基本信息接口调用,信息提交接口调用
 *
 */
public class CommonService {

    /**
     * 用电基本信息接口调用
     * @param mApp
     * @param id
     * @param handler
     */
    public static void query(final PsbApplication mApp, final String id, final Handler handler) {

        TaskExecutor.executeTask(new Runnable() {

            @Override
            public void run() {

                try {

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("DLZH", mApp.getLoginName()); //登录账号
                    map.put("YHBH", id);                  //用户ID
                    map.put("CXFS", "2");                 //查询方式

                    String reqJson = JsonUtil.getReqJsonString(map);
                    BaseResponseEntity baseEntity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0201, reqJson);
                    JSONObject object = (JSONObject) baseEntity.getRESPONSEDATA();
                    CommonInfoRespEntity mComEntity = JSON.parseObject(object.toJSONString(), CommonInfoRespEntity.class);
                    // A null REPLYCODE throws here and lands in the catch, which also answers
                    // 10001.
                    if (mComEntity.getREPLYCODE().equals("0000")) { //返回码为0000
                        // Both a null and an empty-string ITEMLIST count as no linked entries and
                        // answer 10001 without showing a toast.
                        if (mComEntity.getITEMLIST() == null || "".equals(mComEntity.getITEMLIST())) { //返回码为0000 但是该用户号下没有关联电户信息(没有ITEMLIST)
                            handler.sendEmptyMessage(10001);
                        } else {   //ITEMLIST非空
                            // ITEMLIST is cast to a JSONObject and its ITEM value is reparsed as
                            // an array; an empty or missing array also answers 10001.
                            JSONArray objItems = JSON.parseArray(((JSONObject)mComEntity.getITEMLIST()).getString("ITEM"));
                            if (objItems != null && !objItems.isEmpty()) {
                                ElectricRespEntity entity = JSON.parseObject(objItems.getString(0), ElectricRespEntity.class);  // 只取第一个电户
                                handler.obtainMessage(10000, entity).sendToTarget();
                            } else {
                                handler.sendEmptyMessage(10001);
                            }
                        }
                    } else {
                        // A reply code other than "0000" shows the shared error toast before
                        // answering 10001, so the caller gets the same code as for an account with
                        // no entries.
                        Utils.showToast(mApp.getResources().getString(R.string.error_msg));
                        handler.sendEmptyMessage(10001);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showToast(mApp.getResources().getString(R.string.error_msg));
                    handler.sendEmptyMessage(10001);
                }

            }
        });
    }

    /**
     * 信息提交接口调用
     * @param GNDM 功能代码
     * @param NODEINFO1Entity 字段
     * @param NODEINFO2Entity 各操作的个别字段
     * @param allpaths 图片路径组
     * @param handler
     */
    public static void submit(final String GNDM, final Req0402ComEntity NODEINFO1Entity, final Object NODEINFO2Entity,
                              final List<String> allpaths, final Handler handler) {

        TaskExecutor.executeTask(new Runnable() {

            @Override
            public void run() {

                // Declared outside the try so the finally block can shut it down whether the post
                // succeeds or throws.
                ClientConnectionManager conManager = null;
                try {

                    //构造上传文件
                    List<Map<String, String>> ITEM = new ArrayList<Map<String, String>>();

                    for (int j = 0; j < allpaths.size(); j++) {

                        Map<String, String> map = new HashMap<String, String>();
                        String tempPath = allpaths.get(j);  //图片接口路径
                        String[] tempArray = tempPath.split("/");
                        String filename = tempArray[tempArray.length - 1];  //图片名称

                        LogUtil.e("文件名截取:" + filename);
                        // The file name must contain at least two underscore-separated parts. For
                        // "/sdcard/img/01_03_a.png" the name is "01_03_a.png", YWLX becomes "01"
                        // and WJLX becomes "03". A name without "_" throws
                        // ArrayIndexOutOfBoundsException, and the whole submit then fails as
                        // 20001.
                        String[] strs = filename.split("_");
                        map.put("WJMC", filename);
                        map.put("YWLX", strs[0]);
                        map.put("WJLX", strs[1]);
                        map.put("JQIP", "192.168.1.1");
                        map.put("LJ", "");
                        map.put("WJEJZZFC", ImageUtil.GetImageStr2(tempPath));
                        // WJLX_64 is the Base64 encoding of the literal "png", sent for every file
                        // whatever its real name.
                        map.put("WJLX_64", Base64.encodeToString("png".getBytes(), Base64.DEFAULT));
                        map.put("SQTJ", "04");
                        ITEM.add(map);

                    }

                    // The files are wrapped as ITEMLIST = [ { "ITEM": [ ... ] } ], a single map
                    // holding all files. This is stored on NODEINFO1Entity before serialisation,
                    // so the caller's entity is modified.
                    Map<String, List<Map<String, String>>>  ITEMMap = new HashMap<String, List<Map<String, String>>>();
                    ITEMMap.put("ITEM", ITEM);
                    List<Map<String, List<Map<String, String>>>> ITEMLIST = new ArrayList<Map<String, List<Map<String, String>>>>();
                    ITEMLIST.add(ITEMMap);
                    NODEINFO1Entity.setITEMLIST(ITEMLIST);

                    String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(NODEINFO1Entity, NODEINFO2Entity);
                    LogUtil.e("0402 部分 参数：" + reqJson);

                    //使用系统证书校验的SSL连接
                    SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

                    //超时时间
                    BasicHttpParams params = new BasicHttpParams();
                    // All three timeouts are 2,400,000 ms (40 minutes): waiting for a pooled
                    // connection, connecting, and each socket read.
                    ConnManagerParams.setTimeout(params, 2400000);
                    HttpConnectionParams.setConnectionTimeout(params, 2400000);
                    HttpConnectionParams.setSoTimeout(params, 2400000);

                    //注册http和https支持
                    SchemeRegistry schReg = new SchemeRegistry();
                    schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    schReg.register(new Scheme("https", sf, 443));

                    //使用线程安全的连接管理来创建HttpClient
                    conManager = new ThreadSafeClientConnManager(params, schReg);
                    HttpClient client = new DefaultHttpClient(conManager, params);
                    HttpPost post = new HttpPost(new BaseRequestEntity("epower/channel.html").getUrlString());
                    LogUtil.e(post.getURI().toString());
                    MultipartEntity entity = new MultipartEntity();
                    // The form carries three UTF-8 text parts: channel type QDLX "MD", the
                    // function code GNDM, and the JSON parameters SRCS.
                    entity.addPart("QDLX", new StringBody("MD", Charset.forName("UTF-8")));
                    entity.addPart("GNDM", new StringBody(GNDM, Charset.forName("UTF-8")));
                    entity.addPart("SRCS", new StringBody(reqJson, Charset.forName("UTF-8")));
                    post.setEntity(entity);
                    HttpResponse resp = client.execute(post);
                    boolean isSuccess = false;
                    String errorMsg = "";
                    // Success requires HTTP 200, a RESPONSEDATA value that is a map, and REPLYCODE
                    // "0000" inside it. Any other status or shape leaves isSuccess false with
                    // errorMsg still "".
                    if (200 == resp.getStatusLine().getStatusCode()) {
                        String result = EntityUtils.toString(resp.getEntity());
                        LogUtil.e("用电申请提交返回结果:" + result);
                        Map map = JSON.parseObject(result, Map.class);
                        if (map != null && map.get("RESPONSEDATA") != null && map.get("RESPONSEDATA") instanceof Map) {
                            String resultCode = (String) (((Map) map.get("RESPONSEDATA")).get("REPLYCODE"));
                            if ("0000".equals(resultCode)) {
                                isSuccess = true;
                            } else {
                                // When ERRMSG is absent, the "" + errorMsg below turns null into
                                // the text "null".
                                errorMsg = (String) ((Map) map.get("RESPONSEDATA")).get("ERRMSG");
                            }
                        }
                    }

                    if (isSuccess) {
                        handler.sendEmptyMessage(20000);
                    } else {
                        handler.obtainMessage(20001, "" + errorMsg).sendToTarget();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions from building, sending or parsing all answer 20001 with this
                    // fixed text instead of a server message.
                    handler.obtainMessage(20001, "提交失败").sendToTarget();
                } finally {
                    if (conManager != null) {
                        conManager.shutdown();
                    }
                }

            }

        });

    }

    public static void update(UserInfoRespEntity mUIEntity, Context context) {

        if (Utils.isNotNull(mUIEntity.getUpdateFlag()) && Utils.isNotNull(mUIEntity.getURL())) {

            // Flag "1" posts type "1" and also sets PsbApplication.isOperate to false; flag "0"
            // posts type "0"; any other flag value posts nothing. Both maps carry key "UpdateFlag"
            // and the URL for subscribers to act on.
            if ("1".equals(mUIEntity.getUpdateFlag())) {  //强制更新
                Map<String, String> map = new HashMap<String, String>();
                map.put("key", "UpdateFlag");
                map.put("type", "1");
                map.put("url", mUIEntity.getURL());
                PsbApplication.isOperate = false;
                EventBus.getDefault().post(map);

            } else if ("0".equals(mUIEntity.getUpdateFlag())) {  // 提示更新

                Map<String, String> map = new HashMap<String, String>();
                map.put("key", "UpdateFlag");
                map.put("type", "0");
                map.put("url", mUIEntity.getURL());
                EventBus.getDefault().post(map);

            }
        }

    }



}
