/*
 * Simulates an electricity bill on one screen with two pricing modes, picked by two pairs of radio
 * buttons. One pair switches between the combined-meter and non-combined layouts. For
 * non-combined, the second pair switches between the tiered and the tiered time-of-use input
 * sections. onClick keeps hebiaoFlag and fenShiFlag in step with the visible sections, and the
 * confirm button reads both flags to choose which result views to show and fill. initView must run
 * after setContentView, because it looks up every view field by id and later code uses those
 * fields without null checks.
 */
package com.brinevan.sc.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brarotix.psd.R;

/**
 * @description 模拟计费
 */
public class SimulationCalculateCostActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The initializer runs at construction, so this is the activity itself; loadDataFromServer
	 * uses it as the ProgressDialog context.
	 */
	private Context mContext = this;
	/**
	 * onCreate runs on the main thread, so this is the main looper and messageHandler delivers on
	 * the UI thread.
	 */
	private Looper looper;
	private Handler messageHandler;	
	private ProgressDialog progressDialog;
	
	private ImageView btn_back;
	private TextView tvTitle;		//标题
	/**
	 * Resource ids kept in final fields initialized from R.id constants; as constant expressions
	 * they can serve as case labels in onClick.
	 */
	private final int tvTitleId = R.id.tv_title_id;
	
	private RadioButton rb_hb_status;
	private RadioButton rb_not_hb_status;
	private static final int rb_hb_status_id = R.id.rb_hb_id;
	private static final int rb_not_hb_status_id = R.id.rb_not_hb_id;
	private TextView tvHbMoney;		//合表应缴金额
	private final int tvHbMoneyId = R.id.hebiao_money_id;
	private TextView tvDianJia;		//电价
	private final int tvDianJiaId = R.id.hebiao_danjia_id;
	private View vLine;				//电价底部线
	private final int vLineId = R.id.dianjia_line_id;
	private LinearLayout llDianJia;	//电价
	private final int llDianJiaId = R.id.ll_dianjia_id;
	private Button okBtn;			//确定按钮
	private final int okBtnId = R.id.ok_btn_id;	
	/**
	 * Starts true to match rb_hb_status being selected in initView; it chooses the branch taken
	 * when okBtn is pressed.
	 */
	private boolean hebiaoFlag = true;	//合表用户标
	
	/**
	 * Read only when hebiaoFlag is false; true means the tiered time-of-use section is showing.
	 */
	private boolean fenShiFlag = false;		//分时标志
	private RadioButton rb_jieti;
	private RadioButton rb_jieti_time;
	private static final int rb_jieti_id = R.id.rb_jieti_id;
	private static final int rb_jieti_time_id = R.id.rb_jieti_time_id;
	private final int llJieTiId = R.id.jieti_user_ll;
	private LinearLayout llJieTi;			//阶梯用户
	private final int llJieTiTimeId = R.id.jieti_time_user_ll;
	private LinearLayout llJieTiTime;		//阶梯分时用户
	private LinearLayout llHeBiao;			//合表用户
	private final int llHeBiaoId = R.id.ll_hebiao_id;
	private LinearLayout llFeiHeBiao;		//非合表用户
	private final int llFeiHeBiaoId = R.id.ll_fei_hebiao_id;
	/**
	 * A three-row table: the row labels tvOne..tvThree are set per mode in onClick, and the cells
	 * tvOne1..tvThree3 are filled by setTableValue.
	 */
	private TableLayout tlFeiHebiao;		//非合表用户电费表格
	private final int tlFeiHebiaoId = R.id.tl_feihebiao_id;
	private TextView tvOne;
	private final int tvOneId = R.id.one_id;
	private TextView tvTwo;
	private final int tvTwoId = R.id.two_id;
	private TextView tvThree;
	private final int tvThreeId = R.id.three_id;
	private TextView tvOne1;
	private final int tvOne1Id = R.id.tv_one_1_id;
	private TextView tvOne2;
	private final int tvOne2Id = R.id.tv_one_2_id;
	private TextView tvOne3;
	private final int tvOne3Id = R.id.tv_one_3_id;
	private TextView tvTwo1;
	private final int tvTwo1Id = R.id.tv_two_1_id;
	private TextView tvTwo2;
	private final int tvTwo2Id = R.id.tv_two_2_id;
	private TextView tvTwo3;
	private final int tvTwo3Id = R.id.tv_two_3_id;
	private TextView tvThree1;
	private final int tvThree1Id = R.id.tv_three_1_id;
	private TextView tvThree2;
	private final int tvThree2Id = R.id.tv_three_2_id;
	private TextView tvThree3;
	private final int tvThree3Id = R.id.tv_three_3_id;
	private EditText etHeBiaoTime;			//合表时长
	private final int etHeBiaoTimeId = R.id.et_hebiao_time;
	private EditText etHeBiaoPower;			//合表用电量
	private final int etHeBiaoPowerId = R.id.et_hebiao_power;
	private EditText etJieTiTime;			//阶梯用电时长
	private final int etJieTiTimeId = R.id.et_jieti_time_id;
	private EditText etJieTiPower;			//阶梯用电量
	private final int etJieTiPowerId = R.id.et_jieti_power;
	private EditText etJieTiChaoJianPower;	//阶梯超供电量
	private final int etJieTiChaoJianPowerId = R.id.et_jieti_chaojie_power;
	private EditText etFenShiTime;			//分时用电时长
	private final int etFenShiTimeId = R.id.et_fenshi_time;
	private EditText etFengPower; 			//峰用电量
	private final int etFengPowerId = R.id.et_feng_power;
	private EditText etPingPower;			//平
	private final int etPingPowerId = R.id.et_ping_power;
	private EditText etGuPower;			//谷
	private final int etGuPowerId = R.id.et_gu_power;
	private EditText etFenShiPower;		//复费率
	private final int etFenShiPowerId = R.id.et_fenshi_power;
	private EditText etDesc;				//说明
	private final int etDescId = R.id.et_desc_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simulation_calculate_cost);
		// Taken here because onCreate runs on the UI thread.
		looper = Looper.myLooper();// 获取该线程的消息循环Looper实例
		messageHandler = new MessageHandler(looper);// 创建绑定到该消息循环的Handler
		initView();
		// Must come after messageHandler is created, because the background thread posts to it at
		// once.
		loadDataFromServer();		//显示加载框并发送加载完成消息
	}

	private void initView() {
		tvTitle = (TextView)findViewById(tvTitleId);
		tvTitle.setText(R.string.simulation_calculate_cost);
		
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		rb_hb_status = (RadioButton) findViewById(rb_hb_status_id);
		// The look of these buttons comes from the selected state and text colour, not only the
		// checked state, so both are set by hand here and in onClick.
		rb_hb_status.setSelected(true);
		rb_hb_status.setOnClickListener(this);
		rb_not_hb_status = (RadioButton) findViewById(rb_not_hb_status_id);
		rb_not_hb_status.setOnClickListener(this);
		rb_not_hb_status.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
		
		tvHbMoney = (TextView)findViewById(tvHbMoneyId);
		tvDianJia = (TextView)findViewById(tvDianJiaId);
		vLine = (View)findViewById(vLineId);
		llDianJia = (LinearLayout)findViewById(llDianJiaId);
		okBtn = (Button)findViewById(okBtnId);
		okBtn.setOnClickListener(this);
		
		// Result views stay hidden until okBtn is pressed.
		tvHbMoney.setVisibility(View.GONE);
		llDianJia.setVisibility(View.GONE);
		
		rb_jieti = (RadioButton)findViewById(rb_jieti_id);
		rb_jieti.setSelected(true);
		rb_jieti.setOnClickListener(this);
		rb_jieti_time = (RadioButton)findViewById(rb_jieti_time_id);
		rb_jieti_time.setSelected(false);
		rb_jieti_time.setOnClickListener(this);
		rb_jieti_time.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
		
		llJieTi = (LinearLayout)findViewById(llJieTiId);
		llJieTiTime = (LinearLayout)findViewById(llJieTiTimeId);
		llHeBiao = (LinearLayout)findViewById(llHeBiaoId);
		llFeiHeBiao = (LinearLayout)findViewById(llFeiHeBiaoId);
		tlFeiHebiao = (TableLayout)findViewById(tlFeiHebiaoId);
		
		tvOne = (TextView)findViewById(tvOneId);
		tvTwo = (TextView)findViewById(tvTwoId);
		tvThree = (TextView)findViewById(tvThreeId);
		tvOne1 = (TextView)findViewById(tvOne1Id);
		tvOne2 = (TextView)findViewById(tvOne2Id);
		tvOne3 = (TextView)findViewById(tvOne3Id);
		tvTwo1 = (TextView)findViewById(tvTwo1Id);
		tvTwo2 = (TextView)findViewById(tvTwo2Id);
		tvTwo3 = (TextView)findViewById(tvTwo3Id);
		tvThree1 = (TextView)findViewById(tvThree1Id);
		tvThree2 = (TextView)findViewById(tvThree2Id);
		tvThree3 = (TextView)findViewById(tvThree3Id);
		
		etHeBiaoTime = (EditText)findViewById(etHeBiaoTimeId);
		etHeBiaoPower = (EditText)findViewById(etHeBiaoPowerId);
		etJieTiTime = (EditText)findViewById(etJieTiTimeId);
		etJieTiPower = (EditText)findViewById(etJieTiPowerId);
		etJieTiChaoJianPower = (EditText)findViewById(etJieTiChaoJianPowerId);
		etFenShiTime = (EditText)findViewById(etFenShiTimeId);
		etFengPower = (EditText)findViewById(etFengPowerId);
		etPingPower = (EditText)findViewById(etPingPowerId);
		etGuPower = (EditText)findViewById(etGuPowerId);
		etFenShiPower = (EditText)findViewById(etFenShiPowerId);
		etDesc = (EditText)findViewById(etDescId);
		// The same R.string.desc text is shown in both modes; onClick sets it again on each mode
		// switch.
		String heBiaoDesc = getString(R.string.desc);
		etDesc.setText(heBiaoDesc);
	}
	
	/**
	 * @description 显示加载框，发送加载完成消息后关闭
	 */
	private void loadDataFromServer() {
		// The last argument makes the dialog indeterminate, so it shows a spinner with no progress
		// value.
		progressDialog = ProgressDialog.show(mContext, "请稍等...", "获取数据中...",
				true);
		new Thread() {
			@Override
			public void run() {
				try {
					// Message what 6 is handled by MessageHandler; the catch means the dialog is
					// still dismissed if sending throws.
					messageHandler.sendEmptyMessage(6);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This runs right after the message is queued, not after it is handled.
				progressDialog.dismiss();
			}
		}.start();
	}
	
	@Override
	public void onClick(View v) {
		
		// Dispatches on the clicked view's id; the case labels are the id constants declared
		// above.
		switch (v.getId()) {
		case R.id.btn_back://返回
			this.onBackPressed();
			// Called straight after onBackPressed so the exit animation applies to the activity as
			// it finishes.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		// Combined mode shows its inputs and hides the non-combined section, table and amount.
		// fenShiFlag is left unchanged because it is read only when hebiaoFlag is false, and the
		// non-combined case resets it.
		case rb_hb_status_id:		//计价标准
			hebiaoFlag = true;
			rb_not_hb_status.setSelected(false);
			rb_hb_status.setTextColor(getResources().getColor(R.color.white));
			rb_not_hb_status.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			vLine.setVisibility(View.VISIBLE);
			llHeBiao.setVisibility(View.VISIBLE);
			llFeiHeBiao.setVisibility(View.GONE);
			tlFeiHebiao.setVisibility(View.GONE);
			tvHbMoney.setVisibility(View.GONE);
			String heBiaoDesc = getString(R.string.desc);
			etDesc.setText(heBiaoDesc);
			break;
		// Each switch to non-combined resets the sub-choice to tiered, so fenShiFlag false matches
		// rb_jieti being selected and llJieTi being visible.
		case rb_not_hb_status_id:	//计价标准
			hebiaoFlag = false;
			fenShiFlag = false;
			llFeiHeBiao.setVisibility(View.VISIBLE);
			llJieTi.setVisibility(View.VISIBLE);
			rb_hb_status.setSelected(false);
			rb_hb_status.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			rb_not_hb_status.setTextColor(getResources().getColor(R.color.white));
			rb_jieti.setSelected(true);
			rb_jieti.setTextColor(getResources().getColor(R.color.white));
			rb_jieti_time.setSelected(false);
			// Clears the checked state as well as the selected state, so the radio indicator
			// agrees with the colours.
			rb_jieti_time.setChecked(false);
			rb_jieti_time.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			tvHbMoney.setVisibility(View.GONE);
			llDianJia.setVisibility(View.GONE);
			vLine.setVisibility(View.GONE);
			llHeBiao.setVisibility(View.GONE);
			llJieTiTime.setVisibility(View.GONE);
			tlFeiHebiao.setVisibility(View.GONE);
			String feiHeBiaoDesc = getString(R.string.desc);
			etDesc.setText(feiHeBiaoDesc);
			break;
		case okBtnId:
			// Combined mode shows the amount and the unit-price row.
			if(hebiaoFlag) {
				tvHbMoney.setVisibility(View.VISIBLE);
				llDianJia.setVisibility(View.VISIBLE);
				String time = String.valueOf(etHeBiaoTime.getEditableText());
				String power = String.valueOf(etHeBiaoPower.getEditableText());
				
				double dianfei = 50.45;
				double dianjia = 0.647;
				// Concatenating a double uses its decimal string, e.g. 50.45 gives "¥50.45" and
				// 0.647 gives "0.647元".
				tvHbMoney.setText("¥" + dianfei);
				tvDianJia.setText(dianjia + "元");
				
			} else {
				// Hides the unit-price row for both non-combined branches; each branch then makes
				// the amount visible again.
				tvHbMoney.setVisibility(View.GONE);
				llDianJia.setVisibility(View.GONE);
				// fenShiFlag true labels the rows with the feng, ping and gu strings; false labels
				// them with the hebiao, diyidang and dierdang strings.
				if(fenShiFlag) {
					tvHbMoney.setVisibility(View.VISIBLE);
					tlFeiHebiao.setVisibility(View.VISIBLE);
					tvOne.setText(getString(R.string.feng));
					tvTwo.setText(getString(R.string.ping));
					tvThree.setText(getString(R.string.gu));
					
					String time = String.valueOf(etJieTiTime.getEditableText());
					String cjPower = String.valueOf(etJieTiChaoJianPower.getEditableText());
					String power = String.valueOf(etJieTiPower.getEditableText());
					setTableValue();
				} else {
					tvHbMoney.setVisibility(View.VISIBLE);
					tlFeiHebiao.setVisibility(View.VISIBLE);
					tvOne.setText(getString(R.string.hebiao));
					tvTwo.setText(getString(R.string.diyidang));
					tvThree.setText(getString(R.string.dierdang));
					
					String time = String.valueOf(etFenShiTime.getEditableText());
					String fengPower = String.valueOf(etFengPower.getEditableText());
					String pingPower = String.valueOf(etPingPower.getEditableText());
					String guPower = String.valueOf(etGuPower.getEditableText());
					String fenShiPower = String.valueOf(etFenShiPower.getEditableText());
					setTableValue();
				}
			}
			
			break;
		// Switching the sub-mode hides the table and amount, so a result is never left showing
		// beside a different input section.
		case rb_jieti_id:		//计价标准
			fenShiFlag = false;
			rb_jieti_time.setSelected(false);
			rb_jieti.setSelected(true);
			rb_jieti.setTextColor(getResources().getColor(R.color.white));
			rb_jieti_time.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			llJieTi.setVisibility(View.VISIBLE);
			llJieTiTime.setVisibility(View.GONE);
			
			tlFeiHebiao.setVisibility(View.GONE);
			tvHbMoney.setVisibility(View.GONE);
			break;
		// Same as the tiered case but reversed: time-of-use inputs shown, tiered inputs hidden,
		// flag set true.
		case rb_jieti_time_id:	//计价标准
			fenShiFlag = true;
			rb_jieti.setSelected(false);
			rb_jieti_time.setSelected(true);
			rb_jieti.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			rb_jieti_time.setTextColor(getResources().getColor(R.color.white));
			llJieTiTime.setVisibility(View.VISIBLE);
			llJieTi.setVisibility(View.GONE);
			tlFeiHebiao.setVisibility(View.GONE);
			tvHbMoney.setVisibility(View.GONE);
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fills the nine table cells row by row. String.valueOf on a double always prints a decimal
	 * part (78 gives "78.0", 0.0 gives "0.0"), while the int cells print "0".
	 */
	private void setTableValue() {
		double one1 = 78;
		double one2 = 0.647;
		double one3 = 50.47;
		double two1 = 0.0;
		double two2 = 0.61;
		int two3 = 0;
		double three1 = 0.0;
		double three2 = 0.66;
		int three3 = 0;
		
		tvOne1.setText(String.valueOf(one1));
		tvOne2.setText(String.valueOf(one2));
		tvOne3.setText(String.valueOf(one3));
		tvTwo1.setText(String.valueOf(two1));
		tvTwo2.setText(String.valueOf(two2));
		tvTwo3.setText(String.valueOf(two3));
		tvThree1.setText(String.valueOf(three1));
		tvThree2.setText(String.valueOf(three2));
		tvThree3.setText(String.valueOf(three3));
	}
	
	/**
	 * Delivers messages on the thread of the looper it is given, here the UI thread; its switch
	 * has only a default branch.
	 */
	class MessageHandler extends Handler {

		public MessageHandler(Looper looper) {
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	}
	
}
