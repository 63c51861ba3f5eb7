/*
 * Shows the logged-in user's name and a grid and rows of account features, and sends each tap to
 * another activity. initViews binds the header, the three row layouts and the logout button, and
 * all of them use this activity as their click listener. initGridView fills the grid from parallel
 * icon and label arrays. The icon IDs then identify the tapped item in ItemClickListener. Row and
 * grid taps are refused with a toast while PsbApplication.isOperate is false, and logout goes
 * through a confirmation dialog that clears the session and finishes the activity.
 */
package com.brinevan.sc.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.ui.widgt.MessageBox;
import com.brinevan.sc.util.UIUtil;
import com.brarotix.psd.R;

import java.util.HashMap;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvTitle;
	private ImageView btn_back;
	private GridView gvMenu;

	private MessageBox mMessageBox;

	/**
	 * Keeps this activity as a Context so the inner and anonymous listener classes can build
	 * Intents with it.
	 */
	private Context mContext = this;

	private LinearLayout llSubscribe;
	private LinearLayout llAccount;
	private LinearLayout llEleInfo;
	private LinearLayout llBack;

	/**
	 * Resource IDs of the three row layouts, used by initViews to look them up; onClick matches
	 * the same R.id constants directly.
	 */
	private final int llAccountId = R.id.ll_account_id;
	private final int llEleInfoId = R.id.ll_ele_info_id;
	private final int llSubscribeId = R.id.ll_subscribe_id;

	private TextView mTvUserName;
	private Button mBtnLogout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);

		// Order matters: initGridView uses gvMenu, which is assigned inside initViews.
		initViews();
		initGridView();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		llBack = (LinearLayout) findViewById(R.id.ll_back_id);
		llBack.setOnClickListener(this);

		gvMenu = (GridView) findViewById(R.id.gv_menu);
		// A transparent selector removes the grid's default press highlight behind each item.
		gvMenu.setSelector(new ColorDrawable(Color.TRANSPARENT));

		llSubscribe = (LinearLayout) findViewById(llSubscribeId);
		llSubscribe.setOnClickListener(this);

		llAccount = (LinearLayout) findViewById(llAccountId);
		llAccount.setOnClickListener(this);

		llEleInfo = (LinearLayout) findViewById(llEleInfoId);
		llEleInfo.setOnClickListener(this);

		mTvUserName = (TextView) findViewById(R.id.tv_username);
		// mApp comes from the base class and supplies the login name stored for the current
		// session.
		mTvUserName.setText(mApp.getLoginName());

		mBtnLogout = (Button) findViewById(R.id.btn_logout);
		mBtnLogout.setOnClickListener(this);
	}

	private void initGridView() {
		// Icons and labels are parallel arrays, so index i of each forms grid item i. A new entry
		// needs both values at the same index plus a case in ItemClickListener keyed on its icon
		// ID.
		int[] allImageIds = new int[] { R.drawable.gv_pwd_safe_selector,
				R.drawable.gv_use_ele_selector, R.drawable.gv_my_report_selector,
				R.drawable.gv_electricity_bill_selector,
				R.drawable.gv_my_message_selector };
		String[] allTexts = new String[] { getString(R.string.pwd_safe),
				getString(R.string.my_use_ele), getString(R.string.my_report),
				getString(R.string.my_bill), getString(R.string.my_message) };

		// Each map built by UIUtil.getListResourseAndText carries the keys ItemImage and ItemText.
		// These keys are bound to the ivhomepage image and the ItemText text view of
		// item_user_info.
		SimpleAdapter saImageItems = new SimpleAdapter(this,
				UIUtil.getListResourseAndText(allImageIds, allTexts),
				R.layout.item_user_info, new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.ivhomepage, R.id.ItemText });

		gvMenu.setAdapter(saImageItems);
		gvMenu.setOnItemClickListener(new ItemClickListener());
	}

	/**
	 * A single dispatcher, by view ID, for every view registered with this activity as its
	 * listener. Back controls return with a left-slide transition, and the rows open their screens
	 * with a right-slide transition.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;

		switch (v.getId()) {
		case R.id.ll_back_id:
			// The back arrow and the back row behave the same way: go back, then slide in from the
			// left.
			this.onBackPressed();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;

		case R.id.btn_back:
			this.onBackPressed();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;

		case R.id.ll_account_id:
			// When isOperate is false the user only gets a toast asking to update, and the method
			// returns before any Intent is built.
			if (!PsbApplication.isOperate) {
				mApp.showToastMessage("目前为旧版本，请更新最新版本才能操作！");
				return;
			}

			intent = new Intent(mContext, ManagerAccountActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;

		case R.id.ll_ele_info_id:
			if (!PsbApplication.isOperate) {
				mApp.showToastMessage("目前为旧版本，请更新最新版本才能操作！");
				return;
			}

			intent = new Intent(mContext, EleInfoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;

		case R.id.ll_subscribe_id:
			if (!PsbApplication.isOperate) {
				mApp.showToastMessage("目前为旧版本，请更新最新版本才能操作！");
				return;
			}

			intent = new Intent(mContext, SubscribeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;

		case R.id.btn_logout:
			// Logout uses the AlertDialog built in showExitBox.
			showExitBox();
			break;

		case R.id.messageBoxBtn1:
			// 取消
			((MessageBox.OnMessageBoxButtonClickedListener) mMessageBox.getTag())
					.onCancel();
			mMessageBox.dismissDialog();
			break;

		case R.id.messageBoxBtn2:
			mMessageBox.dismissDialog();
			((MessageBox.OnMessageBoxButtonClickedListener) mMessageBox.getTag())
					.onConfirm();
			break;

		default:
			break;
		}
	}

	private void showExitMessageBox() {
		if (mMessageBox == null) {
			mMessageBox = new MessageBox(mContext, this);
		}
		mMessageBox.setTitle("提示");
		mMessageBox.setButton1("取消");
		mMessageBox.setButton2("确定");
		mMessageBox.setMessage("退出当前账号");
		mMessageBox
				.setTag(new MessageBox.OnMessageBoxButtonClickedListener() {

					@Override
					public void onConfirm() {
						mApp.setLoginName("");
						Intent mHpIntent = new Intent(
								mContext,
								HomePageActivity.class);
						startActivity(mHpIntent);
					}

					@Override
					public void onCancel() {
					}
				});
		mMessageBox.show(true);
	}

	/**
	 * Non-static inner class, so it can reach mApp, mContext and the activity's startActivity.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (!PsbApplication.isOperate) {
				mApp.showToastMessage("目前为旧版本，请更新最新版本才能操作！");
				return;
			}

			// The item is the HashMap built for the adapter. Its ItemImage value is a drawable ID
			// that selects the target screen, so reordering the arrays in initGridView doesn't
			// change which screen an icon opens.
			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			int item_image = (Integer) item.get("ItemImage");

			Intent intent = null;
			switch (item_image) {
			case R.drawable.gv_pwd_safe_selector:
				intent = new Intent(mContext, ModifyPwdActivity.class);
				startActivity(intent);
				break;
			case R.drawable.gv_use_ele_selector:
				intent = new Intent(mContext, PowerCutNewActivity.class);
				startActivity(intent);
				break;
			case R.drawable.gv_my_report_selector:
				intent = new Intent(mContext, MyElePayActivity.class);
				startActivity(intent);
				break;
			case R.drawable.gv_electricity_bill_selector:
				intent = new Intent(mContext, PowerBillNewActivity.class);
				startActivity(intent);
				break;
			case R.drawable.gv_my_message_selector:
				intent = new Intent(mContext, MessageActivity.class);
				startActivity(intent);
				break;
			case R.drawable.gv_my_order_selector:
				intent = new Intent(mContext, ScheduleActivity.class);
				startActivity(intent);
				break;
			}
			// Runs after the matched case and applies the right-slide transition to the activity
			// just started.
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		}
	}

	/**
	 * setCancelable(false) keeps the dialog open on back press or an outside tap, so the user has
	 * to pick one of the two buttons.
	 */
	private void showExitBox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("退出当前账号")
				.setCancelable(false)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Ends the session. The login name becomes empty and the user info
								// null, and the saved login flag is set to false only when the
								// preference service exists; then this screen closes.
								mApp.setLoginName("");
								mApp.setUserInfos(null);

								if (PsbApplication.sharePreferenceService != null) {
									PsbApplication.sharePreferenceService
											.saveLoginCondition(false);
								}
								finish();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Cancel only dismisses the dialog and leaves the login state
								// unchanged.
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
