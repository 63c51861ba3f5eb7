/*
 * Shows a bound user's electricity charges as a month list and a combined bar-and-line chart, one
 * ViewPager page per user returned by mApp.getUserInfos(). onCreate builds the views, then the
 * pager, which queries the first user. query() sends the selected user's YHBH on a background
 * task, and on success replaces eleAnalyEntityList on the UI thread, refreshes the list and calls
 * initData. initData splits the rows by whether their year matches nowYear and rebuilds the chart
 * through initCharView. Swiping to another page changes currentUserInfo and queries again.
 */
package com.brinevan.sc.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.ui.adapter.AnalyzeEleMoneyMonthAdapter;
import com.brinevan.sc.ui.adapter.UserInfosViewPagerAdapter;
import com.brinevan.sc.ui.chart.AbstractBarChart;
import com.brinevan.sc.ui.entity.EleAnalyEntity;
import com.brinevan.sc.ui.entity.EleAnalyResultEntity;
import com.brinevan.sc.util.ListViewUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 
 * 类名称：AnalyzeEleMoneyActivity
 * <p>
 * 类描述：电费分析
 * <p>
 * 
 */
public class AnalyzeEleMoneyActivity extends AbstractBarChart implements View.OnClickListener {
    private TextView tvTitle;
    private LinearLayout eleMoneyChartLilayout;
    private GraphicalView mChartView;
    private ImageView btn_back;
    /**
     * User whose charges are requested; the background runnable in query() reads it, so it must be
     * set before query() is called.
     */
    private LoginInfoRespEntity currentUserInfo;
    private ListView lvMonths;
    /**
     * Backs the month adapter and is the only input to initData; it is replaced only inside the
     * UI-thread callback of query().
     */
    private List<EleAnalyEntity> eleAnalyEntityList;
    private AnalyzeEleMoneyMonthAdapter adapter;
    /**
     * Four-digit current year, taken once here, compared with the first four characters of each
     * DFYF.
     */
    private int nowYear;

