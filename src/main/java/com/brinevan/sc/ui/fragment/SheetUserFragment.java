/*
 * Builds a billing query for one month and one quantity, sends it to the server off the UI thread,
 * and shows two returned values. onAfterInit sets the starting date, then the date text and the
 * submit button both go through onClick. submit first checks the inputs with isAllWrite, then
 * sends a request with HBBZ set to "1". It parses the reply into entity and hands it to refreshUI
 * on the UI thread. The year and month come from the base-class fields mYear and mMonth, which
 * updateDisplay and the request both format the same way.
 */
package com.brinevan.sc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * 包月查询
 */
public class SheetUserFragment extends BaseFinalFragment implements
		View.OnClickListener {

	private TextView eletrityMoneyTxt;
	private TextView eletrityPriceTxt;
	private TextView dateTxt;
	private EditText eletrityNumEdit;
	private Button sureBtn;

	/**
	 * Holds the last parsed reply. submit writes it on the worker thread and refreshUI reads it
	 * later on the UI thread, only after a successful parse.
	 */
	private PayResultEntity entity;

	@Override
	public void getsavedInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_sheet_user, null);
	}

	@Override
	public void initComponent(View view) {
		eletrityMoneyTxt = (TextView)view.findViewById(R.id.frament_sheet_eletrity_money_txt);
		eletrityPriceTxt = (TextView)view.findViewById(R.id.frament_sheet_eletrity_price_txt);
		dateTxt = (TextView)view.findViewById(R.id.frament_sheet_date_txt);
		eletrityNumEdit = (EditText)view.findViewById(R.id.frament_sheet_eletrity_num_edit);
		sureBtn = (Button)view.findViewById(R.id.frament_sheet_sure_btn);
	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
		sureBtn.setOnClickListener(this);
		dateTxt.setOnClickListener(this);
	}

	@Override
	public void onAfterInit() {
		setDateTime();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frament_sheet_date_txt:
			onCreateDialog();
			break;
		case R.id.frament_sheet_sure_btn:
			// When isAllWrite returns false it has already shown a toast, so nothing else is done
			// here.
			if(isAllWrite()){
				submit();
			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * 提交请求服务器
	 */
	private void submit() {
		// The dialog is closed only from the UI-thread callbacks posted below, after a parsed
		// response, an empty response or an exception.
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
					// mMonth 10 gives "11".
					if (mMonth+1 < 10) {
						month = "0"+(mMonth+1);
					} else {
						month = (mMonth+1)+"";
					}
					// The start and end months are the same value, so the query covers a single
					// month.
					map.put("KSYF", mYear+month);
					map.put("ZZYF", mYear+month);
					map.put("HBBZ", "1");//包月标志：0-非包月 1-包月
					map.put("MNHX", "");//模拟户型：1-合表  2-分时
					// Only the quantity comes from the user. The other usage fields are sent as
					// empty strings.
					map.put("HBDL", eletrityNumEdit.getText().toString());
					map.put("DL_F", "");
					map.put("DL_P", "");
					map.put("DL_G", "");
					map.put("CJDL", "");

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
								// refreshUI runs before the dialog is closed, so a server error
								// toast appears while the dialog is still going away.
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
		// Only a reply code of "0000" fills the fields. Any other code, including null, shows the
		// server's errmsg and leaves the old values on screen.
		if ("0000".equals(entity.getReplyCode())) {
			
			eletrityMoneyTxt.setText("￥ " + entity.getHBDF());
			eletrityPriceTxt.setText("电价 " + entity.getHBDJ());
		} else {
			PsbApplication.getInstance().showToastMessage(entity.getErrmsg());
		}
	}
	
	/**
	 * 判断是否填写了信息
	 * 
	 */
	private boolean isAllWrite(){
		boolean isWrite = false;
		// The date is checked before the quantity, so only the first empty input gets a toast.
		if(Utils.isNull(dateTxt.getText().toString())){
			PsbApplication.getInstance().showToastMessage("请选择日期！");
			isWrite = false;
		}else if(Utils.isNull(eletrityNumEdit.getText().toString())){
			PsbApplication.getInstance().showToastMessage("请输入电量！");
			isWrite = false;
		}else{
			isWrite = true;
		}
		return isWrite;
	}

	@Override
	public void updateDisplay() {
		// Shows the month as year年MM月, with the same zero padding that submit uses, so the screen
		// matches what is sent.
		dateTxt.setText(new StringBuilder().append(mYear).append("年")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("月"));
	}
}
