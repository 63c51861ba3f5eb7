/*
 * Looks up a customer's unpaid electricity bills and pays a chosen month through the UnionPay SDK.
 * An editor action on the user-code field calls query. It sends request I0300 on a TaskExecutor
 * background thread, then on the UI thread dealResp0300Data parses the ITEM array into oweList,
 * and dealData0300 fills the month list and total. Picking a row through checkCallBack copies that
 * row's month, code and amount into payMonth, payConsNo and payZdf, which cupPay sends to obtain a
 * trade number before starting the SDK payment. onActivityResult passes the SDK outcome to
 * payComfirm, which confirms tradeEntity's order and calls query again to refresh the list.
 */
package com.brinevan.sc.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.response.ArrearageInfoResEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.OweEntity;
import com.brinevan.sc.entity.response.PayConfirmEntity;
import com.brinevan.sc.entity.response.TradeSnYLInfoResEntity;
import com.brinevan.sc.ui.adapter.ElePayMonthAdapter;
import com.brinevan.sc.ui.entity.ElePayEntity;
import com.brinevan.sc.ui.entity.ElePayMonthEntity;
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

/**
 * Implements ICheckCallBack so ElePayMonthAdapter can report the picked row as a position, which
 * checkCallBack uses as an index into oweList.
 */
public class ElePayActivity extends BaseActivity implements View.OnClickListener,ICheckCallBack {
	
	private Context context = this;
	private TextView tvTitle;
	private final int tvTitleId = R.id.tv_title_id;
	private LinearLayout llBack;
	private final int llBackId = R.id.ll_back_id;
	private LinearLayout btnPay;
    private final int btnPayId = R.id.btn_pay_id;
	private LinearLayout btnBankPay;
	private Looper looper;
	private Handler messageHandler;
	/**
	 * Starts as an empty entity; only MessageHandler reads it, when it handles message 12.
	 */
	private ElePayEntity epEntity = new ElePayEntity();
	private TextView tvTotalMonry;
	private ListView lvMonths;
    private final int lvMonthsId = R.id.ele_pay_month_list;
	/**
	 * Only MessageHandler.dealData writes this field; the other dealData methods build a local
	 * list with the same name.
	 */
	private List<ElePayMonthEntity> epmList;
	private TextView tvCancel;
	private final int tvCancelId = R.id.tv_cancel;
	private ElePayMonthAdapter adapter;
	private LinearLayout llOwingMoney;
	private LinearLayout llNotOwingMoney;
    private final int llNotOwingMoneyId = R.id.ll_not_owing_money;
    private BaseResponseEntity baseEntity = new BaseResponseEntity();
    /**
     * Written by the background task in loadDataFromServer and read by dealData on the UI thread
     * after that task posts back.
     */
    private List<ArrearageInfoResEntity> arrearagelist = new ArrayList<ArrearageInfoResEntity>();
    private EditText etUserCode;
    private ProgressDialog progressDialog;
    /**
     * payMonth, payConsNo and payZdf stay empty until checkCallBack picks a row, and the cancel
     * button clears them again; cupPay sends them exactly as they are.
     */
    private String payMonth="";
    private String payConsNo = "";
    private String payZdf = "";
    /**
     * Set from the first trade that cupPay receives; payComfirm reads its id, so a confirmation
     * only makes sense after cupPay has succeeded.
     */
    private TradeSnYLInfoResEntity tradeEntity;
    private LinearLayout cbConsInfolayout;
    private TextView consNameTv,consNoTv,elecAddrTv;
    
    private ImageView btn_back;
    