    private ViewPager mViewPager;// 页卡内容
    private List<LoginInfoRespEntity> userInfos;// 用户信息集合
    /**
     * Position used by refreshProir and refreshNext to step through userInfos.
     */
    private int currentIndex = 0; // 当前页卡索引
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyze_ele_money);
        // initView must run first because initViewPager ends in query(), whose callback uses the
        // adapter, the list and nowYear.
        initView();
        initViewPager();
    }

    /**
     * 
     * <p>
     * 初始化视图
     * <p>
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title_id);
        tvTitle.setText(R.string.analyze_ele_money);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        eleMoneyChartLilayout = (LinearLayout) findViewById(R.id.ele_money_chart_lilayout);
        lvMonths = (ListView) findViewById(R.id.ele_pay_month_list);
        eleAnalyEntityList = new ArrayList<EleAnalyEntity>();
        adapter = new AnalyzeEleMoneyMonthAdapter(this,eleAnalyEntityList);
        lvMonths.setAdapter(adapter);
        nowYear = Calendar.getInstance().get(Calendar.YEAR);
    }
    private void initViewPager() {//初始化
        mViewPager = (ViewPager) findViewById(R.id.pager);
        List<View> mViews = new ArrayList<View>();    
        LayoutInflater mInflater = getLayoutInflater();
        userInfos = new ArrayList<LoginInfoRespEntity>();
        // Replaces the empty list with the application's list, which the loop and the check below
        // treat as possibly null.
        userInfos = mApp.getUserInfos();
        for(int i =0;userInfos!=null&&i<userInfos.size();++i){
            View view = mInflater.inflate(R.layout.activity_many_user_layout, null);
            TextView tvYHBH = (TextView) view.findViewById(R.id.ele_code_id);
            TextView tvYHMC = (TextView) view.findViewById(R.id.name_id);
            TextView tvYDDZ = (TextView) view.findViewById(R.id.address_id);
            tvYHBH.setText(userInfos.get(i).getYHBH());
            tvYHMC.setText(userInfos.get(i).getYHMC());
            tvYDDZ.setText(userInfos.get(i).getYDDZ());
            mViews.add(view);
        }
        mViewPager.setAdapter(new UserInfosViewPagerAdapter(mViews));//用户信息适配器
        mViewPager.setCurrentItem(0);//设置显示的视图
        // The pager is set up even with no users, leaving it empty.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With no users the method returns before any query, so currentUserInfo stays null and no
        // chart is drawn.
        if(userInfos==null||userInfos.isEmpty()){
            mApp.showToastMessage("当前没有绑定用户");
            return;
        }
        currentUserInfo = userInfos.get(0);
        query();
    }
    /**
     * 初始化View视图
     */
    private View initCharView(double[] monthValues,double[] months,double[] lineMonthValues,double[] lineMonths) {
        String[] titles =new String[] {"去年电费"};
        List<double[]> x = new ArrayList<double[]>();
        x.add(lineMonths);
        List<double[]> values = new ArrayList<double[]>();
        values.add(lineMonthValues);
        int[] colors = new int[] {getResources().getColor(R.color.power_chart)};
        PointStyle[] styles = new PointStyle[] {PointStyle.CIRCLE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        renderer.setPointSize(5.5f);
        int length = renderer.getSeriesRendererCount();
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setLineWidth(3);
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // The y axis reaches 10 above the larger of both series' maxima, e.g. maxima 80 and 95
        // give 105; since getMax never returns below 0, all-negative or empty data gives 10.
        double maxMonthValue = getMax(monthValues);
        double maxLineValue = getMax(lineMonthValues);
        double ymaxValue = maxMonthValue>maxLineValue?(maxMonthValue+10):(maxLineValue+10);
        // X runs from 0 to 12 so that months 1 to 12 fit inside the axis.
        setChartSettings(renderer, "", "月份", "", 0, 12, 0, ymaxValue, 
                getResources().getColor(R.color.x_chart), getResources().getColor(R.color.x_chart));
        // Zero numeric x labels leaves the twelve text labels added below as the only ones shown.
        renderer.setXLabels(0);
        for (int i=1;i<13;i++){
            renderer.addTextLabel(i,""+i);
        }
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setXLabelsColor(Color.BLACK);
        renderer.setYLabelsColor(0,Color.BLACK);
        renderer.setMarginsColor(Color.WHITE);
        renderer.setLegendTextSize(20);
        renderer.setZoomButtonsVisible(true);        
        renderer.setBarSpacing(1.5);
        renderer.setAxisTitleTextSize(20);
        renderer.setMargins(new int[] {20, 30, 35, 50});
        XYSeries waterSeries = new XYSeries("今年电费");
        XYSeriesRenderer waterRenderer = new XYSeriesRenderer();
        XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);
        // Pairs months[i] with monthValues[i], so both arrays must be equal in length; initData
        // guarantees this because it fills them in pairs, and two empty lists both become {0},
        // giving one point at x 0, y 0.
        for(int i=0;i<monthValues.length;i++){
            waterSeries.add(months[i], monthValues[i]);
        }
        // Index 0 here and in addSeriesRenderer keeps the bar series and its renderer aligned with
        // "Bar" in types.
        dataset.addSeries(0, waterSeries);
        waterRenderer.setColor(getResources().getColor(R.color.power_line_chart));
        waterRenderer.setDisplayChartValues(false);
        waterRenderer.setChartValuesTextSize(20);
        waterRenderer.setChartValuesTextAlign(Paint.Align.RIGHT);
        renderer.addSeriesRenderer(0, waterRenderer);
        String[] types = new String[] {"Bar","Line"};
        mChartView = ChartFactory.getCombinedXYChartView(this, dataset, renderer, types);
        return mChartView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:// 返回
            onBackPressed();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            break;
        default:
            break;
        }
    }
    /**
     * Starts from 0, so the result is never negative; null or empty arrays return 0.
     */
    public double getMax(double[] array){
        double max = 0.0d;
        if(array==null||array.length==0){
            return max;
        }
        for(double a:array){
            if(a>max){
                max=a;
            }
        }
        return max;
    }
    //刷新前一个用户信息
    private void refreshProir(){
        if(userInfos==null||userInfos.isEmpty()||currentIndex<=0){
            return;
        }
        currentIndex--;
        currentUserInfo = userInfos.get(currentIndex);
        query();
    }
    //刷新后一个用户信息
    private void refreshNext(){
        if(userInfos==null||userInfos.isEmpty()||currentIndex>=userInfos.size()-1){
            return;
        }
        currentIndex++;
        currentUserInfo = userInfos.get(currentIndex);
        query();
    }
    /**
     * 
     * <p>
     * 查询用户电费
     * <p>
     */
    public void query(){
        showLoadingDialog(this, "", "正在查询中...", true);
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> YHBH = new HashMap<String, Object>();
                    YHBH.put("YHBH", currentUserInfo.getYHBH());
                    Map<String, Object> NODEINFO1 = new HashMap<String, Object>();
                    NODEINFO1.put("NODEINFO1", YHBH);
                    Map<String, Object> REQUESTDATA = new HashMap<String, Object>();
                    REQUESTDATA.put("REQUESTDATA", NODEINFO1);
                    // Produces nested JSON of the form {"REQUESTDATA":{"NODEINFO1":{"YHBH":…}}}.
                    String params = JSONObject.toJSONString(REQUESTDATA);
                    BaseResponseEntity result = (BaseResponseEntity) PsbApplication.getInstance().getRequestManager().queryInfos("0318", params);
                    // If RESPONSEDATA is not a JSONObject, the cast throws and the catch below
                    // leads to the failure message.
                    JSONObject obj = (JSONObject) result.getRESPONSEDATA();
                    EleAnalyResultEntity entity = JSON.parseObject(obj.toJSONString(), EleAnalyResultEntity.class);
                    // Only reply code "0000" with a non-empty ITEM list counts as data; any other
                    // non-null reply is reported as no data.
                    if(entity!=null&&"0000".equals(entity.getREPLYCODE())&&entity.getITEMLIST()!=null
                            &&!((List<EleAnalyEntity>)entity.getITEMLIST().get("ITEM")).isEmpty()){
                        final List<EleAnalyEntity> items = (List<EleAnalyEntity>)entity.getITEMLIST().get("ITEM");
                        // List, adapter and chart changes run on the UI thread because this code
                        // runs on a background task.
                        TaskExecutor.runTaskOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                eleAnalyEntityList.clear();
                                eleAnalyEntityList.addAll(items);
                                adapter.notifyDataSetChanged();
                                ListViewUtil.setListViewHeightBasedOnChildren(lvMonths,0);
                                // Must follow addAll because initData reads eleAnalyEntityList.
                                initData();
                                dismissLoadingDialog();
                            }
                        });
                        // The return keeps the success path from reaching the failure message at
                        // the end.
                        return;
                    }else if(entity!=null){
                        showError("暂无数据");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showError("请求失败，请待会再试！");
            }
        };
        TaskExecutor.executeTask(mRunnable);
    }

    /**
     * Rows whose DFYF has the current year go to the bar series, and all other years go to the
     * line series; the last two characters give the x value, e.g. a current-year DFYF ending in
     * "07" plots its DF at x 7. DF and month strings become numbers in toArrays.
     */
    public void initData() {
        List<String> monthValuesList = new ArrayList<String>();
        List<String> monthsList = new ArrayList<String>();
        List<String> lineMonthValuesList = new ArrayList<String>();
        List<String> lineMonthsList = new ArrayList<String>();
        for(int i=0;i<eleAnalyEntityList.size();++i){
            EleAnalyEntity analyEntity = eleAnalyEntityList.get(i);
            // Skips rows whose DFYF is null or not exactly six characters, since substring(0,4)
            // and substring(4) assume that length.
            if(analyEntity.getDFYF()==null||analyEntity.getDFYF().length()!=6){
                continue;
            }
            if((nowYear+"").equals(analyEntity.getDFYF().substring(0,4))){
                monthValuesList.add(analyEntity.getDF());
                monthsList.add(analyEntity.getDFYF().substring(4)); 
            }else{
                lineMonthValuesList.add(analyEntity.getDF());
                lineMonthsList.add(analyEntity.getDFYF().substring(4)); 
            }
        }
        // Removes the previous chart first, so repeated queries leave one chart in the layout.
        eleMoneyChartLilayout.removeAllViews();
        View view = initCharView(toArrays(monthValuesList),toArrays(monthsList),toArrays(lineMonthValuesList),toArrays(lineMonthsList));
        eleMoneyChartLilayout.addView(view);
    }

    /**
     * Parses each string as a double, using 0 for values that fail to parse, and clears the input
     * list afterwards. A null or empty list yields {0}, not an empty array.
     */
    public double[] toArrays(List<String> list) {
        if (list != null && !list.isEmpty()) {
            double[] arrays = new double[list.size()];
            for (int i = 0; i < list.size(); i++) {
                double data = 0.0d;
                try {
                    data = Double.parseDouble(list.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                    data = 0.0;
                }
                arrays[i] = data;
            }
            list.clear();
            return arrays;
        } else {
            return new double [] { 0 }; 
        }

    }
    /**
     * Can be called from a background thread; dismisses the dialog and shows the toast on the UI
     * thread.
     */
    public void showError(final String error) {
        TaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                mApp.showToastMessage(error);
            }
        });
    }
    
    @SuppressLint("HandlerLeak")
    Handler messageHandler=new Handler(){
        public void handleMessage(Message msg) {
            switch(msg.what){
                default:
                   break;
            }
        }  
    };
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int index) {
            // The page index matches the position in userInfos because pages were inflated in list
            // order.
            currentUserInfo = userInfos.get(index);
            query();
        }
    }
}
