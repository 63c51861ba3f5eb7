/*
 * Shows the arrears of each electricity user bound to the login and pays for a picked month. Users
 * come from mApp.getUserInfos() and are paged with the prior and next buttons or a horizontal
 * fling over the user info panel. Each switch clears the pay fields and calls query, which fetches
 * I0300 off the UI thread and passes the reply through dealResp0300Data and dealData0300 to fill
 * the month list. A picked row reaches checkCallBack, which sets payMonth, payConsNo and payZdf.
 * cupPay sends these values to get a trade number and starts UPPayAssistEx, and onActivityResult
 * reports the outcome through payComfirm; paying before a row is picked sends empty values.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.response.ArrearageInfoResEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.entity.response.OweEntity;
import com.brinevan.sc.entity.response.PayConfirmEntity;
import com.brinevan.sc.entity.response.TradeSnYLInfoResEntity;
import com.brinevan.sc.ui.adapter.ElePayMonthAdapter;
import com.brinevan.sc.ui.entity.ElePayEntity;
import com.brinevan.sc.ui.entity.ElePayMonthEntity;
import com.brinevan.sc.ui.entity.UseEleUserEntity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.ListViewUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyElePayActivity extends BaseActivity implements ICheckCallBack,View.OnClickListener,View.OnTouchListener,GestureDetector.OnGestureListener{
	/**
	 * Kept so the inner Runnables and the handler can pass the activity as a Context.
	 */
	private Context context = this;
	private GestureDetector mGestureDetector;
	private LinearLayout llBack;
	private LinearLayout btnPay;
	private LinearLayout btnBankPay;
	private LinearLayout llNotOwingMoney;
	private ScrollView sllOwingMoney;
	private LinearLayout llUserInfo;
	private TextView eleCode;
	private TextView name;
	private TextView address;
	private TextView promptTV;
	private TextView payWarningTv;
	private TextView tvTitle;
	private ImageView btn_back;
	private TextView tvTotalMonry;
	private ListView lvMonths;
	private ElePayMonthAdapter adapter;
	/**
	 * Read only by MessageHandler when it gets message 13.
	 */
	private ElePayEntity epEntity = new ElePayEntity();
	private List<ElePayMonthEntity> epmList = new ArrayList<ElePayMonthEntity>();
	private ImageButton proir;
	private ImageButton next;
	private UseEleUserEntity eleUserEntity = new UseEleUserEntity();
	private List<UseEleUserEntity> ueuEntity = new ArrayList<UseEleUserEntity>();
	/**
	 * Position in the bound-user list of the user on screen. 0 means the first user is shown.
	 */
	private int i = 0;
	/**
	 * A fling must cover more than 30 pixels horizontally to change user; with minVelocity at 0,
	 * any nonzero horizontal speed passes.
	 */
	private int verticalMinDistance = 30;
	private int minVelocity         = 0;
	/**
	 * Filled by loadDataFromServer on a worker thread and read by dealData on the UI thread.
	 */
	private List<ArrearageInfoResEntity> list = new ArrayList<ArrearageInfoResEntity>();
	private Looper looper;
    private Handler messageHandler;
    /**
     * Written by query's worker thread before it posts dealResp0300Data, which reads it on the UI
     * thread.
     */
    private BaseResponseEntity baseEntity = new BaseResponseEntity();
    /**
     * Set from the first getTradeSnYL reply row in cupPay; payComfirm reads its id, so a payment
     * result can only be confirmed after cupPay has stored it.
     */
    private TradeSnYLInfoResEntity tradeEntity;
    
    /** 点击支付时选中的月份 */
    private String payMonth = "";
    
    /** 点击支付时选中的用户号 */
    private String payConsNo = "";
    
    /**
     * ZDF of the row picked in checkCallBack, sent as feeTotal by cupPay.
     */
    private String payZdf = "";
    
    /** 点击警告时判断 */
    private boolean isClickWarning;
    /**
     * Rows of the last I0300 reply; checkCallBack indexes it by position, so it has to match the
     * rows the adapter shows.
     */
    private List<OweEntity> oweList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_ele_pay);
		
		// onCreate runs on the main thread, so the handler posts its messages to the UI thread.
		looper = Looper.myLooper();
		messageHandler = new MessageHandler(looper);
		// The activity is its own gesture listener; onFling is the only callback that acts.
		mGestureDetector = new GestureDetector(this);
		initView();
	}
	private void initView(){
		payWarningTv = (TextView) findViewById(R.id.pay_Warning);
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.my_ele_payment);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		tvTotalMonry = (TextView) findViewById(R.id.tv_total_money);
		btnPay = (LinearLayout) findViewById(R.id.btn_pay_id);
		btnPay.setOnClickListener(this);
		btnBankPay = (LinearLayout) findViewById(R.id.btn_bank_id);
		btnBankPay.setOnClickListener(this);
		lvMonths = (ListView) findViewById(R.id.ele_pay_month_list);
		eleCode = (TextView) findViewById(R.id.ele_code_id);
		name = (TextView) findViewById(R.id.name_id);
		address = (TextView) findViewById(R.id.address_id);
		llUserInfo = (LinearLayout) findViewById(R.id.ll_user_info);
		llUserInfo.setOnTouchListener(this);
		sllOwingMoney = (ScrollView) findViewById(R.id.sll_owing_money);
		llNotOwingMoney = (LinearLayout) findViewById(R.id.ll_not_owing_money);
		promptTV = (TextView) findViewById(R.id.prompt_tv);
		proir = (ImageButton) findViewById(R.id.proir_id);
		proir.setOnClickListener(this);
		next = (ImageButton) findViewById(R.id.next_id);
		next.setOnClickListener(this);
		
		// With bound users, the first one is shown and its arrears are queried at once; with none,
		// the panels are hidden and the no-bound-user prompt is shown.
		ueuEntity = setUseEleUserList();
		if(ueuEntity!=null &&ueuEntity.size()>0){
			eleUserEntity = ueuEntity.get(0);
			refreshEleUser(eleUserEntity);
			llUserInfo.setVisibility(View.VISIBLE);
			sllOwingMoney.setVisibility(View.VISIBLE);
			llNotOwingMoney.setVisibility(View.GONE);
		}else{
			llUserInfo.setVisibility(View.GONE);
			sllOwingMoney.setVisibility(View.GONE);
			llNotOwingMoney.setVisibility(View.VISIBLE);
			promptTV.setText("当前没有绑定用户！");
		}
	}
	
	/**
	 * Fetches arrears with qianFeiChaXun off the UI thread, then on the UI thread either builds
	 * the rows with dealData or shows the no-arrears prompt.
	 */
	private void loadDataFromServer(final String eleCode){
		showLoadingDialog(context, "请稍等...", "获取数据中...", true);
		TaskExecutor.executeTask(new Runnable() {
			public void run() {
				list = getEPEntity(eleCode);
				TaskExecutor.runTaskOnUiThread(new Runnable() {
					public void run() {
						if(null!=list && list.size()>0){
							dealData();
						}else{
							sllOwingMoney.setVisibility(View.GONE);
							llNotOwingMoney.setVisibility(View.VISIBLE);
							promptTV.setText("当前没有欠费！");
						}
						dismissLoadingDialog();
					}
				});
			}
		});
	}
	
	private List<ArrearageInfoResEntity> getEPEntity(String eleCode2) {
		String loginCode = eleCode2;
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("method", "qianFeiChaXun");
		map.put("queryType", "UserCode");
		map.put("loginCode", loginCode);
		// An empty result leaves the list empty, which the caller treats as no arrears.
		String result =  (String) PsbApplication.getInstance().getRequestManager().queryData("", map, "epower/commonActionHanderNM.html");
		List<ArrearageInfoResEntity> arrearageInfoResList = new ArrayList<ArrearageInfoResEntity>();
		if(result != null && !"".equals(result)){
			arrearageInfoResList = JSONArray.parseArray(result, ArrearageInfoResEntity.class);
		}
		return arrearageInfoResList;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_pay_id:
				// When the picked month has a nonzero FHZT, paying asks for confirmation first.
				if(isClickWarning) {
					// Confirming the dialog first dismisses it and then pays.
					showAlertDialog("提示", "", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dismissAlertDialog();
							cupPay();
						}
					});
				}else{
					cupPay();
				}
			break;
			// The back layout and the back image leave with the same slide-out animation.
			case R.id.ll_back_id:
				onBackPressed();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
			case R.id.btn_back:
				onBackPressed();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
			case R.id.proir_id:
				refreshProir();
			break;
			case R.id.next_id:
				refreshNext();
			break;
		}
	}
	/**
	 * Shows the user before the one on screen. At i = 0 nothing changes.
	 */
	private void refreshProir() {
		// The list is rebuilt before indexing, so i-1 is read from the current bindings; for
		// example, i = 2 shows entry 1 and sets i to 1.
		ueuEntity = setUseEleUserList();
		if(i>0){
			eleUserEntity = ueuEntity.get(i-1);
			i = i-1;
			refreshEleUser(eleUserEntity);	
		}else{
			i=0;
		}
	}
	/**
	 * The list is rebuilt on every move, so the bounds follow the current bindings. At the last
	 * user nothing changes.
	 */
	private void refreshNext() {
		ueuEntity = setUseEleUserList();
		if(i==0){
			// 只有一个用户时没有下一个
			if(ueuEntity.size()>1){
				i = 1;
				eleUserEntity = ueuEntity.get(i);
				refreshEleUser(eleUserEntity);
			}
		}else if(i< ueuEntity.size()-1){
			i++;
			eleUserEntity = ueuEntity.get(i);
			refreshEleUser(eleUserEntity);
		}else{
			// Also pulls i back to the last index if the list has shrunk, without redrawing the
			// screen.
			i= ueuEntity.size()-1;
		}
	}
	/**
	 * Maps each LoginInfoRespEntity in order, taking YHBH as the code, YHMC as the name and YDDZ
	 * as the address; a null or empty source gives an empty list, not null.
	 */
	private List<UseEleUserEntity > setUseEleUserList() {
		List<LoginInfoRespEntity> uerInfosList = mApp.getUserInfos();
		List<UseEleUserEntity> enityList = new ArrayList<UseEleUserEntity>();
		if(null!=uerInfosList && uerInfosList.size()>0){
			for(int i=0;i<uerInfosList.size();i++){
				UseEleUserEntity entity = new UseEleUserEntity();
				entity.setEle_code(uerInfosList.get(i).getYHBH());
				entity.setName(uerInfosList.get(i).getYHMC());
				entity.setAddress(uerInfosList.get(i).getYDDZ());
				enityList.add(entity);
			}
		}
		return enityList;
	}
	/**
	 * The three pay fields are cleared before querying, so a row picked for the previous user is
	 * not sent when paying for this one.
	 */
	private void refreshEleUser(UseEleUserEntity entity) {
		eleCode.setText(entity.getEle_code());
		name.setText(entity.getName());
		address.setText(entity.getAddress());
		payMonth = "";
		payConsNo = "";
		payZdf = "";
		query(entity.getEle_code());
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		//e1:第1个ACTION_DOWN MotionEvent  
		//e2:最后一个ACTION_MOVE MotionEvent 
		//velocityX:X轴上的移动速度，像素/秒 
		//velocityY:Y轴上的移动速度，像素/秒  
		if(e1.getX()-e2.getX() > verticalMinDistance && 
				Math.abs(velocityX) > minVelocity&&e1.getY()<(llUserInfo.getY()+llUserInfo.getHeight())&&
				e2.getY()<(llUserInfo.getY()+llUserInfo.getHeight())){
			refreshNext();
		}else if(e2.getX() - e1.getX() > verticalMinDistance && 
				Math.abs(velocityX) > minVelocity&&e1.getY()<(llUserInfo.getY()+llUserInfo.getHeight())&&
				e2.getY()<(llUserInfo.getY()+llUserInfo.getHeight())){
			refreshProir();
		}		
		// Returning false leaves the fling unconsumed.
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {	
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}
	/**
	 * Each touch is dispatched as usual and is also fed to the detector, so flings anywhere on
	 * screen reach onFling, which then checks the panel bounds; the detector's result is returned
	 * in place of the normal dispatch result.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return mGestureDetector.onTouchEvent(ev);
	}
	/**
	 * Message 13 loads the month list and total from epEntity; other codes are ignored.
	 */
	class MessageHandler extends Handler {
		public MessageHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 13:
				dealData(epEntity);
			break;
			default:
				break;
			}
		}
		private void dealData(ElePayEntity epEntity) {
			epmList = epEntity.getListMonth();
			tvTotalMonry.setText(epEntity.getTotal_money());
			adapter = new ElePayMonthAdapter(context, epmList,MyElePayActivity.this);
			lvMonths.setAdapter(adapter);
			ListViewUtil.setListViewHeightBasedOnChildren(lvMonths, 0);
		}
	}
	
	/**
	 * Builds rows from the qianFeiChaXun list, and only the first row's amount becomes the total.
	 * A parse failure ends the loop and is swallowed, so rows built so far are kept; if the first
	 * amount is 0, or the first row fails to parse, the no-arrears prompt is shown.
	 */
	private void dealData() {
		List<ElePayMonthEntity> epmList = new ArrayList<ElePayMonthEntity>();
		float firstMonthMoney = 0;
		try{
			if(null!=list && list.size()>0){
					for (int i=0;i<list.size();i++) {
						ArrearageInfoResEntity entity = list.get(i);
						ElePayMonthEntity elePayMonthEntity = new ElePayMonthEntity();
						// Parsing and printing again drops leading zeros, so "0120" becomes "120";
						// a non-integer throws and ends the loop.
						elePayMonthEntity.setDianliang(new StringBuilder(String.valueOf(Integer.parseInt(entity.getDianLian()))).toString());
						String feeTotal = entity.getFeeTotal();
						// FeeTotal is an integer divided by 100; for example, "12345" gives
						// 123.45.
						float money = Integer.parseInt(feeTotal)/(float)100;
						if(i == 0) {
							firstMonthMoney = money;
						}
						elePayMonthEntity.setMoney(new StringBuilder(String.valueOf(money)).toString());
						elePayMonthEntity.setMonth(entity.getFeeMonth());
						epmList.add(elePayMonthEntity);
					}
			}
		}catch(Exception e){
			
		}
		if(firstMonthMoney ==0) {
			sllOwingMoney.setVisibility(View.GONE);
			llNotOwingMoney.setVisibility(View.VISIBLE);
			promptTV.setText("当前没有欠费！");
		}else {
			sllOwingMoney.setVisibility(View.VISIBLE);
			llNotOwingMoney.setVisibility(View.GONE);
			DecimalFormat d = new DecimalFormat("0.00");
			// Formats to two decimals, so 123.4 is shown as 123.40.
			tvTotalMonry.setText(new StringBuilder(String.valueOf(d.format(firstMonthMoney))).toString());
			adapter = new ElePayMonthAdapter(context, epmList,this);
			lvMonths.setAdapter(adapter);
			ListViewUtil.setListViewHeightBasedOnChildren(lvMonths, 0);	
		}
	}
	/**
	 * Runs I0300 off the UI thread and stores the reply in baseEntity. The reply is then handled
	 * on the UI thread. On an exception, the arrears view is hidden and an error is shown.
	 */
	public void query(final String userCode) {
		showLoadingDialog(this, "", "正在加载数据...",true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, String> map = new HashMap<String, String>();
					// The request carries QDLX, the login name as DLZH and the user code as YHBH,
					// serialized by JsonUtil.
					map.put("QDLX", "MD");
					map.put("DLZH", mApp.getLoginName());
					map.put("YHBH", userCode);
					String reqJson = JsonUtil.getReqJsonString(map);
					baseEntity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0300,
							reqJson);
					// dealResp0300Data touches views, so it must run on the UI thread.
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dealResp0300Data();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							sllOwingMoney.setVisibility(View.GONE);
							mApp.showToastMessage(R.string.error_msg);
							dismissLoadingDialog();
						}
					});
				}
			}
		});
	}
	
	/**
	 * A REPLYCODE of "0000" with a non-empty ITEMLIST.ITEM array fills oweList and builds the
	 * rows. If ITEM is absent or empty, the no-arrears prompt is shown, and any other reply code
	 * shows an error toast. A null RESPONSEDATA leaves the screen as it is.
	 */
	public void dealResp0300Data(){
		// 转化成common实体类对象
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		if(obj != null) {
			CommonInfoRespEntity mComEntity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			if (mComEntity.getREPLYCODE().equals("0000")) {// 获取正确信息
				if (mComEntity.getITEMLIST() != null && !"".equals(mComEntity.getITEMLIST())) {
					JSONObject objITEMLIST = (JSONObject) mComEntity.getITEMLIST();
					// ITEM is parsed twice: once as a raw array to test its size, then as
					// OweEntity rows.
					JSONArray objItems = JSON.parseArray(objITEMLIST.getString("ITEM"));
					if(objItems !=null && objItems.size()>0){
						oweList =  JSONArray.parseArray(objITEMLIST.getString("ITEM"), OweEntity.class);
						dealData0300(oweList);
					}else{
						sllOwingMoney.setVisibility(View.GONE);
						llNotOwingMoney.setVisibility(View.VISIBLE);
						promptTV.setText("当前没有欠费！");
					}
				}else{
					sllOwingMoney.setVisibility(View.GONE);
					llNotOwingMoney.setVisibility(View.VISIBLE);
					promptTV.setText("当前没有欠费！");
				}
			} else {// 获取错误信息
				mApp.showToastMessage(R.string.error_msg);
			}
			dismissLoadingDialog();
		}
	}
	/**
	 * Builds one row per OweEntity from DYDL, ZDF, DFYF and FHZT. ZDF is parsed as a decimal
	 * string, so "56.30" gives 56.3, but the row shows the text as given. Only the first row's ZDF
	 * becomes the total, and any row whose FHZT is not "0" shows the warning text.
	 */
	private void dealData0300(List<OweEntity> list) {
		List<ElePayMonthEntity> epmList = new ArrayList<ElePayMonthEntity>();
		float firstMonthMoney = 0;
		boolean hasWarning = false;
		isClickWarning = false;
		try{
			if(null!=list && list.size()>0){
					for (int i=0;i<list.size();i++) {
						OweEntity entity = list.get(i);
						ElePayMonthEntity elePayMonthEntity = new ElePayMonthEntity();
						elePayMonthEntity.setDianliang(entity.getDYDL());
						String feeTotal = entity.getZDF();
						float money = Float.parseFloat(feeTotal);
						if(i == 0) {
							firstMonthMoney = money;
						}
						// A null FHZT also counts as not "0".
						if(!"0".equals(entity.getFHZT())) {
							hasWarning = true;
						}
						elePayMonthEntity.setMoney(feeTotal);
						elePayMonthEntity.setMonth(entity.getDFYF());
						elePayMonthEntity.setStatus(entity.getFHZT());
						epmList.add(elePayMonthEntity);
					}
			}
		}catch(Exception e){
			// A bad ZDF ends the loop but keeps the earlier rows; if the first row fails, the
			// total stays 0 and the no-arrears prompt is shown.
			e.printStackTrace();
		}
		if(firstMonthMoney ==0) {
			sllOwingMoney.setVisibility(View.GONE);
			llNotOwingMoney.setVisibility(View.VISIBLE);
			promptTV.setText("当前没有欠费！");
		}else {
			if(hasWarning) {
				payWarningTv.setVisibility(View.VISIBLE);
			}else {
				payWarningTv.setVisibility(View.GONE);
			}
			sllOwingMoney.setVisibility(View.VISIBLE);
			llNotOwingMoney.setVisibility(View.GONE);
			DecimalFormat d = new DecimalFormat("0.00");
			tvTotalMonry.setText(new StringBuilder(String.valueOf(d.format(firstMonthMoney))).toString());
			adapter = new ElePayMonthAdapter(context, epmList,this);
			lvMonths.setAdapter(adapter);
			ListViewUtil.setListViewHeightBasedOnChildren(lvMonths, 0);	
		}
	}
	/**
	 * Requests a trade with getTradeSnYL, sending the picked month, user code and amount, with
	 * chaoBiaoCount fixed at "1". If the first reply row has returnflag "failure", its result text
	 * is shown; otherwise its tn starts the payment plugin. An empty or failed reply only closes
	 * the dialog.
	 */
	private void cupPay(){
		showLoadingDialog(context, "", "请稍等...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				String loginCode = MyElePayActivity.this.eleCode.getText().toString();
				Map<String,Object> map = new HashMap<String, Object>();
				map.put("method", "getTradeSnYL");
				map.put("feeMonth", payMonth);
				map.put("loginCode", payConsNo);
				map.put("feeTotal", payZdf);
				map.put("chaoBiaoCount", "1");
				List<TradeSnYLInfoResEntity> parsed = null;
				try {
					String result =  (String) PsbApplication.getInstance().getRequestManager().queryData("", map, "epower/commonActionHanderNM.html");
					parsed = JSONArray.parseArray(result, TradeSnYLInfoResEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copied into a final local so the UI runnable can read it.
				final List<TradeSnYLInfoResEntity> list = parsed;
				TaskExecutor.runTaskOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoadingDialog();
						if(null != list && list.size()>0){
							MyElePayActivity.this.tradeEntity = list.get(0);
							if("failure".equals(MyElePayActivity.this.tradeEntity.getReturnflag())){
								mApp.showToastMessageLong(MyElePayActivity.this.tradeEntity.getResult());
							}else{
								UPPayAssistEx.startPay(MyElePayActivity.this, null, null, MyElePayActivity.this.tradeEntity.getTn(), "00");
							}
						}
					}
				});
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// pay_result decides the toast. "success" confirms with an empty orderFail and "fail"
		// confirms with "1", while "cancel" confirms nothing; any other value shows an empty
		// toast.
		if (data != null) {
			String msg = "";
			/*
			 * 支付控件返回字符串:success、fail、cancel
			 * 分别代表支付成功、支付失败、支付取消
			 */
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功！";
				payComfirm("");
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
				payComfirm("1");
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}
			mApp.showToastMessageLong(msg);
		}
	}
	
	/**
	 * Sends tradeComfirmYL with the stored trade id and the orderFail flag. When the reply has
	 * rows, the first row's result is shown and the current user is queried again, so the list
	 * reflects the payment.
	 */
	public void payComfirm(final String orderFail){
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				Map<String,Object> map = new HashMap<String, Object>();
				map.put("method", "tradeComfirmYL");
				map.put("orderNo", tradeEntity.getId());
				map.put("orderFail", orderFail);
				try {
					String result = (String) PsbApplication.getInstance()
							.getRequestManager()
							.queryData("", map, "epower/commonActionHanderNM.html");
					List<PayConfirmEntity> list = new ArrayList<PayConfirmEntity>();
					if(Utils.isNotNull(result)) {
						list = JSONArray.parseArray(result, PayConfirmEntity.class);
						if (list != null && !list.isEmpty()) {
							final String msg = list.get(0).getResult();
							TaskExecutor.runTaskOnUiThread(new Runnable() {
								public void run() {
									mApp.showToastMessageLong(msg);
									dismissLoadingDialog();
									refreshEleUser(eleUserEntity);
								}

							});
						}
					}
					dismissLoadingDialog();
				} catch (final Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							dismissLoadingDialog();
						}
					});
				}
			}
		});
	}
	@Override
	public void checkCallBack(int pos) {
		OweEntity entity = oweList.get(pos);
		payMonth = entity.getDFYF();
		payConsNo = entity.getYHBH();
		payZdf = entity.getZDF();
		tvTotalMonry.setText(payZdf);
		// isClickWarning follows the last picked row and is cleared when a new list is loaded.
		isClickWarning = !"0".equals(entity.getFHZT());
	}
}