    private TextView payWarningTv;
    /**
     * True when the picked row's FHZT is not "0"; it makes the pay button show a warning dialog
     * before cupPay runs.
     */
    private boolean isClickWarning;
    private TextView errorTxt;
    /**
     * Rows from the last I0300 reply, in the same order as the adapter's rows, because
     * dealData0300 builds them from this list one for one.
     */
    private List<OweEntity> oweList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ele_pay);
		// onCreate runs on the UI thread, so the handler delivers its messages there.
		looper=Looper.myLooper();
		messageHandler = new MessageHandler(looper);
		initView();
	}
	/**
	 * GONE rather than INVISIBLE, so the customer panel gives up its space when hidden.
	 */
	private void setConsInfoVis(boolean isVis){
		if(isVis){
			cbConsInfolayout.setVisibility(View.VISIBLE);
		}else{
			cbConsInfolayout.setVisibility(View.GONE);
		}
	}
	private void initView() {
		payWarningTv = (TextView)findViewById(R.id.pay_Warning);
		consNameTv = (TextView)findViewById(R.id.cb_ConsName);
		consNoTv = (TextView)findViewById(R.id.cb_ConsNo);
		elecAddrTv = (TextView)findViewById(R.id.cb_ElecAddr);
		cbConsInfolayout = (LinearLayout)findViewById(R.id.cb_ConsInfo);
		tvTitle = (TextView)findViewById(tvTitleId);
		tvTitle.setText(R.string.ele_payment);
		
		btn_back=(ImageView)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		tvCancel = (TextView)findViewById(tvCancelId);
		tvCancel.setVisibility(View.GONE);
		tvCancel.setOnClickListener(this);
		tvTotalMonry = (TextView)findViewById(R.id.tv_total_money);
		btnPay = (LinearLayout)findViewById(R.id.btn_pay_id);
		btnPay.setOnClickListener(this);
		btnBankPay = (LinearLayout)findViewById(R.id.btn_bank_id);
		btnBankPay.setOnClickListener(this);
		lvMonths = (ListView)findViewById(lvMonthsId);
		llOwingMoney = (LinearLayout)findViewById(R.id.ll_owing_money);
		llOwingMoney.setVisibility(View.GONE);
		llNotOwingMoney = (LinearLayout)findViewById(R.id.ll_not_owing_money);
		llNotOwingMoney.setVisibility(View.GONE);
		etUserCode = (EditText)findViewById(R.id.et_user_code_id);
		etUserCode.setOnClickListener(ElePayActivity.this);
		// Any editor action, whatever its actionId, shows the cancel button and starts a query;
		// returning true consumes the event.
		etUserCode.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				tvCancel.setVisibility(View.VISIBLE);
				query();
				return true;
			}
		});
		
		errorTxt = (TextView)findViewById(R.id.ele_pay_error_txt);
	}
	/**
	 * Fetches arrears with getEPEntity off the UI thread. It shows the not-owing panel when the
	 * list is empty and otherwise hands the list to dealData; the loading dialog is dismissed in
	 * both cases.
	 */
	private void loadDataFromServer() {
		showLoadingDialog(context, "请稍等...", "获取数据中...", true);
		TaskExecutor.executeTask(new Runnable() {
			
			@Override
			public void run() {
				arrearagelist = getEPEntity();
				TaskExecutor.runTaskOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(arrearagelist!=null && arrearagelist.size()>0){
							dealData();
						}else{
							llOwingMoney.setVisibility(View.GONE);
							llNotOwingMoney.setVisibility(View.VISIBLE);
						}
						dismissLoadingDialog();
					}
				});
			}
		});
	}
	
	/**
	 * The EditText is read on the background thread, so the request carries whatever was typed
	 * when the task ran.
	 */
	public void query() {
		showLoadingDialog(this, "", "正在加载数据...", true);
		TaskExecutor.executeTask(new Runnable() {
			
			@Override
			public void run() {
				try {
					Map<String,String> reqMap = new HashMap<String, String>();
					reqMap.put("QDLX", "MD");
					// An empty field queries by the account's login name (DLZH); otherwise it
					// queries by the typed user code (YHBH).
					if(Utils.isNull(etUserCode.getText().toString())){
						reqMap.put("DLZH", mApp.getLoginName());
					}else{
						reqMap.put("YHBH", etUserCode.getText().toString());
					}
					String jsonStr = JsonUtil.getReqJsonString(reqMap);
					// baseEntity is replaced before the UI task is posted, so dealResp0300Data
					// always reads this reply.
					baseEntity = (BaseResponseEntity)mApp.getRequestManager().queryInfos(InterfaceConfig.I0300, jsonStr);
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
							dismissLoadingDialog();
							mApp.showToastMessage("服务出错了，请稍后再试！");
						}
					});
				}
			}
		});
	}
	/**
	 * Does nothing when RESPONSEDATA is null. REPLYCODE "0000" means success; any other code shows
	 * ERRMSG in errorTxt.
	 */
	public void dealResp0300Data(){
		JSONObject obj = (JSONObject)baseEntity.getRESPONSEDATA();
		if(obj!=null){
			CommonInfoRespEntity mComEntity = JSON.parseObject(obj.toJSONString(),CommonInfoRespEntity.class);
			if(mComEntity!=null&&mComEntity.getREPLYCODE().equals("0000")){
				errorTxt.setVisibility(View.GONE);
				// An empty ITEMLIST and an empty ITEM array are both shown as "not owing".
				if(mComEntity.getITEMLIST()!=null && !"".equals(mComEntity.getITEMLIST())){
					JSONObject objITEMLIST = (JSONObject)mComEntity.getITEMLIST();
					JSONArray objItems = JSON.parseArray(objITEMLIST.getString("ITEM"));
					if(objItems!=null && objItems.size()>0){
						JSONArray psblist = new JSONArray();
						// ITEM is parsed a second time, this time into OweEntity objects, because
						// checkCallBack later needs the typed fields.
						oweList =  JSONArray.parseArray(objITEMLIST.getString("ITEM"),OweEntity.class);
						dealData0300(oweList);
					}else{
						llOwingMoney.setVisibility(View.GONE);
						llNotOwingMoney.setVisibility(View.VISIBLE);
					}
				}else{
					llOwingMoney.setVisibility(View.GONE);
					llNotOwingMoney.setVisibility(View.VISIBLE);
				}
			}else if(mComEntity!=null){
				errorTxt.setVisibility(View.VISIBLE);
				errorTxt.setText(mComEntity.getERRMSG());
			}else{
				errorTxt.setText("出错了，请稍后重试");
			}
		}
	}
	/**
	 * Runs on a background thread. A null or empty reply gives an empty list rather than null, so
	 * callers only need the size check.
	 */
	private List<ArrearageInfoResEntity> getEPEntity() {
		String loginCode = etUserCode.getText().toString();
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("method", "qianFeiChaXun");
		map.put("queryType", "UserCode");
		map.put("loginCode", loginCode);
		String str = (String)PsbApplication.getInstance().getRequestManager().queryData("", map,"epower/commonActionHanderNM.html");
		JSONArray jarray = new JSONArray();
		List<ArrearageInfoResEntity> arrearageInfoResList = new ArrayList<ArrearageInfoResEntity>(); 
		if(str!=null && !"".equals(str)){
			arrearageInfoResList = JSONArray.parseArray(str,ArrearageInfoResEntity.class);
		}
		return arrearageInfoResList;
	}

	/**
	 * The cancel button resets the input, hides the results and clears the pending payment fields,
	 * so cupPay has nothing picked until a new row is chosen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_cancel:
			tvCancel.setVisibility(View.GONE);
			etUserCode.setText("");
			llOwingMoney.setVisibility(View.GONE);
			 setConsInfoVis(false);
			payMonth = "";
			payConsNo = "";
			payZdf = "";
			isClickWarning = false;
			break;
		case R.id.btn_pay_id:
			
			// With a warned row picked, cupPay runs only after the user confirms the dialog.
			if(isClickWarning){
				showAlertDialog("提示", getResources().getString(R.string.yinghang_huakou_warning),new DialogInterface.OnClickListener() {
					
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
		case R.id.ll_back_id:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			break;
			
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			break;
			
		default:
			break;
		}
	}
	/**
	 * Handles only message 12: it shows epEntity's months when its total_money is set, and
	 * otherwise shows the not-owing panel.
	 */
	class MessageHandler extends Handler{
		public MessageHandler(Looper l) {
			super(l);
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 12:
				if(epEntity.getTotal_money()!=null){
					llOwingMoney.setVisibility(View.VISIBLE);
					llNotOwingMoney.setVisibility(View.GONE);
					dealData(epEntity);
				}else{
					llOwingMoney.setVisibility(View.GONE);
					llNotOwingMoney.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
		/**
		 * Uses epEntity's total text and month list as given, with no conversion or formatting.
		 */
		private void dealData(ElePayEntity epEntity) {
			epmList = epEntity.getListMonth();
			tvTotalMonry.setText(epEntity.getTotal_money());
			adapter = new ElePayMonthAdapter(context, epmList, ElePayActivity.this);
			lvMonths.setAdapter(adapter);
			ListViewUtil.setListViewHeightBasedOnChildren(lvMonths,0);
		}
	}
	
	/**
	 * Converts arrears rows from cent integers into display rows. It sums the money and shows the
	 * owing panel only when that sum is non-zero.
	 */
	private void dealData() {
		List<ElePayMonthEntity> epmList = new ArrayList<ElePayMonthEntity>();
		float totalMoney = 0;
		try {
			if(arrearagelist!=null && arrearagelist.size()>0){
				for(int i=0;i<arrearagelist.size();i++){
					ArrearageInfoResEntity entity = arrearagelist.get(i);
					ElePayMonthEntity elePayMonthEntity = new ElePayMonthEntity();
					// Integer division drops the remainder, so a reading of "250" becomes "2".
					elePayMonthEntity.setDianliang(new StringBuilder(String.valueOf(Integer.parseInt(entity.getDianLian())/100)).toString());
					String feeTotal = entity.getFeeTotal();
					// The cast comes before the division so the fraction is kept: "12345" becomes
					// 123.45.
					float money = (float)Integer.parseInt(feeTotal)/100;
					totalMoney = totalMoney+money;
					elePayMonthEntity.setMoney(new StringBuilder(String.valueOf(money)).toString());
					elePayMonthEntity.setMonth(entity.getFeeMonth());
					epmList.add(elePayMonthEntity);
				}
			}
		} catch (Exception e) {
		}
		
		// The choice of panel depends on the summed total, not the row count, so rows whose fees
		// are all zero still show "not owing".
		if(totalMoney==0){
			llOwingMoney.setVisibility(View.GONE);
			llNotOwingMoney.setVisibility(View.VISIBLE);
		}else{
			llOwingMoney.setVisibility(View.VISIBLE);
			llNotOwingMoney.setVisibility(View.GONE);
			DecimalFormat d = new DecimalFormat("0.00");
			tvTotalMonry.setText(new StringBuilder(String.valueOf(d.format(totalMoney))).toString());
			adapter = new ElePayMonthAdapter(context, epmList, ElePayActivity.this);
			lvMonths.setAdapter(adapter);
			ListViewUtil.setListViewHeightBasedOnChildren(lvMonths,0);
		}
	}
	/**
	 * Builds display rows from I0300 items whose amounts are already decimal strings. It clears
	 * isClickWarning, because no row is picked yet in a fresh list.
	 */
	private void dealData0300(List<OweEntity> list) {
		List<ElePayMonthEntity> epmList = new ArrayList<ElePayMonthEntity>();
		float totalMoney = 0;
		boolean hasWarning = false;
		isClickWarning = false;
		try {
			if(list!=null && list.size()>0){
				for(int i=0;i<list.size();i++){
					OweEntity entity = list.get(i);
					ElePayMonthEntity elePayMonthEntity = new ElePayMonthEntity();
					if(Utils.isNotNull(entity.getDYDL())){
						elePayMonthEntity.setDianliang(new StringBuilder(String.valueOf(Float.parseFloat(entity.getDYDL()))).toString());
					}
					String feeTotal = entity.getZDF();
					float money = Float.parseFloat(feeTotal);
					// Only the first row's ZDF goes into the total; rows of 50.00 and 30.00
					// display 50.00.
					if(i==0)
						totalMoney = totalMoney+money;
					// One row with an FHZT other than "0" is enough to show payWarningTv for the
					// whole list.
					if(!"0".equals(entity.getFHZT()))
						hasWarning = true;
					// The raw ZDF string is stored unformatted, unlike the total, which is
					// formatted with "0.00".
					elePayMonthEntity.setMoney(feeTotal);
					elePayMonthEntity.setMonth(entity.getDFYF());
					elePayMonthEntity.setStatus(entity.getFHZT());
					epmList.add(elePayMonthEntity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(totalMoney==0){
			llOwingMoney.setVisibility(View.GONE);
			llNotOwingMoney.setVisibility(View.VISIBLE);
			setConsInfoVis(false);
		}else{
			if(hasWarning){
				payWarningTv.setVisibility(View.VISIBLE);
			}else{
				payWarningTv.setVisibility(View.GONE);
			}
			 setConsInfoVis(true);
			llOwingMoney.setVisibility(View.VISIBLE);
			llNotOwingMoney.setVisibility(View.GONE);
			DecimalFormat d = new DecimalFormat("0.00");
			tvTotalMonry.setText(new StringBuilder(String.valueOf(d.format(totalMoney))).toString());
			adapter = new ElePayMonthAdapter(context, epmList, ElePayActivity.this);
			lvMonths.setAdapter(adapter);
			ListViewUtil.setListViewHeightBasedOnChildren(lvMonths,0);
		}
	}
	/**
	 * Requests a trade number (getTradeSnYL) for the picked row, with a fixed chaoBiaoCount of
	 * "1", and starts the SDK payment with it.
	 */
	private void cupPay(){
		showLoadingDialog(context, "", "请稍等...", true);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				try {
					etUserCode.getText().toString();
					Map<String,Object> map = new HashMap<String,Object>();
					map.put("method", "getTradeSnYL");
					map.put("feeMonth", payMonth);
					map.put("loginCode", payConsNo);
					map.put("feeTotal", payZdf);
					map.put("chaoBiaoCount", "1");
					String str = (String)PsbApplication.getInstance().getRequestManager().queryData("", map,"epower/commonActionHanderNM.html");
					final List<TradeSnYLInfoResEntity> list = JSONArray.parseArray(str,TradeSnYLInfoResEntity.class) ; 
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dismissLoadingDialog();
							// A null or empty reply only dismisses the dialog; nothing else is
							// shown.
							if(list!=null && list.size()>0){
								tradeEntity = list.get(0);
								// A returnflag of "failure" shows the server's result text and
								// does not open the payment control.
								if("failure".equals(tradeEntity.getReturnflag())){
									mApp.showToastMessageLong(tradeEntity.getResult());
								}else{
									//商户调用sdk发起银联支付
									UPPayAssistEx.startPay(ElePayActivity.this, null, null, tradeEntity.getTn(), "00"); // 00 代表银联正式环境；  01 代表银联测试环境
								} 
							}
						}
					});
					
				} catch (Exception e) {
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							mApp.showToastMessageLong(getResources().getString(R.string.error_msg));
							dismissLoadingDialog();
						}
					});
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * The SDK returns its outcome here in the "pay_result" extra. A null intent is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理银联手机支付控件返回的支付结果
		if (data == null) {
			return;
		}
		
		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		// Success confirms with an empty orderFail and failure confirms with "1"; cancel only
		// shows a toast. Any other value shows an empty toast.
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

	/**
	 * Sends tradeComfirmYL for tradeEntity's id with the given failure flag. On a non-empty reply
	 * it shows the first result and calls query again, so the list reflects the payment.
	 */
	public void payComfirm(final String orderFail) {
		 TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("method", "tradeComfirmYL");
				map.put("orderNo", tradeEntity.getId());
				map.put("orderFail", orderFail);
				try {
					String str = (String)PsbApplication.getInstance().getRequestManager().queryData("", map,"epower/commonActionHanderNM.html");
					if(Utils.isNotNull(str)){
						List<PayConfirmEntity> list1 = JSONArray.parseArray(str, PayConfirmEntity.class);
						if(list1!=null && !list1.isEmpty()){
							final String msg = list1.get(0).getResult();
							TaskExecutor.runTaskOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									mApp.showToastMessageLong(msg);
									dismissLoadingDialog();
									query();
								}
							});
						}
					}
					// Runs whether or not a reply came back, so the dialog closes even when the
					// reply is empty.
					dismissLoadingDialog();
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
	/**
	 * pos indexes oweList directly. The total text then shows the picked row's raw ZDF in place of
	 * the formatted sum.
	 */
	@Override
	public void checkCallBack(int pos) {
		OweEntity entity = oweList.get(pos);
		payMonth = entity.getDFYF();
		payConsNo = entity.getYHBH();
		payZdf = entity.getZDF();
		tvTotalMonry.setText(payZdf);
		consNoTv.setText(payConsNo);
		consNameTv.setText(entity.getYHM());
		 elecAddrTv.setText(entity.getYDDZ());
		// isClickWarning follows the last picked row and is cleared when a new list is loaded.
		isClickWarning = !"0".equals(entity.getFHZT());
	}
}
