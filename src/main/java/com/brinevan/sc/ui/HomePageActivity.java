/*
 * Runs the home screen: a two-page swipeable panel whose first page lists fixed service entries
 * and whose second lists publication subjects fetched from a server, with a thin cursor image
 * under the tab labels that slides to the selected page. onCreate builds the views in a fixed
 * order and then, if saved login conditions allow, logs in on a worker thread with the stored
 * phone and password and keeps the returned user records in the application object. Item taps are
 * routed by each entry's displayed text: a few open screens directly, and the rest need a
 * non-empty login name or else open the login screen. The activity also receives update notices
 * through the default EventBus and offers to download a new package, closing itself when a
 * stopped-version update is declined.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.config.HtmlConfig;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.LoginRequestEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.entity.response.UserInfoRespEntity;
import com.brinevan.sc.map.MallMapActivity;
import com.brinevan.sc.service.AsyncApkTask;
import com.brinevan.sc.service.CommonService;
import com.brinevan.sc.service.SharePreferenceService;
import com.brinevan.sc.ui.adapter.BusinessInfoAdapter;
import com.brinevan.sc.ui.adapter.PubSubjectAdapter;
import com.brinevan.sc.ui.adapter.ServiceInfoAdapter;
import com.brinevan.sc.ui.adapter.ViewPagerAdapter;
import com.brinevan.sc.ui.entity.EleServiceEntity;
import com.brinevan.sc.ui.entity.PubSubjectEntity;
import com.brinevan.sc.ui.entity.PubSubjectResultEntity;
import com.brinevan.sc.ui.widgt.CustomViewPager;
import com.brinevan.sc.util.DialogUtils;
import com.brinevan.sc.util.DisplayUtil;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.LayoutUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on the user-info button and row itself; list taps, tab-label taps and page
 * changes go through the inner listener classes.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvBusinessInfo, tvServiceInfo, tvPublicInfo;

    private TextView tvTitle;

    /**
     * Set to the activity at construction so anonymous listeners can build intents without
     * qualifying this.
     */
    private Context mContext = this;

    private final int tvTitleId = R.id.tv_title_id;

    private ImageView btn_back, btn_user_info;

    private LinearLayout ll_user_info;

    /**
     * Reassigned during onCreate: initBusinessView points it at the business page's list, then
     * initServiceView overwrites it with the service page's list.
     */
    private ListView eleServiceList;

    private CustomViewPager viewPager;

    private ImageView imageView;// 动画图片

    /**
     * Half the screen width in pixels, set in initImageView; it is also the cursor's width, so one
     * tab spans one offset.
     */
    private int offset = 0;// 动画图片偏移量

    /**
     * Index of the selected page; onPageSelected reads it as the animation start before replacing
     * it.
     */
    private int currIndex = 0;// 当前页卡编号

    private int bmpW;// 动画图片宽度

    /**
     * Pixel distance between adjacent tab positions; onPageSelected multiplies it by the page
     * index.
     */
    private int offsetValue = 0; // 偏移

    /**
     * Pages given to ViewPagerAdapter; a page's index in this list is the index MyOnClickListener
     * passes to setCurrentItem.
     */
    private List<View> views;// Tab页面列表

    private View businessView, serviceView, pubInfoView;// 各个页卡

    /**
     * Every page is inflated from the same layout, so the same id finds the list inside whichever
     * page findViewById is called on.
     */
    private final int eleServiceListId = R.id.ele_service_list;

    private PubSubjectAdapter pubSubjectAdapter;

    /**
     * Backing list shared with pubSubjectAdapter; queryPubSubject appends to it on the UI thread
     * and then notifies the adapter.
     */
    private List<PubSubjectEntity> pubSubjectList;

    private ServiceInfoAdapter serviceAdapter;

    private BusinessInfoAdapter businessAdapter;

    private ListView pubSubjectListv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // ClickListView refuses every tap while this flag is false, so it is set before any list
        // can be clicked.
        PsbApplication.isOperate = true;
        // Created before login(), which reads it to decide on auto-login and to get the stored
        // phone and password.
        PsbApplication.sharePreferenceService = new SharePreferenceService(this);
        // Order matters: initViewPager inflates the pages that initBusinessView, initServiceView
        // and initPublicView search for their lists, and initImageView must set offset before any
        // page change animates the cursor.
        initView();
        initImage();
        initViewPager();
        initTextView();
        initImageView();
        initBusinessView();
        initServiceView();
        initPublicView();
        login();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        HomePageActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Gives DisplayUtil the screen size in pixels before any other sizing work runs.
        DisplayUtil.init(dm.widthPixels, dm.heightPixels);
        tvTitle = (TextView) findViewById(tvTitleId);
        tvTitle.setText(R.string.hp_title);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_user_info = (ImageView) findViewById(R.id.btn_user_info);
        btn_user_info.setOnClickListener(this);
        ll_user_info = (LinearLayout) findViewById(R.id.ll_user_info_id);
        ll_user_info.setOnClickListener(this);
        // The home screen has nothing to go back to, so the back button is removed from the
        // layout.
        btn_back.setVisibility(View.GONE);
    }

    private void initImage() {
    }

    /**
     * 初始化初始化ViewPager
     */
    private void initViewPager() {
        viewPager = (CustomViewPager) findViewById(R.id.vPager);
        views = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        // All three pages come from one layout and differ only in the adapter later set on their
        // list.
        businessView = inflater.inflate(R.layout.activity_hp_service, null);
        serviceView = inflater.inflate(R.layout.activity_hp_service, null);
        pubInfoView = inflater.inflate(R.layout.activity_hp_service, null);
        // The pager gets two pages: index 0 is the service page and index 1 is the publication
        // page.
        views.add(serviceView);
        views.add(pubInfoView);
        viewPager.setAdapter(new ViewPagerAdapter(views));
        // currIndex is still 0 here, so the service page is shown first.
        viewPager.setCurrentItem(currIndex);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 初始化TextView
     */
    private void initTextView() {
        tvBusinessInfo = (TextView) findViewById(R.id.tv_use_ele_business);
        tvServiceInfo = (TextView) findViewById(R.id.tv_use_ele_service);
        tvPublicInfo = (TextView) findViewById(R.id.tv_public_info);

        // The business label is hidden, and only the two labels below get page indexes, matching
        // the two pages in views.
        tvBusinessInfo.setVisibility(View.GONE);
        tvServiceInfo.setOnClickListener(new MyOnClickListener(0));//设置点击显示的页面
        tvPublicInfo.setOnClickListener(new MyOnClickListener(1));//设置点击显示的页面

        // Registration lets onEventMainThread receive update notices; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * ImageView
     */
    private void initImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Example: a 1080 px wide screen gives offset = 540, so the cursor is 540 px wide, one
        // tab's width.
        offset = screenW / 2;//  计算偏移量
        offsetValue = offset;

        int ivWidth = offset;
        int ivHeight = 3;
        imageView = (ImageView) findViewById(R.id.cursor);
        // The cursor view is sized from ivWidth and ivHeight, with 0 for the remaining values.
        imageView.setLayoutParams(LayoutUtil.setLinearLayoutMargin(ivWidth, ivHeight, 0, 0, 0));

        Matrix matrix = new Matrix();
        // Shifts the cursor image's content right by one tab width inside its view as its starting
        // position.
        matrix.postTranslate(offsetValue, 0);
        imageView.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * <p>
     * 用电服务界面
     * </p>
     *
     * @return void
     */
    private void initServiceView() {

        eleServiceList = (ListView) serviceView.findViewById(eleServiceListId);
        // The same list goes to the adapter and the click listener, so a tapped position indexes
        // the entity that was drawn there.
        List<EleServiceEntity> serviceList = initServiceData();
        serviceAdapter = new ServiceInfoAdapter(mContext, serviceList);
        eleServiceList.setAdapter(serviceAdapter);
        ClickListView(eleServiceList, serviceList);
    }

    /**
     * 信息发布
     */
    private void initPublicView() {
        pubSubjectListv = (ListView) pubInfoView.findViewById(eleServiceListId);
        pubSubjectList = new ArrayList<PubSubjectEntity>();
        // The adapter starts over an empty list; rows appear only after queryPubSubject returns.
        pubSubjectAdapter = new PubSubjectAdapter(getApplicationContext(), pubSubjectList);
        pubSubjectListv.setAdapter(pubSubjectAdapter);
        pubSubjectListv.setOnItemClickListener(new ListViewItemClickListener());

        // The request runs on a worker thread, so this returns before any subjects are loaded.
        queryPubSubject();
    }

    /**
     * <p>
     * 业务办理界面
     * </p>
     *
     * @return void
     */
    private void initBusinessView() {
        eleServiceList = (ListView) businessView.findViewById(eleServiceListId);
        List<EleServiceEntity> serviceList = initBusinessData();
        businessAdapter = new BusinessInfoAdapter(mContext, serviceList);
        eleServiceList.setAdapter(businessAdapter);
        // Uses the same routing as the service page, so business entries are matched by label text
        // too.
        ClickListView(eleServiceList, serviceList);
    }

    /**
     * <p>初始化服务信息</p>
     *
     * @return 服务数据
     */
    private List<EleServiceEntity> initServiceData() {
        List<EleServiceEntity> serviceList = new ArrayList<>();

        EleServiceEntity entity0 = new EleServiceEntity();
        entity0.setImgId(R.drawable.icon_shenqingyongdian);
        // This label is a literal that exactly matches the first branch in ClickListView; the
        // other labels come from string resources and reach a branch only if their resource text
        // equals one of the literals checked there.
        entity0.setTvText("新用户编号查询");

        EleServiceEntity entity1 = new EleServiceEntity();
        entity1.setImgId(R.drawable.hp_dianfeijiaona);
        entity1.setTvText(getString(R.string.ydfw_dfjn));

        EleServiceEntity entity2 = new EleServiceEntity();
        entity2.setImgId(R.drawable.icon_monisuanfei);
        entity2.setTvText(getString(R.string.ydfw_dfzd));

        EleServiceEntity entity3 = new EleServiceEntity();
        entity3.setImgId(R.drawable.icon_dianfeifenxi);
        entity3.setTvText(getString(R.string.ydfw_dffx));

        EleServiceEntity entity4 = new EleServiceEntity();
        entity4.setImgId(R.drawable.icon_monisuanfei);
        entity4.setTvText(getString(R.string.ydfw_mnjf));

        EleServiceEntity entity5 = new EleServiceEntity();
        entity5.setImgId(R.drawable.hp_tingdianxinxi);
        entity5.setTvText(getString(R.string.ydfw_fwwd));

        EleServiceEntity entity8 = new EleServiceEntity();
        entity8.setImgId(R.drawable.hp_jinduchaxun);
        entity8.setTvText(getString(R.string.ydfw_jdcx));

        serviceList.add(entity0);
        serviceList.add(entity1);
        serviceList.add(entity2);
        serviceList.add(entity3);
        serviceList.add(entity4);
        serviceList.add(entity5);
        serviceList.add(entity8);

        return serviceList;
    }

    /**
     * 用电业务
     *
     * @return
     */
    private List<EleServiceEntity> initBusinessData() {
        // Four entries; of the labels ClickListView checks, only "申请用电" opens without login, and
        // the stop and change entries need login and go through SelectUseActivity.
        List<EleServiceEntity> serviceList = new ArrayList<>();
        EleServiceEntity entity1 = new EleServiceEntity();
        entity1.setImgId(R.drawable.icon_shenqingyongdian);
        entity1.setTvText(getString(R.string.apply_use));

        EleServiceEntity entity2 = new EleServiceEntity();
        entity2.setImgId(R.drawable.icon_zhongzhiyongdian);
        entity2.setTvText(getString(R.string.stop_use));

        EleServiceEntity entity3 = new EleServiceEntity();
        entity3.setImgId(R.drawable.icon_biangengrongliang);
        entity3.setTvText(getString(R.string.change_quatity));

        EleServiceEntity entity4 = new EleServiceEntity();
        entity4.setImgId(R.drawable.icon_biangengleibie);
        entity4.setTvText(getString(R.string.change_ele_type));

        serviceList.add(entity1);
        serviceList.add(entity2);
        serviceList.add(entity3);
        serviceList.add(entity4);

        return serviceList;
    }

    /**
     * 公益服务
     *
     * @return
     */
    private List<EleServiceEntity> initPublicData() {
        // Eight entries whose resource labels are meant to meet the CommHtmlActivity branches in
        // ClickListView, e.g. text equal to "电费资讯" opens the page for HtmlConfig.DFZX; these
        // branches need login.
        List<EleServiceEntity> serviceList = new ArrayList<>();

        EleServiceEntity entity1 = new EleServiceEntity();
        entity1.setImgId(R.drawable.icon_zuixinzixun);
        entity1.setTvText(getString(R.string.dfzx));

        EleServiceEntity entity2 = new EleServiceEntity();
        entity2.setImgId(R.drawable.icon_dianfeizixun);
        entity2.setTvText(getString(R.string.jtjn));

        EleServiceEntity entity3 = new EleServiceEntity();
        entity3.setImgId(R.drawable.icon_dianlizhishi);
        entity3.setTvText(getString(R.string.ydcs));

        EleServiceEntity entity4 = new EleServiceEntity();
        entity4.setImgId(R.drawable.icon_yewujieshao);
        entity4.setTvText(getString(R.string.ywzy));

        EleServiceEntity entity5 = new EleServiceEntity();
        entity5.setImgId(R.drawable.icon_yingyewangdian);
        entity5.setTvText(getString(R.string.dlfg));

        EleServiceEntity entity6 = new EleServiceEntity();
        entity6.setImgId(R.drawable.icon_yingyewangdian);
        entity6.setTvText(getString(R.string.shzr));

        EleServiceEntity entity7 = new EleServiceEntity();
        entity7.setImgId(R.drawable.icon_yingyewangdian);
        entity7.setTvText(getString(R.string.zxgg));

        EleServiceEntity entity8 = new EleServiceEntity();
        entity8.setImgId(R.drawable.icon_yingyewangdian);
        entity8.setTvText(getString(R.string.tghd));

        serviceList.add(entity1);
        serviceList.add(entity2);
        serviceList.add(entity3);
        serviceList.add(entity4);
        serviceList.add(entity5);
        serviceList.add(entity6);
        serviceList.add(entity7);
        serviceList.add(entity8);

        return serviceList;
    }

    /**
     * <p>设置点击事件</p>
     *
     * @param listView    列表控件
     * @param mServiceEntitys 服务数据实体类集合
     * @return void
     */
    private void ClickListView(ListView listView, final List<EleServiceEntity> mServiceEntitys) {
        // Every branch compares the entity's visible text with fixed literals, so changing a
        // string resource changes which screen a tap opens.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent unLoginIntent = null;
                // The tap is dropped with a toast, and no screen is opened while the flag is
                // false.
                if (!PsbApplication.isOperate) {
                    mApp.showToastMessage("目前为旧版本，请更新最新版本才能操作！");
                    return;
                }

                // position indexes mServiceEntitys directly, which holds only because this list is
                // the adapter's data.
                EleServiceEntity niApply = mServiceEntitys.get(position);

                String tag = niApply.getTvText();

                // This first group opens without checking login.
                if (tag.equals("新用户编号查询")) {
                    unLoginIntent = new Intent(mContext, NewUserConsQuery.class);
                } else if (tag.equals("申请用电")) {
                    unLoginIntent = new Intent(mContext, ApplyUseEleActivity.class);
                } else if (tag.equals("用电报障")) {
                    unLoginIntent = new Intent(mContext, ReportInfoActivity.class);
                } else if (tag.equals("模拟计费")) {
                    unLoginIntent = new Intent(mContext, SimulationCostActivity.class);
                } else if (tag.equals("服务网点")) {
                    unLoginIntent = new Intent(mContext, MallMapActivity.class);
                } else if (tag.equals("电费缴纳")) {
                    unLoginIntent = new Intent(mContext, ElePayActivity.class);
                }

                // The early return skips the login check below for the screens chosen above.
                if (unLoginIntent != null) {
                    startActivity(unLoginIntent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    return;
                }

                String mLoginName = mApp.getLoginName();
                // An empty login name means not logged in: the login screen opens, and the tapped
                // target is not opened afterwards.
                if ("".equals(mLoginName)) {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    // These entries open SelectUseActivity with a "tag" extra naming the screen to
                    // continue to, as a plain string.
                    if (tag.equals("终止用电")) {
                        Intent zzydIntent = new Intent(mContext, SelectUseActivity.class);
                        zzydIntent.putExtra("tag", "StopUseEleActivity");
                        startActivity(zzydIntent);
                    } else if (tag.equals("变更容量")) {
                        Intent rtrIntent = new Intent(mContext, SelectUseActivity.class);
                        rtrIntent.putExtra("tag", "ChangeQuaActivity");
                        startActivity(rtrIntent);
                    } else if (tag.equals("变更类别")) {
                        Intent rtrIntent = new Intent(mContext, SelectUseActivity.class);
                        rtrIntent.putExtra("tag", "ChangeTypeActivity");
                        startActivity(rtrIntent);
                    } else if (tag.equals("合表申请")) {
                        Intent rtrIntent = new Intent(mContext, SelectUseActivity.class);
                        rtrIntent.putExtra("tag", "ApplyCombineActivity");
                        startActivity(rtrIntent);
                    } else if (tag.equals("分时申请")) {
                        Intent aemIntent = new Intent(mContext, SelectUseActivity.class);
                        aemIntent.putExtra("tag", "ApplyDivideTimeActivity");
                        startActivity(aemIntent);
                    } else if (tag.equals("低保用电")) {
                        Intent aemIntent = new Intent(mContext, SelectUseActivity.class);
                        aemIntent.putExtra("tag", "LowObjectUserActivity");
                        startActivity(aemIntent);
                    } else if (tag.equals("电费账单")) {
                        Intent aemIntent = new Intent(mContext, PowerBillNewActivity.class);
                        startActivity(aemIntent);
                    } else if (tag.equals("电费分析")) {
                        Intent aemIntent = new Intent(mContext, AnalyzeEleMoneyActivity.class);
                        startActivity(aemIntent);
                    } else if (tag.equals("预约服务")) {
                        Intent sccIntent = new Intent(mContext, ScheduleActivity.class);
                        startActivity(sccIntent);
                    } else if (tag.equals("进度查询")) {
                        Intent qsIntent = new Intent(mContext, QueryScheduleActivity.class);
                        startActivity(qsIntent);
                    } else if (tag.equals("电费资讯")) {
                        // Article-style entries all open CommHtmlActivity and differ only in the
                        // HtmlConfig key put in the "key" extra.
                        String key = HtmlConfig.DFZX;
                        Intent bsIntent = new Intent(mContext, CommHtmlActivity.class);
                        bsIntent.putExtra("key", key);
                        startActivity(bsIntent);
                    } else if (tag.equals("家庭节能")) {
                        String key = HtmlConfig.JTJN;
                        Intent bsIntent = new Intent(mContext, CommHtmlActivity.class);
                        bsIntent.putExtra("key", key);
                        startActivity(bsIntent);
                    } else if (tag.equals("用电常识")) {
                        String key = HtmlConfig.YDCS;
                        Intent bsIntent = new Intent(mContext, CommHtmlActivity.class);
                        bsIntent.putExtra("key", key);
                        startActivity(bsIntent);
                    } else if (tag.equals("业务指引")) {
                        String key = HtmlConfig.YWZY;
                        Intent bsIntent = new Intent(mContext, CommHtmlActivity.class);
                        bsIntent.putExtra("key", key);
                        startActivity(bsIntent);
                    } else if (tag.equals("电力法规")) {
                        String key = HtmlConfig.DLFG;
                        Intent bsIntent = new Intent(mContext, CommHtmlActivity.class);
                        bsIntent.putExtra("key", key);
                        startActivity(bsIntent);
                    } else if (tag.equals("社会责任")) {
                        String key = HtmlConfig.SHZR;
                        Intent bsIntent = new Intent(mContext, CommHtmlActivity.class);
                        bsIntent.putExtra("key", key);
                        startActivity(bsIntent);
                    } else if (tag.equals("最新公告")) {
                        String key = HtmlConfig.ZXGG;
                        Intent bsIntent = new Intent(mContext, CommHtmlActivity.class);
                        bsIntent.putExtra("key", key);
                        startActivity(bsIntent);
                    } else if (tag.equals("推广活动")) {
                        String key = HtmlConfig.TGHD;
                        Intent bsIntent = new Intent(mContext, CommHtmlActivity.class);
                        bsIntent.putExtra("key", key);
                        startActivity(bsIntent);
                    }

                    // Runs after any startActivity above, and also when no label matched, in which
                    // case no screen opens.
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
    }

    /**
     * 屏蔽手势操作
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks as handled every touch that reaches the activity without being
        // consumed by a child view.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_user_info:
            // The icon and its surrounding row share one handler: a non-empty login name opens the
            // user info screen, otherwise the login screen opens.
            case R.id.ll_user_info_id:
                String loginname = mApp.getLoginName();
                if (!"".equals(loginname)) {
                    Intent userinfoIntent = new Intent(mContext, UserInfoActivity.class);
                    startActivity(userinfoIntent);
                } else {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
        }
    }

    /**
     * <p>头条列表</p>
     */
    public void queryPubSubject() {

        // The request runs on the executor's worker thread; list and dialog updates are posted
        // back to the UI thread.
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> map = new HashMap<String, Object>();
                    // The only request parameter is the channel type "MD", sent with an empty
                    // first argument to queryData.
                    map.put("CHANNELTYPE", "MD");
                    String result = (String) PsbApplication.getInstance().getRequestManager().queryData("", map,
                            "epower/kaMobileJson.html");
                    // fastjson maps the raw response string onto PubSubjectResultEntity; a null or
                    // unparsable result ends up on one of the error paths below.
                    final PubSubjectResultEntity resultEntity = JSONObject.parseObject(result,
                            PubSubjectResultEntity.class);
                    // 业务处理
                    if (resultEntity != null && "0000".equals(resultEntity.getReplyCode())
                            && resultEntity.getSubjectList() != null) {
                        TaskExecutor.runTaskOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rows are appended, not replaced, so a second successful call
                                // shows each subject twice.
                                pubSubjectList.addAll(resultEntity.getSubjectList());
                                pubSubjectAdapter.notifyDataSetChanged();
                                dismissLoadingDialog();
                            }
                        });
                    } else {
                        if (resultEntity != null) {
                            // The server's own error text is shown when the response parsed;
                            // otherwise the generic resource message is shown.
                            showError(resultEntity.getErrmsg());
                        } else {
                            showError(getResources().getString(R.string.error_msg));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the request or parsing ends here and shows the generic
                    // message.
                    showError(getResources().getString(R.string.error_msg));
                }
            }
        });
    }

    public void showError(final String error) {
        // Posted to the UI thread because queryPubSubject calls this from its worker thread; it
        // closes the dialog before the toast.
        TaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                mApp.showToastMessage(error);
            }
        });
    }

    private class ListViewItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast relies on PubSubjectAdapter returning PubSubjectEntity items; the subject
            // id goes to ArticleListActivity under "key".
            PubSubjectEntity entity = (PubSubjectEntity) parent.getItemAtPosition(position);
            Intent intent = new Intent(HomePageActivity.this, ArticleListActivity.class);
            intent.putExtra("key", entity.getSUBJECT_ID());
            startActivity(intent);
        }
    }

    /**
     * 头标点击监听
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * The page index is fixed when the listener is built; setCurrentItem then fires
         * onPageSelected, which moves the cursor.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed once, when the listener is constructed in initViewPager.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            // The cursor moves from the old page's position to the new one; e.g. with offsetValue
            // 540, going from page 0 to page 1 animates from 0 to 540 px.
            animation = new TranslateAnimation(offsetValue * currIndex, offsetValue
                    * arg0, 0, 0);
            // Updated only after the animation is built, because the old value is the start point.
            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            // Each cursor slide lasts 300 ms.
            animation.setDuration(300);
            imageView.startAnimation(animation);
        }

    }

    public void login() {
        // Auto-login runs only when the preference service exists and its stored login condition
        // is true.
        if (PsbApplication.sharePreferenceService != null
                && PsbApplication.sharePreferenceService.getLoginConditionData()) {
            loginAction();
        }
    }

    private void loginAction() {
        // The dialog opens on the UI thread before the worker starts, and both the success and
        // failure paths close it.
        showLoadingDialog(this, "", "正在登录中...", true);
        // Credentials are read on the UI thread and held in finals so the worker runnable can use
        // them.
        final String mPhone = (String) PsbApplication.sharePreferenceService.getPreferenceCurrentUserData().get("phone");
        final String mPassword = (String) PsbApplication.sharePreferenceService.getPreferenceCurrentUserData().get("password");

        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    LoginRequestEntity entity = new LoginRequestEntity();
                    entity.setDLZH(mPhone);
                    entity.setDLMM(mPassword);
                    // Account type "MN" and the installed app version are sent along with the
                    // phone and password.
                    entity.setZHLX("MN");
                    entity.setAPP_VER_THIS(Utils.getVersion(getApplicationContext()));
                    String loginJson = JsonUtil.getReqJsonString(entity);
                    // 请求内容含密码，不写入日志
                    Logger.d("Login json built");

                    // The response is cast to BaseResponseEntity; a failed cast or request goes to
                    // the catch block below.
                    final BaseResponseEntity baseEntity = (BaseResponseEntity) mApp
                            .getRequestManager().queryInfos(InterfaceConfig.I0100, loginJson);
                    TaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // dealRespData runs on the UI thread because it shows toasts and
                            // updates shared login state in mApp.
                            dealRespData(baseEntity);
                            // 关闭加载框
                            dismissLoadingDialog();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    TaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception in building, sending or casting shows one generic
                            // failure toast.
                            mApp.showToastMessage("登录失败");
                            dismissLoadingDialog();
                        }
                    });
                }

            }
        });
    }

    private void dealRespData(BaseResponseEntity baseEntity) {
        // A null response body ends handling with no message.
        JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
        if (obj != null) {
            // The body is serialized again and parsed into UserInfoRespEntity to get typed access
            // to the reply code and item list.
            UserInfoRespEntity mUIEntity = JSON.parseObject(obj.toJSONString(), UserInfoRespEntity.class);
            Logger.d("login resp json==" + obj.toJSONString());
            // Reply code "0000" is taken as a successful login.
            if (mUIEntity.getREPLYCODE().equals("0000")) {
                mApp.showToastMessage("自动登录成功");
                String mPhone = (String) PsbApplication.sharePreferenceService.getPreferenceCurrentUserData().get(
                        "phone");
                // The stored phone becomes the login name, which ClickListView and onClick test
                // for non-empty.
                mApp.setLoginName(mPhone);

                List<LoginInfoRespEntity> mLoginEntitys = new ArrayList<LoginInfoRespEntity>();
                // ITEMLIST is read as a JSON object whose "ITEM" field holds an array; each array
                // element is parsed into one LoginInfoRespEntity.
                if (mUIEntity.getITEMLIST() != null && !"".equals(mUIEntity.getITEMLIST())) {
                    JSONArray objItems = JSON
                            .parseArray(((JSONObject) mUIEntity.getITEMLIST()).getString("ITEM"));

                    for (int i = 0; i < objItems.size(); i++) {
                        LoginInfoRespEntity objTemp = JSON.parseObject(objItems.getString(i),
                                LoginInfoRespEntity.class);
                        mLoginEntitys.add(objTemp);
                    }
                    // The parsed records replace the user infos held in the application, and the
                    // local user data is then updated from the response.
                    mApp.setUserInfos(mLoginEntitys);

                    // 更新数据库本用户信息
                    CommonService.update(mUIEntity, getApplicationContext());
                    return;
                }
            } else if (mUIEntity != null && Utils.isNotNull(mUIEntity.getERRMSG())) {
                mApp.showToastMessage("自动登录失败，" + mUIEntity.getERRMSG());
            } else {
                mApp.showToastMessage("自动登录失败，" + mUIEntity.getERRMSG());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initTextView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread; only maps whose "key"
     * entry is "UpdateFlag" lead to the update dialog.
     */
    public void onEventMainThread(Map<String, String> map) {
        if (map != null && "UpdateFlag".equals(map.get("key"))) {
            downLoad(map.get("type"), map.get("url"));
        }
    }

    public void downLoad(final String type, final String url) {
        String tip = "有新版本是否需要更新？";
        // Type "1" marks the running version as stopped: the tip changes, and declining closes
        // this screen.
        if ("1".equals(type)) {
            tip = "对不起，当前版本已停止使用，如果需要继续使用，请更新最新版本！";
        }
        DialogUtils.getConfirmDialog(this, "提示", tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming starts the download of url with the application context; only failure
                // has visible feedback, as a toast.
                AsyncApkTask apkTask = new AsyncApkTask(getApplicationContext());
                apkTask.setAsynApkcInf(new AsyncApkTask.AsynApkcInf() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {
                        PsbApplication.getInstance().showToastMessage("下载失败请联系相关工作人员");
                    }
                });
                apkTask.execute(url);
                // The dialog closes right after the download starts, without waiting for it to
                // finish.
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining a stopped-version update finishes the activity; declining an optional
                // one only closes the dialog.
                if ("1".equals(type)) {
                    finish();
                }
            }
        });
    }
}
