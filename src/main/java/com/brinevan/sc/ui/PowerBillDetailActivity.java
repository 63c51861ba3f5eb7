/*
 * Two-page electricity bill detail screen for one customer, year and metering point, taken from
 * the launching Intent extras yhbh, year and jld. onCreate binds the summary views, inflates the
 * fee page and the usage page into a CustomViewPager, binds the views inside those pages, sizes
 * the tab cursor and then calls loadDatas. loadDatas sends the login name with the three extras to
 * interface I0305 on a worker thread. On the UI thread, dealRespData parses RESPONSEDATA into
 * PowerBillDetailRespEntity, and initPageValues copies its fields into the summary, fee and usage
 * text views. Tapping a tab title or swiping changes the page, and onPageSelected slides the
 * cursor under the chosen tab.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.PowerBillDetailReqEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.PowerBillDetailRespEntity;
import com.brinevan.sc.ui.adapter.ViewPagerAdapter;
import com.brinevan.sc.ui.widgt.CustomViewPager;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.LayoutUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class PowerBillDetailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * 上下文
	 */
	private Context context;
	
	private TextView tvTitle;
	private ImageView btn_back;
	
	/**
	 * 计费电量
	 */
	private TextView tvTotalCaculateDianLiang;
	
    /**
     * 计费电费
     */
    private TextView tvTotalDianFei;
    
    /**
     * 计费时段
     */
    private TextView tvJiFeiTime;
    
    /**
     * 缴费限期
     */
    private TextView tvPayLimitTime;
    
    /**
     * 基本电费电费明细页
     */
    private View moneyView;
    
    /**
     * 用电信息页
     */
    private View dianLiangView;
    
    /**
     * 标题
     */
    private TextView tvMoneyInfo,tvDianLiangInfo;
    
    /**
     * 标题光标
     */
    private ImageView imageView;
    
    /**
     * 滑动的ViewPager
     */
    private CustomViewPager viewPager;
    
    /**
     * Pages for the adapter: index 0 is the fee page and index 1 the usage page. The indexes given
     * to MyOnClickListener depend on this order.
     */
    private List<View> views;
    private int bmpW;//Cursor图片宽度
    /**
     * Half the screen width, set in initImageView. It is also the starting shift of the cursor
     * image matrix.
     */
    private int offset = 0;//Cursor的平移量
    /**
     * Page the cursor currently sits under. onPageSelected animates from it and then updates it.
     */
    private int currIndex = 0;//当前页面编号
    /**
     * For a 1080-pixel-wide screen this is 540, so page 1 places the cursor 540 pixels to the
     * right of page 0.
     */
    private int offsetValue = 0;//Cursor的移动像素，每次移动应该是两个导航按钮之间的距离
    
    /**
     * ID
     */
    private final int 
    tvTotalCaculateDianLiangId = R.id.tv_total_calculate_dianliang,
    tvTotalDianFeiId = R.id.tv_total_dianfei,
    tvPayLimitTimeId = R.id.tv_pay_limit_time,
    tvHeBiao1Id = R.id.tv_hebiao_1,
    tvHeBiao2Id = R.id.tv_hebiao_2,
    tvHeBiao3Id = R.id.tv_hebiao_3,
    tvOne1Id = R.id.tv_one_1,
    tvOne2Id = R.id.tv_one_2,
    tvOne3Id = R.id.tv_one_3,
    tvTwo1Id = R.id.tv_two_1,
    tvTwo2Id = R.id.tv_two_2,
    tvTwo3Id = R.id.tv_two_3,
    tvThree1Id = R.id.tv_three_1,
    tvThree2Id = R.id.tv_three_2,
    tvThree3Id = R.id.tv_three_3,
    tvJiaJianDianFeiId = R.id.tv_jiajian_dianfei,
    tvDianFeiWeiYueId = R.id.tv_dianfei_weiyue,
    tvContentTotalDianFeiId = R.id.tv_content_total_dianfei,
    tvCurValueId = R.id.tv_cur_value,
    tvPriorId = R.id.tv_prior_value,
    tvChaoJianDianLiangId = R.id.tv_chaojian_dianliang,
    tvDianTiDianLiangId = R.id.tv_dianti_dianliang,
    tvShuiBengDianLiangId = R.id.tv_shuibeng_dianliang,
    tvTiDengDianLiangId = R.id.tv_tideng_dianliang,
    tvJiaJianDianLiangId = R.id.tv_jiajian_dianliang,
    tvJianMianDianLiangId = R.id.tv_jianmian_dianliang;
    
    /**
     * 费用
     */
    private TextView tvHeBiao1,tvHeBiao2,tvHeBiao3,
                     tvOne1,tvOne2,tvOne3,
                     tvTwo1,tvTwo2,tvTwo3,
                     tvThree1,tvThree2,tvThree3,
                     tvJiaJianDianFei,tvDianFeiWeiYue,tvContentTotalDianFei;
    
    /**
     * 用电数
     */
    private TextView tvCurValue,tvPrior,
    tvChaoJianDianLiang,tvDianTiDianLiang,tvTiDengDianLiang,
    tvFenTanDianLiang,tvShuiBengDianLiang,tvJiaJianDianLiang,tvJianMianDianLiang;
    
    /**
     * 用户编号
     */
    private String mBundleYHBH;
    
    /**
     * 年份
     */
    private String mBundleYear;
    
    /**
     * Metering point taken from the jld extra and sent as JLD in the request.
     */
    private String mBundleJLD;
    
    /**
     * 返回报文结构
     */
    private BaseResponseEntity baseEntity = new BaseResponseEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_power_bill_detail);
		
		context = this;
		
		//传值
		mBundleYHBH = getIntent().getStringExtra("yhbh");
		// getStringExtra gives null for a missing extra, and that null is then handed to the
		// request entity in loadDatas.
		mBundleYear = getIntent().getStringExtra("year");
		mBundleJLD = getIntent().getStringExtra("jld");
		
		initView();
		// initViewPager must run before initMoneyView and initDianLiangView, because those look up
		// their text views inside the page views it inflates.
		initViewPager();
		
		initTextView();
		initImageView();
		initMoneyView();
		initDianLiangView();
		
		// Data is loaded last because initPageValues writes to every text view bound above.
		loadDatas();
	}
	
	private void initView(){
	    tvTitle = (TextView)findViewById(R.id.tv_title_id);
	    tvTitle.setText(R.string.power_bill_detail);
		btn_back = (ImageView)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		tvTotalCaculateDianLiang = (TextView)findViewById(tvTotalCaculateDianLiangId);
		tvTotalDianFei = (TextView)findViewById(tvTotalDianFeiId);
		tvJiFeiTime = (TextView)findViewById(R.id.tv_jifei_time);
		tvPayLimitTime = (TextView)findViewById(tvPayLimitTimeId);
	}
	
	private void initTextView(){
		tvMoneyInfo = (TextView)findViewById(R.id.tv_money_info);
		tvDianLiangInfo = (TextView)findViewById(R.id.tv_dianliang_info);
		
		// Each title gets its own listener that carries the page index it selects.
		tvMoneyInfo.setOnClickListener(new MyOnClickListener(0));
		tvDianLiangInfo.setOnClickListener(new MyOnClickListener(1));
		
	}
	
	private void initViewPager(){
		viewPager = (CustomViewPager)findViewById(R.id.vPager);
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		
		moneyView = inflater.inflate(R.layout.activity_pb_money_info, null);
		dianLiangView = inflater.inflate(R.layout.activity_pb_dianliang_info, null);
		
		//将要分页显示的view装入list集合
		views.add(moneyView);
		views.add(dianLiangView);
		viewPager.setAdapter(new ViewPagerAdapter(views));
		// currIndex is still 0 here, so the fee page is shown first and matches the cursor's start
		// slot.
		viewPager.setCurrentItem(currIndex);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * 基本电量电费明细
	 */
	private void initMoneyView(){
		tvHeBiao1 = (TextView)moneyView.findViewById(tvHeBiao1Id);
		tvHeBiao2 = (TextView)moneyView.findViewById(tvHeBiao2Id);
		tvHeBiao3 = (TextView)moneyView.findViewById(tvHeBiao3Id);
		
		tvOne1 = (TextView)moneyView.findViewById(tvOne1Id);
		tvOne2 = (TextView)moneyView.findViewById(tvOne2Id);
		tvOne3 = (TextView)moneyView.findViewById(tvOne3Id);
		
		tvTwo1 = (TextView)moneyView.findViewById(tvTwo1Id);
		tvTwo2 = (TextView)moneyView.findViewById(tvTwo2Id);
		tvTwo3 = (TextView)moneyView.findViewById(tvTwo3Id);
		
		tvThree1 = (TextView)moneyView.findViewById(tvThree1Id);
		tvThree2 = (TextView)moneyView.findViewById(tvThree2Id);
		tvThree3 = (TextView)moneyView.findViewById(tvThree3Id);
		
		tvJiaJianDianFei = (TextView)moneyView.findViewById(tvJiaJianDianFeiId);
		tvDianFeiWeiYue = (TextView)moneyView.findViewById(tvDianFeiWeiYueId);
		tvContentTotalDianFei = (TextView)moneyView.findViewById(tvContentTotalDianFeiId);
	}
	
	/**
	 * 用电信息
	 */
	private void initDianLiangView(){
		tvCurValue = (TextView)dianLiangView.findViewById(tvCurValueId);
		tvPrior = (TextView)dianLiangView.findViewById(tvPriorId);
		tvChaoJianDianLiang = (TextView)dianLiangView.findViewById(tvChaoJianDianLiangId);
		tvDianTiDianLiang = (TextView)dianLiangView.findViewById(tvDianTiDianLiangId);
		tvTiDengDianLiang = (TextView)dianLiangView.findViewById(tvTiDengDianLiangId);
		
		tvShuiBengDianLiang = (TextView)dianLiangView.findViewById(tvShuiBengDianLiangId);
		tvJiaJianDianLiang = (TextView)dianLiangView.findViewById(tvJiaJianDianLiangId);
		tvJianMianDianLiang = (TextView)dianLiangView.findViewById(tvJianMianDianLiangId);
		tvFenTanDianLiang = (TextView)dianLiangView.findViewById(R.id.tv_fentan_dianliang);
	}
	
	private void initImageView(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;//获取分辨率宽度
		// Example: a 720-pixel-wide screen gives offset 360, which is passed to LayoutUtil for the
		// cursor's layout and also used as the matrix shift.
		offset = screenW/2;
		offsetValue = offset;//视图移动的距离
		imageView = (ImageView)findViewById(R.id.cursor);
		//动态设置图像的大小
		imageView.setLayoutParams(LayoutUtil.setLinearLayoutMargin(offset, 6, 0, 0, 0));
		Matrix matrix = new Matrix();
		matrix.postTranslate(offsetValue, 0);//将图片移动到初始位置
		imageView.setImageMatrix(matrix);
	}
	
	/**
	 * 触摸事件,防止穿透
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {  
        // Returning true marks any touch that reaches the activity itself, because no view
        // consumed it, as handled.
        return true;  
	}
	
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}
	
	 /**
     * 顶部栏点击自定义事件
     * 
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Page index this title selects: 0 for the fee title, 1 for the usage title.
         */
        private int index = 0;

        public MyOnClickListener(int position) {
            index = position;
        }

        @Override
        public void onClick(View v) {
            // When the index differs from the current page, the pager reports the change to
            // MyOnPageChangeListener, which moves the cursor.
            viewPager.setCurrentItem(index);
        }
    }
	
	/**
	 * viewpager 监听器
	 *
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
	    
	    int one = offset * 2 +bmpW;//导航按钮移动的距离
        int two = one * 2;

        @Override
        public void onPageScrollStateChanged(int arg0)
        {
            
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
            
        }

        @Override
        public void onPageSelected(int position)
        {
            // The animation runs from the cursor's old slot to the new one. With offsetValue 540,
            // going from page 0 to page 1 moves x from 0 to 540, and going back moves it from 540
            // to 0. currIndex must be read before the next line updates it, or the start point
            // would be lost.
            Animation animation = new TranslateAnimation(offsetValue*currIndex, offsetValue*position, 0, 0);
            currIndex = position;
            animation.setFillAfter(true);//true:图片停在动画结束位置
            animation.setDuration(300);
            imageView.startAnimation(animation);
        }
	}
	
	/**
	 * 加载数据
	 */
	private void loadDatas(){
		// The dialog is closed on both the success path and the exception path below.
		showLoadingDialog(context, "", "正在加载数据...", true);
		
		TaskExecutor.executeTask(new Runnable(){
			@Override
			public void run(){
				try{
					
					PowerBillDetailReqEntity reqEntity = new PowerBillDetailReqEntity();
					// DLZH carries the logged-in account name, and DFYF carries the year extra.
					reqEntity.setDLZH(mApp.getLoginName());
					reqEntity.setYHBH(mBundleYHBH);
					reqEntity.setDFYF(mBundleYear);
					reqEntity.setJLD(mBundleJLD);
					String reqJson = JsonUtil.getReqJsonString(reqEntity);
					// Request for interface I0305, run on the worker thread. Its result replaces
					// the empty default baseEntity.
					baseEntity = (BaseResponseEntity)mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0305, reqJson);
					
					TaskExecutor.runTaskOnUiThread(new Runnable(){
						@Override
						public void run(){
							dealRespData();
							dismissLoadingDialog();
						}
					});
				}catch(Exception e){
					// On failure only the dialog is closed, and the views keep the text they had
					// from the layout.
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable(){
						@Override
						public void run(){
							dismissLoadingDialog();
						}
					});
				}
			}
		});
	}
	
	private void dealRespData(){
		// The cast requires RESPONSEDATA to be a fastjson JSONObject. When it is null, no view is
		// changed.
		JSONObject obj = (JSONObject)baseEntity.getRESPONSEDATA();
		if(obj!=null){
			Logger.d("0305 resp json=="+obj.toJSONString());
			// The object is turned back into JSON text and parsed into the typed entity, whose
			// getters feed initPageValues.
			PowerBillDetailRespEntity objTemp = JSON.parseObject(obj.toJSONString(), PowerBillDetailRespEntity.class);
			initPageValues(objTemp);
		}
	}
	
	private void initPageValues(PowerBillDetailRespEntity entity){
		// Summary row above the pager: total billed energy, total fee, billing period and payment
		// deadline.
		tvTotalCaculateDianLiang.setText(entity.getZJFDL_Z());
		tvTotalDianFei.setText(entity.getZDF());
		tvJiFeiTime.setText(entity.getJFSD());
		tvPayLimitTime.setText(entity.getJNQX());
		
		// Fee page: the HeBiao, One, Two and Three rows each take three values from the entity,
		// for example DL_1, DJ_1 and DF_1 for the One row. The three views after them take JJDF,
		// DFWYJ and DF_HJ.
		tvHeBiao1.setText(entity.getHBTDDL());
		tvHeBiao2.setText(entity.getHBDJ());
		tvHeBiao3.setText(entity.getHBDF());
		tvOne1.setText(entity.getDL_1());
		tvOne2.setText(entity.getDJ_1());
		tvOne3.setText(entity.getDF_1());
		tvTwo1.setText(entity.getDL_2());
		tvTwo2.setText(entity.getDJ_2());
		tvTwo3.setText(entity.getDF_2());
		tvThree1.setText(entity.getDL_3());
		tvThree2.setText(entity.getDJ_3());
		tvThree3.setText(entity.getDF_3());
		tvJiaJianDianFei.setText(entity.getJJDF());
		tvDianFeiWeiYue.setText(entity.getDFWYJ());
		tvContentTotalDianFei.setText(entity.getDF_HJ());
		
		// Usage page: readings and quantities from the entity's BQDS_Z, SQDS_Z and the other usage
		// getters, one per text view bound in initDianLiangView.
		tvCurValue.setText(entity.getBQDS_Z());
		tvPrior.setText(entity.getSQDS_Z());
		tvChaoJianDianLiang.setText(entity.getCJZSDL_Z());
		tvDianTiDianLiang.setText(entity.getDTDL());
		tvTiDengDianLiang.setText(entity.getTDDL());
		tvFenTanDianLiang.setText(entity.getFTDL());
		tvShuiBengDianLiang.setText(entity.getSBDL());
		tvJiaJianDianLiang.setText(entity.getJJDL_Z());
		tvJianMianDianLiang.setText(entity.getJMDL_HJ());
	}
}
