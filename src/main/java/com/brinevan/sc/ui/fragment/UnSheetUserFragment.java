/*
 * Builds a billing query for one month in one of two input modes, sends it off the UI thread, and
 * shows a breakdown table. selectTab sets isShareTime, swaps which input fields are visible and
 * hides the result panel. isAllWrite validates only the fields of the current mode. submit uses
 * the mode to choose MNHX and which field supplies HBDL. refreshUI uses it again to choose the row
 * labels and which reply fields fill the rows. The date comes from the base-class fields mYear and
 * mMonth, and the reply is kept in entity between the worker thread and the UI thread.
 */
package com.brinevan.sc.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.ui.entity.PayResultEntity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 非包月查询
 */
@SuppressLint("ResourceAsColor")
public class UnSheetUserFragment extends BaseFinalFragment implements
		View.OnClickListener {
	private TextView eletrityMoneyTxt;
	/**
	 * Row labels. refreshUI gives them one set of texts when isShareTime is true and another when
	 * it is false.
	 */
	private TextView oneTxt;
	private TextView twoTxt;
	private TextView threeTxt;
	/**
	 * The "zero" row shows HBDL, HBDJ and HBDF in both modes. Rows one to three are filled from
	 * different reply fields depending on the mode.
	 */
	private TextView zeroEletrityNumTxt;
	private TextView zeroEletrityPriceTxt;
	private TextView zeroEletrityMoneyTxt;
    private TextView oneEletrityNumTxt;
    private TextView oneEletrityPriceTxt;
    private TextView oneEletrityMoneyTxt;
    private TextView twoEletrityNumTxt;
    private TextView twoEletrityPriceTxt;
    private TextView twoEletrityMoneyTxt;
    private TextView threeEletrityNumTxt;
    private TextView threeEletrityPriceTxt;
    private TextView threeEletrityMoneyTxt;
	private Button shareTimeBtn;
	private Button unShareTimeBtn;
	private Button sureBtn;
	private TextView dateTxt;
	/**
	 * chaoEletrityNumEdit and heEletrityNumEdit are visible in mode 1. The feng, gu, ping and he2
	 * fields are visible in mode 2.
	 */
	private EditText chaoEletrityNumEdit;
	private EditText heEletrityNumEdit;
	private EditText fengEletrityNumEdit;
	private EditText guEletrityNumEdit;
	private EditText pingEletrityNumEdit;
	private EditText he2EletrityNumEdit;
	
	/**
	 * selectTab hides this panel on every tab change. Only a successful refreshUI shows it again.
	 */
	private LinearLayout dataShowLilayout;
	
	/**
	 * Only selectTab sets this flag. submit reads it on the worker thread and refreshUI reads it
	 * on the UI thread.
	 */
	private boolean isShareTime;
	/**
	 * The last parsed reply, written on the worker thread in submit and read by refreshUI after it
	 * is posted to the UI thread.
	 */
	private PayResultEntity entity;

	@Override
	public void getsavedInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_unsheet_user, null);
	}

	@Override
	public void initComponent(View view) {
		eletrityMoneyTxt = (TextView)view.findViewById(R.id.frament_unsheet_eletrity_money_txt);
		oneTxt = (TextView)view.findViewById(R.id.frament_unsheet_one_txt);
		twoTxt = (TextView)view.findViewById(R.id.frament_unsheet_two_txt);
		threeTxt = (TextView)view.findViewById(R.id.frament_unsheet_three_txt);
		zeroEletrityNumTxt = (TextView)view.findViewById(R.id.frament_unsheet_zero_eletrity_num_txt);
		zeroEletrityPriceTxt = (TextView)view.findViewById(R.id.frament_unsheet_zero_eletrity_price_txt);
		zeroEletrityMoneyTxt = (TextView)view.findViewById(R.id.frament_unsheet_zero_eletrity_money_txt);
		oneEletrityNumTxt = (TextView)view.findViewById(R.id.frament_unsheet_one_eletrity_num_txt);
		oneEletrityPriceTxt = (TextView)view.findViewById(R.id.frament_unsheet_one_eletrity_price_txt);
		oneEletrityMoneyTxt = (TextView)view.findViewById(R.id.frament_unsheet_one_eletrity_money_txt);
		twoEletrityNumTxt  = (TextView)view.findViewById(R.id.frament_unsheet_two_eletrity_num_txt);
		twoEletrityPriceTxt = (TextView)view.findViewById(R.id.frament_unsheet_two_eletrity_price_txt);
		twoEletrityMoneyTxt = (TextView)view.findViewById(R.id.frament_unsheet_two_eletrity_money_txt);
		threeEletrityNumTxt = (TextView)view.findViewById(R.id.frament_unsheet_three_eletrity_num_txt);
		threeEletrityPriceTxt  = (TextView)view.findViewById(R.id.frament_unsheet_three_eletrity_price_txt);
		threeEletrityMoneyTxt = (TextView)view.findViewById(R.id.frament_unsheet_three_eletrity_money_txt);
		shareTimeBtn = (Button)view.findViewById(R.id.frament_unsheet_share_time_btn);
		unShareTimeBtn = (Button)view.findViewById(R.id.frament_unsheet_unshare_time_btn);
		sureBtn = (Button)view.findViewById(R.id.frament_unsheet_sure_btn);
		dateTxt =(TextView)view.findViewById(R.id.frament_unsheet_date_txt);
		chaoEletrityNumEdit = (EditText)view.findViewById(R.id.frament_unsheet_chao_eletrity_num_edit);
		heEletrityNumEdit = (EditText)view.findViewById(R.id.frament_unsheet_he_eletrity_num_edit);
		fengEletrityNumEdit = (EditText)view.findViewById(R.id.frament_unsheet_feng_eletrity_num_edit);
		guEletrityNumEdit = (EditText)view.findViewById(R.id.frament_unsheet_gu_eletrity_num_edit);
		pingEletrityNumEdit = (EditText)view.findViewById(R.id.frament_unsheet_ping_eletrity_num_edit);
		he2EletrityNumEdit = (EditText)view.findViewById(R.id.frament_unsheet_he2_eletrity_num_edit);
		dataShowLilayout = (LinearLayout)view.findViewById(R.id.frament_unsheet_data_show_lilayout);
	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
		shareTimeBtn.setOnClickListener(this);
		unShareTimeBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		dateTxt.setOnClickListener(this);
	}

	@Override
	public void onAfterInit() {
		setDateTime();
		// Starts in mode 1 (isShareTime false), so the fields and labels match that mode before
		// any tap.
		selectTab(1);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frament_unsheet_unshare_time_btn:
			selectTab(1);
			break;
		case R.id.frament_unsheet_share_time_btn:
			selectTab(2);
			break;
		case R.id.frament_unsheet_date_txt:
			onCreateDialog();
			break;
		case R.id.frament_unsheet_sure_btn:
			if(isAllWrite()){
				submit();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 非分时，分时tab选择
	 * 
	 * @param tag
	 */
	@SuppressLint("ResourceAsColor")
	private void selectTab(int tag) {
		// Only tags 1 and 2 change anything. Any other value leaves the flag, the buttons and the
		// fields as they are.
		switch (tag) {
		case 1:// 非分时
			isShareTime = false;
			shareTimeBtn.setBackgroundResource(R.drawable.btn_right_off);
			// The active button gets its "on" drawable with white text, and the inactive one its
			// "off" drawable with #347FDC text.
			shareTimeBtn.setTextColor(Color.parseColor("#347FDC"));
			unShareTimeBtn.setBackgroundResource(R.drawable.btn_left_on);
			unShareTimeBtn.setTextColor(Color.parseColor("#ffffff"));
			chaoEletrityNumEdit.setVisibility(View.VISIBLE);
			heEletrityNumEdit.setVisibility(View.VISIBLE);
			fengEletrityNumEdit.setVisibility(View.GONE);
			guEletrityNumEdit.setVisibility(View.GONE);
			pingEletrityNumEdit.setVisibility(View.GONE);
			he2EletrityNumEdit.setVisibility(View.GONE);
			// Hides any earlier result, so a table filled for one mode never stays under the
			// inputs of the other.
			dataShowLilayout.setVisibility(View.GONE);
			break;
		case 2:
			isShareTime = true;
			shareTimeBtn.setBackgroundResource(R.drawable.btn_right_on);
			shareTimeBtn.setTextColor(Color.parseColor("#ffffff"));
			unShareTimeBtn.setBackgroundResource(R.drawable.btn_left_off);
			unShareTimeBtn.setTextColor(Color.parseColor("#347FDC"));
			chaoEletrityNumEdit.setVisibility(View.GONE);
			heEletrityNumEdit.setVisibility(View.GONE);
			fengEletrityNumEdit.setVisibility(View.VISIBLE);
			guEletrityNumEdit.setVisibility(View.VISIBLE);
			pingEletrityNumEdit.setVisibility(View.VISIBLE);
			he2EletrityNumEdit.setVisibility(View.VISIBLE);
			dataShowLilayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 提交请求服务器
	 */
	private void submit() {
		// The dialog is closed only by the UI-thread callbacks posted below, after a parsed reply,
		// an empty reply or an exception.
		showLoadingDialog("", "正在查询中...", false);
		TaskExecutor.executeTask(new Runnable() {
			
			@Override
			public void run() {
				// Closes the dialog with a generic retry toast after an empty reply or any failure.
				final Runnable requestFailed = new Runnable() {

					@Override
					public void run() {
						dismissLoadingDialog();
						PsbApplication.getInstance().showToastMessage(
								"请求失败，请待会再试！");
					}
				};
				try {
					/*
					 * 组装post参数
					 */
					Map<String, Object> map = new HashMap<String, Object>();
					String month;
					// mMonth is raised by one and padded to two digits, so mMonth 2 gives "03" and
					// mMonth 10 gives "11". KSYF and ZZYF are the same, so one month is queried.
					if (mMonth+1 < 10) {
						month = "0"+(mMonth+1);
					} else {
						month = (mMonth+1)+"";
					}
					map.put("KSYF", mYear+month);//开始月份
					map.put("ZZYF", mYear+month);
					map.put("HBBZ", "0");//包月标志：0-非包月 1-包月
					
					// The mode sets MNHX to "2" or "1". It also picks where HBDL comes from:
					// he2EletrityNumEdit in mode 2, heEletrityNumEdit in mode 1.
					if(isShareTime){
						map.put("MNHX", "2");//模拟户型：1-合表  2-分时
						map.put("HBDL", he2EletrityNumEdit.getText().toString());
					}else{
						map.put("MNHX", "1");//模拟户型：1-合表  2-分时
						map.put("HBDL", heEletrityNumEdit.getText().toString());
					}
					// All four fields are sent in both modes. A field hidden by selectTab keeps
					// its text, so it sends whatever was last typed there, or an empty string.
					map.put("DL_F", fengEletrityNumEdit.getText().toString());
					map.put("DL_P", pingEletrityNumEdit.getText().toString());
					map.put("DL_G", guEletrityNumEdit.getText().toString());
					map.put("CJDL", chaoEletrityNumEdit.getText().toString());

					String loginJson = JsonUtil.getReqJsonString(map);
					Logger.d("Login json == " + loginJson);
					
					// 请求服务器端
					BaseResponseEntity baseEntity = (BaseResponseEntity) PsbApplication
							.getInstance()
							.getRequestManager()
							.queryInfos(
									InterfaceConfig.I0306,
									loginJson);

					// A null reply and a reply with no payload both end in requestFailed. A
					// payload that is not a JSONObject throws a ClassCastException, which the
					// catch below sends down the same path.
					if ((baseEntity != null)
							&& (null != baseEntity.getRESPONSEDATA())) {
						JSONObject obj = (JSONObject) baseEntity
								.getRESPONSEDATA();
						entity = JSON.parseObject(obj.toJSONString(),
								PayResultEntity.class);
						
						TaskExecutor.runTaskOnUiThread(new Runnable() {

							@Override
							public void run() {
								// refreshUI runs before the dialog is closed, so the table or
								// error toast is already set when the dialog goes away.
								refreshUI();
								dismissLoadingDialog();
							}
						});
					} else {
						TaskExecutor.runTaskOnUiThread(requestFailed);
					}

				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(requestFailed);

				}
			}
		});
	}
	
	private void refreshUI() {
		// Only "0000" counts as success. Any other code, including null, shows the server's errmsg
		// and leaves the panel as selectTab left it.
		if ("0000".equals(entity.getReplyCode())) {
			
			dataShowLilayout.setVisibility(View.VISIBLE);
			// The mode is read again here, so labels and fields follow isShareTime as it is when
			// the reply is shown, not as it was when the request was sent.
			if(isShareTime){
				// The total, DF_HJ, and the zero row are filled the same way in both branches.
				// Only the labels and rows one to three differ.
				eletrityMoneyTxt.setText("￥ " + entity.getDF_HJ());
				oneTxt.setText("峰");
				twoTxt.setText("平");
				threeTxt.setText("谷");
				
				zeroEletrityNumTxt.setText(entity.getHBDL());
				zeroEletrityPriceTxt.setText(entity.getHBDJ());
				zeroEletrityMoneyTxt.setText(entity.getHBDF());
				
				// In mode 2 the rows take the F, P and G fields in that order: usage (DL), price
				// (DJ) and amount (DF).
				oneEletrityNumTxt.setText(entity.getDL_F());
				oneEletrityPriceTxt.setText(entity.getDJ_F());
				oneEletrityMoneyTxt.setText(entity.getDF_F());
				
				twoEletrityNumTxt.setText(entity.getDL_P());
				twoEletrityPriceTxt.setText(entity.getDJ_P());
				twoEletrityMoneyTxt.setText(entity.getDF_P());
				
				threeEletrityNumTxt.setText(entity.getDL_G());
				threeEletrityPriceTxt.setText(entity.getDJ_G());
				threeEletrityMoneyTxt.setText(entity.getDF_G());
				
			}else{
				eletrityMoneyTxt.setText("￥ " + entity.getDF_HJ());
				// In mode 1 the same three rows take the fields with suffixes 1, 2 and 3, under
				// their own set of labels.
				oneTxt.setText("第一档");
				twoTxt.setText("第二档");
				threeTxt.setText("第三档");
				
				zeroEletrityNumTxt.setText(entity.getHBDL());
				zeroEletrityPriceTxt.setText(entity.getHBDJ());
				zeroEletrityMoneyTxt.setText(entity.getHBDF());
				
				oneEletrityNumTxt.setText(entity.getDL_1());
				oneEletrityPriceTxt.setText(entity.getDJ_1());
				oneEletrityMoneyTxt.setText(entity.getDF_1());
				
				twoEletrityNumTxt.setText(entity.getDL_2());
				twoEletrityPriceTxt.setText(entity.getDJ_2());
				twoEletrityMoneyTxt.setText(entity.getDF_2());
				
				threeEletrityNumTxt.setText(entity.getDL_3());
				threeEletrityPriceTxt.setText(entity.getDJ_3());
				threeEletrityMoneyTxt.setText(entity.getDF_3());
			}
		} else {
			// The panel stays as it was, hidden if selectTab ran since the last success.
			PsbApplication.getInstance().showToastMessage(entity.getErrmsg());
		}
	}
	
	/**
	 * 判断是否填写了信息
	 * 
	 */
	private boolean isAllWrite(){
		boolean isWrite = false;
		// Returns on the first empty field, so one toast is shown at a time. Mode 2 checks feng,
		// gu, ping and he2 in that order. Unlike the date-text check in the other query screen, no
		// date is checked here.
		if(isShareTime){
			if(Utils.isNull(fengEletrityNumEdit.getText().toString())){
				PsbApplication.getInstance().showToastMessage("峰抄见电量不能为空");
				return false;
			}else if(Utils.isNull(guEletrityNumEdit.getText().toString())){
				PsbApplication.getInstance().showToastMessage("谷抄见电量不能为空");
				return false;
			}else if(Utils.isNull(pingEletrityNumEdit.getText().toString())){
				PsbApplication.getInstance().showToastMessage("平抄见电量不能为空");
				return false;
			}else if(Utils.isNull(he2EletrityNumEdit.getText().toString())){
				PsbApplication.getInstance().showToastMessage("合表电量不能为空");
				return false;
			}else{
				isWrite = true;
			}
		}else{
			// Mode 1 checks only the two fields that selectTab(1) makes visible.
			if(Utils.isNull(chaoEletrityNumEdit.getText().toString())){
				PsbApplication.getInstance().showToastMessage("抄见电量不能为空");
				return false;
			}else if(Utils.isNull(heEletrityNumEdit.getText().toString())){
				PsbApplication.getInstance().showToastMessage("合表电量不能为空");
				return false;
			}else{
				isWrite = true;
			}
		}
	return isWrite;
	}

	@Override
	public void updateDisplay() {
		// Shows the month as year年MM月, with the same zero padding that submit uses, so the screen
		// matches the KSYF and ZZYF values sent.
		dateTxt.setText(new StringBuilder().append(mYear).append("年")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("月"));
	}
}
