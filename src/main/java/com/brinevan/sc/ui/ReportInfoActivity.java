/*
 * Shows a fault-report form and submits it to the server. A checkbox reveals the form and its
 * submit button. The city and town radio buttons switch which address section is shown and which
 * area list the picker dialog offers. On submit, the fields are checked in a fixed order, the
 * chosen area name is converted to a code, and a background task sends two request entities as
 * JSON. The parsed reply is stored in base0402Entity, which the worker thread writes and
 * deal0402GZBXRespData then reads on the UI thread to dismiss the loading dialog, show the message
 * and close the screen on success.
 */
package com.brinevan.sc.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.request.Req0402GZBXEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.map.CityContent;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.HashMap;
import java.util.Map;

/**
 * One onClick handles every clickable view: back, submit, the tip link, both radio buttons and the
 * area button.
 */
public class ReportInfoActivity extends BaseActivity implements View.OnClickListener{
	private Button mBtnCommit,mBtnSelectArea;
	private CheckBox mCbReport;
	private RadioButton mRbCity,mRbTown;
	private TextView mTvLink;
	private Context mContext = this;
	/**
	 * Written by the background task and read afterwards on the UI thread; it holds either the
	 * server's RESPONSEDATA or an empty entity when the request yields nothing.
	 */
	private BaseResponseEntity base0402Entity = new BaseResponseEntity();
	/**
	 * Replaced by a freshly parsed CommonInfoRespEntity each time a reply with RESPONSEDATA
	 * arrives.
	 */
	private CommonInfoRespEntity mCom0402Entity = new CommonInfoRespEntity();
	private ImageView btn_back;
	private TextView tvTitle;
	private LinearLayout llReportContent,llCity,llTown;
	private EditText etReportContent,etReportArea,etReportYHBH,etReportName,etReportPhone,etCityRoad,
	etTownStreet,etTownCountry,etTownLane,etReportVillage,etReportHouseNo;
	/**
	 * Only the radio-button clicks in onClick change this; it starts true to match the city button
	 * being checked in initView, and showSelectAreaDialog reads it to choose the list.
	 */
	private boolean isCity = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_info);
		initView();
		Log.e("jda", "进来");
	}
