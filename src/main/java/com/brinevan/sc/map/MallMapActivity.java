/*
 * Shows a Baidu map that tracks the device location and places a marker for each entry returned by
 * the I0001 query. onCreate binds the map, starts the location client, then sends the query on a
 * TaskExecutor worker. The reply is stored in baseEntity and parsed back on the UI thread, where
 * each entry with usable coordinates becomes a marker carrying that entry in a Bundle. Tapping a
 * marker fills one shared popup layout from its entry and shows it as an info window, while the
 * location listener feeds the my-location layer and recenters the map on the first fix only.
 */
package com.brinevan.sc.map;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0001Entity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.Resp0001Entity;
import com.brinevan.sc.ui.BaseActivity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class MallMapActivity extends BaseActivity {
    private MapView mMapView = null;
    /**
     * Holds the activity itself; used as the Context for the loading dialog.
     */
    private Context mContext = this;
    private BaiduMap mBaiduMap = null;
    // 定位相关
    private LocationClient mLocClient = null;
    /**
     * Registered with mLocClient in initMap and unregistered in onDestroy.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BitmapDescriptor mCurrentMarker = null;
    /**
     * Cleared by the first location callback, so only that fix moves the camera and later fixes
     * just update the location dot.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private BitmapDescriptor map_marker = null;
    /**
     * Written by the worker thread in queryAllMalls and read on the UI thread by deal0001RespData,
     * which is posted only after the assignment.
     */
    private BaseResponseEntity baseEntity = new BaseResponseEntity();
    private CommonInfoRespEntity mComEntity = new CommonInfoRespEntity();

    /**
     * Inflated once and reused for every marker's info window, so its text views keep the last
     * values shown.
     */
    private LinearLayout popupLiLayout;
    private InfoWindow mInfoWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_map_activity);

        // Order matters: initViews sets mBaiduMap, which initMap and the overlay code rely on.
        initViews();
        initMap();
        queryAllMalls();
    }

    private void initViews() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        // NORMAL mode leaves the camera where the user puts it as new fixes arrive.
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 创建配置信息
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));

        popupLiLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_map, null);
    }

    @Override
    protected void onDestroy() {
        // 退出时停止定位并关闭定位图层
        mLocClient.unRegisterLocationListener(myListener);
        // Fixes stop after the listener is detached; mMapView is later set to null so any callback
        // still arriving returns early in onReceiveLocation.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    private void initMap() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 3000 ms span makes the client report fixes periodically, about every three seconds,
        // rather than once.
        option.setScanSpan(3000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // requestLocation is only sent when the client reports it has started; otherwise just a
        // debug line is logged.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.requestLocation();
        } else
            Log.d("LocSDK5", "locClient is null or not started-----------");

        // 标记点击事件处理
        mBaiduMap.setOnMarkerClickListener(new MOnMarkerClickListener());
    }

    private void initOverlay(List<Resp0001Entity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // 添加覆盖物
        map_marker = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker);
        for (int i = 0; i < list.size(); i++) {
            Resp0001Entity mallPOI = list.get(i);
            // JD is used as longitude and WD as latitude, because LatLng takes latitude first. An
            // entry whose value is missing or not a number is skipped.
            double jd;
            double wd;
            try {
                jd = Double.parseDouble(mallPOI.getJD());
                wd = Double.parseDouble(mallPOI.getWD());
            } catch (NumberFormatException e) {
                continue;
            } catch (NullPointerException e) {
                continue;
            }
            LatLng ll = new LatLng(wd, jd);
            OverlayOptions oo = new MarkerOptions().position(ll).icon(map_marker);
            Marker marker = (Marker) (mBaiduMap.addOverlay(oo));

            // 保存营业厅数据，供点击标记时显示
            Bundle bundle = new Bundle();
            // onMarkerClick reads the entry back under the same "object" key, so both must change
            // together; putSerializable requires Resp0001Entity to be Serializable.
            bundle.putSerializable("object", mallPOI);
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * 清除所有Overlay
     */
    private void clearOverlay(View view) {
        mBaiduMap.clear();
    }

    /**
     * 清除所有Overlay
     */
    private void resetOverlay(View view) {
        clearOverlay(null);
    }

    private void queryAllMalls() {
        // The dialog is dismissed on the UI thread on both the success and the exception path
        // below.
        showLoadingDialog(mContext, "", "正在加载数据...", true);
        TaskExecutor.executeTask(new Runnable() {

            @Override
            public void run() {
                try {
                    Req0001Entity entity = new Req0001Entity();
                    // Fixed request fields, serialized by JsonUtil into the I0001 request body.
                    entity.setCXBH("01");
                    entity.setCXLX("ZONE");
                    entity.setSCBZ("1");
                    entity.setYYTLX("MALL");
                    String json = JsonUtil.getReqJsonString(entity);
                    Logger.d("0001 req json == " + json);
                    // queryInfos returns the response directly, which is why it runs on the worker
                    // rather than the UI thread.
                    baseEntity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0001, json);
                    TaskExecutor.runTaskOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Parsing adds overlays to the map, so it runs on the UI thread before
                            // the dialog closes.
                            deal0001RespData();
                            dismissLoadingDialog();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    TaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                        }
                    });
                }
            }
        });
    }

    private void deal0001RespData() {
        // RESPONSEDATA is taken as a fastjson JSONObject, turned back into text and parsed into
        // CommonInfoRespEntity.
        JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
        if (obj != null) {
            mComEntity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
            Logger.d("0001 resp json==" + obj.toJSONString());

            if (mComEntity.getREPLYCODE().equals("0000")) {// 请求返回成功
                // An ITEMLIST that arrives as a String is treated as no data and shows the toast;
                // otherwise its "ITEM" field is read as an array. Any reply code other than "0000"
                // shows nothing at all.
                if (mComEntity.getITEMLIST() != null && !(mComEntity.getITEMLIST() instanceof String)) {
                    JSONObject j = (JSONObject) mComEntity.getITEMLIST();
                    JSONArray objItems = JSON.parseArray(j.getString("ITEM"));
                    List<Resp0001Entity> objs = new ArrayList<Resp0001Entity>();
                    Gson gson = new Gson();
                    // Each element is turned back into text and mapped by Gson, and null results
                    // are dropped; an ITEM array of three objects gives three entities, and any
                    // with a missing or non-numeric JD or WD is then skipped in initOverlay.
                    for (int i = 0; i < objItems.size(); i++) {
                        String jObj = objItems.getString(i);
                        Resp0001Entity objTemp = gson.fromJson(jObj, Resp0001Entity.class);
                        if (objTemp != null) {
                            objs.add(objTemp);
                        }
                    }
                    initOverlay(objs);

                } else {
                    mApp.showToastMessage("暂时无数据");
                }
            }
        }
    }

    private class MOnMarkerClickListener implements BaiduMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            TextView nameTxt = (TextView) popupLiLayout.findViewById(R.id.popupwindow_map_name_txt);
            TextView addressTxt = (TextView) popupLiLayout.findViewById(R.id.popupwindow_map_address_txt);
            TextView weekTxt = (TextView) popupLiLayout.findViewById(R.id.popupwindow_map_week_date_txt);
            TextView weekEndTxt = (TextView) popupLiLayout.findViewById(R.id.popupwindow_map_week_end_date_txt);

            // A marker without extra info still opens the popup, showing whatever texts the shared
            // layout last held.
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                Resp0001Entity netDotInfo = (Resp0001Entity) bundle.getSerializable("object");
                nameTxt.setText(netDotInfo.getYYTMC());
                addressTxt.setText(netDotInfo.getYYTDZ());
                weekTxt.setText("工作日：" + netDotInfo.getYYSJ_ZC());
                weekEndTxt.setText("周末：" + netDotInfo.getYYSJ_ZM());

            }
            // Tapping the popup hides it; the listener is set again on the same shared layout at
            // every marker click.
            popupLiLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mBaiduMap.hideInfoWindow();
                }
            });
            LatLng ll = marker.getPosition();
            // The window is anchored at the marker's point with a y offset of -47.
            mInfoWindow = new InfoWindow(popupLiLayout, ll, -47);
            mBaiduMap.showInfoWindow(mInfoWindow);

            // Returning true marks the click as handled.
            return true;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;

            // Accuracy comes from the fix radius, while direction is always fixed at 100 and does
            // not follow the device heading.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix animates the camera, centering it on the fix at zoom level 13;
            // the flag is cleared first so no later fix repeats it.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 13.0f);
                mBaiduMap.animateMapStatus(u);
            }
        }

        /**
         * Left empty; POI results are not used.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}