private void initView(){
	tvTitle = (TextView) findViewById(R.id.tv_title_id);
	tvTitle.setText(R.string.report_info);
	btn_back = (ImageView) findViewById(R.id.btn_back);
	btn_back.setOnClickListener(this);
	etReportContent = (EditText) findViewById(R.id.et_report_content);
	etReportArea = (EditText) findViewById(R.id.et_report_area);
	etReportYHBH = (EditText) findViewById(R.id.et_report_yhbh);
	etReportName = (EditText) findViewById(R.id.et_report_name);
	etReportPhone = (EditText) findViewById(R.id.et_report_phone);
	etCityRoad = (EditText) findViewById(R.id.et_city_road);
	etTownStreet = (EditText) findViewById(R.id.et_town_street);
	etTownCountry = (EditText) findViewById(R.id.et_town_country);
	etTownLane = (EditText) findViewById(R.id.et_town_lane);
	etReportVillage = (EditText) findViewById(R.id.et_report_village);
	etReportHouseNo = (EditText) findViewById(R.id.et_report_house_no);
	mBtnCommit = (Button) findViewById(R.id.commit_btn);
	mBtnCommit.setOnClickListener(this);
	
	mRbCity = (RadioButton) findViewById(R.id.rb_city_id);
	// City mode is the default, so the town label starts greyed and the town section is expected
	// to start hidden.
	mRbCity.setChecked(true);
	mRbCity.setOnClickListener(this);
	mRbTown = (RadioButton) findViewById(R.id.rb_town_id);
	mRbTown.setOnClickListener(this);
	mRbTown.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
	llTown = (LinearLayout) findViewById(R.id.ll_town);
	llCity = (LinearLayout) findViewById(R.id.ll_city);
	mBtnSelectArea = (Button) findViewById(R.id.area_name);
	mBtnSelectArea.setOnClickListener(this);
	mTvLink = (TextView) findViewById(R.id.tv_link_id);
	mTvLink.setOnClickListener(this);
	//设置提示文字中部分字符的颜色大小
	SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.report_desc_title));
	// Colours the characters at indexes 20 and 21 of the resource string; with
	// EXCLUSIVE_INCLUSIVE, text inserted right after index 22 would also take the colour.
	style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_pay_not_select)), 20, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置字体颜色  
	// The true flag makes 20 a size in density-independent pixels rather than raw pixels.
	style.setSpan(new AbsoluteSizeSpan(20,true), 20,22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	mTvLink.setText(style);
	llReportContent = (LinearLayout) findViewById(R.id.ll_report_id);
	// The form and submit button stay hidden until the checkbox is ticked, so commitReportInfo
	// cannot run before then.
	llReportContent.setVisibility(View.GONE);
	mBtnCommit.setVisibility(View.GONE);
	mCbReport = (CheckBox) findViewById(R.id.cb_report_id);
	mCbReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				llReportContent.setVisibility(View.VISIBLE);
				mBtnCommit.setVisibility(View.VISIBLE);
			}else{
				llReportContent.setVisibility(View.GONE);
				mBtnCommit.setVisibility(View.GONE);
			}
		}
	});
}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_btn://提交
			commitReportInfo();
			break;
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.tv_link_id:
			showReportTips();
			break;
		case R.id.rb_city_id:
			// Each radio button sets text colours and section visibility itself, so both branches
			// must stay mirror images or the labels and sections fall out of step with isCity.
			isCity = true;
			mRbTown.setSelected(false);
			mRbCity.setTextColor(getResources().getColor(R.color.white));
			mRbTown.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			llTown.setVisibility(View.GONE);
			llCity.setVisibility(View.VISIBLE);
			break;
		case R.id.rb_town_id:
			isCity = false;
			mRbCity.setSelected(false);
			mRbCity.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			mRbTown.setTextColor(getResources().getColor(R.color.white));
			llTown.setVisibility(View.VISIBLE);
			llCity.setVisibility(View.GONE);
			break;
		case R.id.area_name:
			showSelectAreaDialog();
			break;
		default:
			break;
		}
	}
	private void showReportTips() //展示报障提示
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(mContext.getResources().getString(R.string.report_tip));
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 dialog.dismiss();				
			}
		});
		builder.create().show();
	}
	/**
	 * items is kept in a field so the anonymous listener can index the same array that was shown;
	 * checkedItem -1 means nothing is preselected.
	 */
	private void showSelectAreaDialog(){
		if(isCity){
			items = cityArray;
		}else{
			items = townArray;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
        builder.setTitle("选择区域");
		builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {  //position是被选中项的位置
				// Puts the area name, not its code, into the text field; commitReportInfo converts
				// the name to a code later.
				etReportArea.setText(items[position]);  
                dialog.dismiss();  
			}
		});
		
		AlertDialog alert = builder.create();  
        alert.show();  
	}
	private void commitReportInfo(){
		final String content = etReportContent.getText().toString();
		//区域id 需转化
		final String area;
		// The code comes from the radio state at submit time, and the emptiness check below tests
		// this converted value, not the typed text.
		if(mRbCity.isChecked()){
			area = CityContent.getCityCode(etReportArea.getText().toString());
		}else{
			area = CityContent.getTownCode(etReportArea.getText().toString());
		}
		final String yhbh = etReportYHBH.getText().toString();
		final String name = etReportName.getText().toString();
		final String phone = etReportPhone.getText().toString();
		// These stay non-final because only the combined address string is passed into the
		// background task.
		String city_road = etCityRoad.getText().toString();
		String town_street = etTownStreet.getText().toString();
		String town_country = etTownCountry.getText().toString();
		String town_lane = etTownLane.getText().toString();
		final String village = etReportVillage.getText().toString();
		final String house_no = etReportHouseNo.getText().toString();
		// Checks stop at the first failure with a toast: content, area, name, phone, then phone
		// format via Utils.isMobileNO. The user number and village are never checked and may be
		// sent empty.
		if("".equals(content)){
			mApp.showToastMessage("请填写我要报障内容");
		}else if("".equals(area)){
			mApp.showToastMessage("请选择区域");
		}else if("".equals(name)){
			mApp.showToastMessage("请输入姓名");
		}else if("".equals(phone)){
			mApp.showToastMessage("请输入联系电话");
		}else if(!Utils.isMobileNO(phone)){
			mApp.showToastMessage("请输入正确的手机号码");
		}else{
			String jddz = "";
			// In town mode with street "A", village "B" and lane "C", jddz becomes "ABC", joined
			// without separators.
			if(mRbCity.isChecked()){//城区
			if("".equals(city_road)){
				mApp.showToastMessage("请输入路/街/马路");
				return;
			}else{
				jddz = city_road;
			}
			}else if(mRbTown.isChecked()){//乡镇
				if("".equals(town_street)){
					mApp.showToastMessage("请输入镇/街道");
					return;
				}else if("".equals(town_country)){
					mApp.showToastMessage("请输入村");
					return;
				}else if("".equals(town_lane)){
					mApp.showToastMessage("请输入社/队/街/路/巷");
					return;
				}else{
					jddz = town_street + town_country + town_lane;
				}
			}
		// The house number is checked only after the address fields pass, so the user sees one
		// message at a time.
		if("".equals(house_no)){
			mApp.showToastMessage("请输入门牌号码");
			return;
		}else{
			// Copied into a final local because jddz is reassigned above and the anonymous
			// Runnable needs a fixed value.
			final String combine_jddz = jddz;
			// Every path of the task below ends in deal0402GZBXRespData, which is what dismisses
			// this dialog.
			showLoadingDialog(mContext, "", "正在提交报障信息...", true);
			TaskExecutor.executeTask(new Runnable() {					
				@Override
				public void run() {
					try {
					Req0402ComEntity  obj0402ComEntity = new Req0402ComEntity();
					// Of the common node, only the operation type, login name, user number, area
					// code, contact name, mobile number and FJBZ carry data; every other field is
					// sent as an empty string.
					obj0402ComEntity.setYWLX("01");
					obj0402ComEntity.setDLZH(mApp.getLoginName());
					obj0402ComEntity.setYHBH(yhbh);
					obj0402ComEntity.setYHMC("");
					obj0402ComEntity.setYDDZ("");
					obj0402ComEntity.setYDQY(area);
					obj0402ComEntity.setCQZLX("");
					obj0402ComEntity.setCQZJH("");
					obj0402ComEntity.setZZBZ("");
					obj0402ComEntity.setDWMC("");
					obj0402ComEntity.setTXDZ("");
					obj0402ComEntity.setYDLB("");
					obj0402ComEntity.setBZRL("");
					obj0402ComEntity.setBYQTS("");
					obj0402ComEntity.setJLFS("");
					obj0402ComEntity.setFSQK("");
					obj0402ComEntity.setJBR("");
					obj0402ComEntity.setJBRZJLX("");
					obj0402ComEntity.setJBRZJH("");
					obj0402ComEntity.setJBRDH("");
					obj0402ComEntity.setHBRYX("");
					obj0402ComEntity.setYZBM("");
					obj0402ComEntity.setYJDZ("");
					obj0402ComEntity.setJFR("");
					obj0402ComEntity.setJFRZJH("");
					obj0402ComEntity.setJFRZJLX("");
					obj0402ComEntity.setJFYH("");
					obj0402ComEntity.setJFZH("");
					obj0402ComEntity.setLXRJLH("");
					obj0402ComEntity.setLXR(name);
					obj0402ComEntity.setLXRZJH("");
					obj0402ComEntity.setLXRZJLX("");
					obj0402ComEntity.setGDDH("");
					obj0402ComEntity.setSJ(phone);
					obj0402ComEntity.setYX("");
					obj0402ComEntity.setFJBZ("N");
					
					// The second node carries the report text and the address parts: the combined
					// street string, the village and the house number.
					Req0402GZBXEntity obj0402ZXLY = new Req0402GZBXEntity();
					obj0402ZXLY.setDLZH(mApp.getLoginName());
					obj0402ZXLY.setYHBH(yhbh);
					obj0402ZXLY.setLYMS(content);
					obj0402ZXLY.setJDDZ(combine_jddz);
					obj0402ZXLY.setCDZ(village);
					obj0402ZXLY.setMPH(house_no);
					
					
					// Both entities are merged into one JSON string and sent as the single SRCS
					// parameter of interface I0407 on the channel path.
					String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(obj0402ComEntity,obj0402ZXLY);
					Map<String, Object> paramMap = new HashMap<String, Object>();
					paramMap.put("SRCS", reqJson);
					Logger.d("0402 gzbx req json == "+reqJson);
					String result = (String) mApp.getRequestManager().queryData(InterfaceConfig.I0407, paramMap,
							"epower/channel.html");	
					// On a null or empty result, base0402Entity stays empty, and the
					// UI callback below still runs.
					base0402Entity = new BaseResponseEntity();
					if (result != null && !("".equals(result))) {
						// Carriage returns are removed before parsing, and only the RESPONSEDATA
						// member of the reply is kept.
						String respString = result.replaceAll("\r", "");
						JSONObject obj = JSON.parseObject(respString);
						Logger.d("json_string==" + obj.toString());
						BaseResponseEntity mBaseRespEntity = new BaseResponseEntity();
						mBaseRespEntity.setRESPONSEDATA(obj.get("RESPONSEDATA"));
						base0402Entity = mBaseRespEntity;
					}
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							deal0402GZBXRespData();	
						}
					});
					
							} catch (Exception e) {
								e.printStackTrace();
								base0402Entity = new BaseResponseEntity();
								TaskExecutor.runTaskOnUiThread(new Runnable() {
									@Override
									public void run() {
										deal0402GZBXRespData();
									}
								});
							}
				}
			});
		}	
		}
	}
	/**
	 * Runs on the UI thread after the task. If RESPONSEDATA is null, it shows a generic failure
	 * toast. Otherwise a reply code of "0000" shows ERRMSG and finishes the activity, and any
	 * other code shows ERRMSG and leaves the form open for another try.
	 */
	private void deal0402GZBXRespData()
	{
		// The cast relies on fastjson returning a JSONObject for a nested object value.
		JSONObject obj = (JSONObject)base0402Entity.getRESPONSEDATA();
		if(obj!=null){
			mCom0402Entity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			Logger.d("0402 gzbx resp json=="+obj.toJSONString());
			if(mCom0402Entity.getREPLYCODE().equals("0000")){
				dismissLoadingDialog();
				String retMsg = mCom0402Entity.getERRMSG();
				mApp.showToastMessage(retMsg);
				finish();
			}else{
				dismissLoadingDialog();
				String retMsg = mCom0402Entity.getERRMSG();
				mApp.showToastMessage(retMsg);
			}
		}else{
			dismissLoadingDialog();
			mApp.showToastMessage("提交报障信息失败，请稍后重试");
		}
	}
	  /**
	   * Both lists are loaded once when the activity instance is created; items points at one of
	   * them while the picker dialog is open.
	   */
	  CharSequence[] cityArray = CityContent.getCityArray();  
	  CharSequence[] townArray = CityContent.getTownArray();
	  CharSequence[] items = null;
}
