/*
 * Shows twelve fixed zones as groups in an expandable list. Tapping a group fetches that zone's
 * child entries through interface I0001, and tapping a child opens ScheduleTimeActivity with the
 * child's JLH. On every resume the screen queries I0502 with the login name for an existing
 * booking. If one comes back, a banner shows its date and slot, and tapping the banner opens a
 * dialog that resends the booking (I0505) or cancels it (I0504). Each request shows a loading
 * dialog, runs on TaskExecutor's worker, stores its BaseResponseEntity in a field kept for that
 * interface, then parses it and dismisses the dialog on the UI thread.
 */
package com.brinevan.sc.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.ZoneEntity;
import com.brinevan.sc.entity.request.Req0001Entity;
import com.brinevan.sc.entity.request.Req0502Entity;
import com.brinevan.sc.entity.request.Req0504Entity;
import com.brinevan.sc.entity.request.Req0505Entity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.Resp0001Entity;
import com.brinevan.sc.entity.response.Resp0502Entity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The activity itself, used as the context for dialogs, intents and the adapter's TextViews.
	 */
	private Context mContext = ScheduleActivity.this;
	private TextView tvTitle, tvSchedule, tvScheduleTip;
	private Button btnRepeat, btnCancel;
	private ImageView btn_back;
	private LinearLayout llSchedule;
	/**
	 * mGroup and mChild are parallel: index i of mChild holds the children of group i, and the
	 * adapter indexes both with the same group position.
	 */
	private List<ZoneEntity> mGroup;
	private List<List<Resp0001Entity>> mChild;
	private ExpandableListView mExListView;
	private ZonesAdapter mAdapter;
	/**
	 * Only used as a loop temporary in initStaticZones; the child-click handler declares its own
	 * local of the same name.
	 */
	private List<Resp0001Entity> childItem;
	/**
	 * Raw response and parsed header pairs, one per interface: baseEntity1/mComEntity1 for I0502,
	 * baseEntity/mComEntity for I0001, then I0504 and I0505. Each raw field is written on the
	 * worker thread and read only in the UI-thread callback posted after the write.
	 */
	private BaseResponseEntity baseEntity1 = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity1 = new CommonInfoRespEntity();
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity = new CommonInfoRespEntity();
	private BaseResponseEntity baseEntity0504 = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity0504 = new CommonInfoRespEntity();
	private BaseResponseEntity baseEntity0505 = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity0505 = new CommonInfoRespEntity();
	private List<Resp0502Entity> mResp0502Datas;
	/**
	 * The last booking parsed from the I0502 reply; it stays null until a "0000" reply with at
	 * least one item arrives, and the banner's dialog reads it.
	 */
	private Resp0502Entity mResp0502Entity;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_schedule);
		// Must precede initViews, because initStaticZones creates mAdapter and the lists that
		// initViews hands to it.
		initStaticZones();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the banner is refreshed after returning from
		// ScheduleTimeActivity or another screen.
		checkIsSchedule();
	}

	private void initStaticZones() {
		this.mGroup = new ArrayList<ZoneEntity>();
		this.mChild = new ArrayList<List<Resp0001Entity>>();
		this.mAdapter = new ZonesAdapter();

		ZoneEntity zone1 = new ZoneEntity();
		zone1.setZONECODE("0103");
		zone1.setZONENAME("荔湾供电局");
		mGroup.add(zone1);

		ZoneEntity zone2 = new ZoneEntity();
		zone2.setZONECODE("0104");
		zone2.setZONENAME("越秀供电局");
		mGroup.add(zone2);

		ZoneEntity zone3 = new ZoneEntity();
		zone3.setZONECODE("0105");
		zone3.setZONENAME("海珠供电局");
		mGroup.add(zone3);

		ZoneEntity zone4 = new ZoneEntity();
		zone4.setZONECODE("0106");
		zone4.setZONENAME("天河供电局");
		mGroup.add(zone4);

		ZoneEntity zone5 = new ZoneEntity();
		zone5.setZONECODE("0111");
		zone5.setZONENAME("白云供电局");
		mGroup.add(zone5);

		ZoneEntity zone6 = new ZoneEntity();
		zone6.setZONECODE("0112");
		zone6.setZONENAME("黄埔供电局");
		mGroup.add(zone6);

		ZoneEntity zone7 = new ZoneEntity();
		zone7.setZONECODE("0113");
		zone7.setZONENAME("番禺供电局");
		mGroup.add(zone7);

		ZoneEntity zone8 = new ZoneEntity();
		zone8.setZONECODE("0114");
		zone8.setZONENAME("花都供电局");
		mGroup.add(zone8);

		ZoneEntity zone9 = new ZoneEntity();
		zone9.setZONECODE("0115");
		zone9.setZONENAME("南沙供电局");
		mGroup.add(zone9);

		ZoneEntity zone10 = new ZoneEntity();
		zone10.setZONECODE("0116");
		zone10.setZONENAME("萝岗供电局");
		mGroup.add(zone10);

		ZoneEntity zone11 = new ZoneEntity();
		zone11.setZONECODE("0183");
		zone11.setZONENAME("增城供电局");
		mGroup.add(zone11);

		ZoneEntity zone12 = new ZoneEntity();
		zone12.setZONECODE("0184");
		zone12.setZONENAME("从化供电局");
		mGroup.add(zone12);

		// Adds one empty child list per group (12 groups, 12 lists), so getChildrenCount returns 0
		// for every zone until a load fills one.
		for (int i = 0; i < mGroup.size(); i++) {
			childItem = new ArrayList<Resp0001Entity>();
			mChild.add(childItem);
		}
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.my_order);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		llSchedule = (LinearLayout) findViewById(R.id.ll_ordered_id);
		llSchedule.setOnClickListener(this);
		tvSchedule = (TextView) findViewById(R.id.ordered_id);

		mExListView = (ExpandableListView) findViewById(R.id.expandlist);
		mAdapter.setDatas(mGroup, mChild);
		mExListView.setAdapter(mAdapter);
		// A cache colour hint of 0 is transparent, which avoids a solid fill behind rows while
		// scrolling.
		mExListView.setCacheColorHint(0);
		mExListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						Resp0001Entity childItem = (Resp0001Entity) mAdapter
								.getChild(groupPosition, childPosition);
						String jlh = childItem.getJLH();

						Intent dIntent = new Intent(mContext,
								ScheduleTimeActivity.class);
						dIntent.putExtra("jlh", jlh);
						ScheduleActivity.this.startActivity(dIntent);
						ScheduleActivity.this.overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);

						// Returning true marks the click as consumed by this handler.
						return true;
					}
				});
		mExListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// The load runs on every group tap, whether the group is expanding or
						// collapsing. Returning false lets the list expand or collapse at once
						// with whatever children are set now; the fetched children appear once
						// dealRespData calls notifyDataSetChanged.
						ZoneEntity zoneInfo = mGroup.get(groupPosition);
						loadChildZones(zoneInfo.getZONECODE());

						return false;
					}
				});
	}

	/**
	 * load child zones
	 */
	private void loadChildZones(String code) {
		// A final copy lets the anonymous Runnables below capture the zone code.
		final String Code = code;

		showLoadingDialog(
				mContext,
				"",
				"正在加载数据...",
				true);
		// The request runs off the UI thread. Its result is stored in baseEntity and read only on
		// the UI thread afterwards. If the call throws, the stack trace is printed, the loading
		// dialog is dismissed and a toast is shown.
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					// Only CXBH varies with the tapped zone; the other three fields are constant
					// for this request.
					Req0001Entity entity = new Req0001Entity();
					entity.setCXBH(Code);
					entity.setCXLX("ZONE");
					entity.setSCBZ("1");
					entity.setYYTLX("MALL");

					String reqJson = JsonUtil.getReqJsonString(entity);
					Logger.d("0001 req json == " + reqJson);
					baseEntity = (BaseResponseEntity) mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0001, reqJson);

					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Parsing runs before the dialog is dismissed, so the list is updated
							// while the loading dialog is still up.
							dealRespData(Code);
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage("加载数据失败");
						}
					});
				}
			}
		});
	}

	/**
	 * If RESPONSEDATA is null nothing changes and no message is shown. Otherwise a REPLYCODE of
	 * "0000" rebuilds the children and any other code toasts ERRMSG.
	 */
	private void dealRespData(String code) {
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		if (obj != null) {
			mComEntity = JSON.parseObject(obj.toJSONString(),
					CommonInfoRespEntity.class);
			Logger.d("0001 resp json==" + obj.toJSONString());

			if (mComEntity.getREPLYCODE().equals("0000")) {
				// ITEMLIST is read as a JSON object whose "ITEM" value is parsed as a JSON array
				// of entries.
				JSONArray objItems = JSON.parseArray(((JSONObject) mComEntity
						.getITEMLIST()).getString("ITEM"));

				List<List<Resp0001Entity>> objChilds = new ArrayList<List<Resp0001Entity>>();
				List<Resp0001Entity> objs = new ArrayList<Resp0001Entity>();
				for (int i = 0; i < objItems.size(); i++) {
					Resp0001Entity objTemp = JSON.parseObject(
							objItems.getString(i), Resp0001Entity.class);
					// Entries that parse to null are skipped, so the child count can be smaller
					// than the array size.
					if (objTemp != null) {
						objs.add(objTemp);
					}
				}

				// Builds a fresh child list for every group: only the zone whose code matches gets
				// the parsed entries, and every other zone gets an empty list. For example,
				// tapping "0106" at index 3 yields [[], [], [], objs, [], … ] with 12 lists, which
				// clears children loaded earlier for other zones. The mChild field itself is left
				// unchanged.
				for (int j = 0; j < mGroup.size(); j++) {
					if (code.equals(mGroup.get(j).getZONECODE()))
						objChilds.add(objs);
					else
						objChilds.add(new ArrayList<Resp0001Entity>());
				}

				mAdapter.setDatas(mGroup, objChilds);
				mAdapter.notifyDataSetChanged();
			} else {
				mApp.showToastMessage(mComEntity.getERRMSG());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			// The reverse slide is applied after onBackPressed so the exit animates in the
			// opposite direction to entry.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.ll_ordered_id:
			// The banner is made visible in dealResp0502Data in the same step that sets
			// mResp0502Entity.
			showScheduleTipDialog(mResp0502Entity);
			break;
		default:
			break;
		}
	}

	/**
	 * 预约提示
	 */
	private void showScheduleTipDialog(final Resp0502Entity objEntity) {
		// A new Dialog is built on each tap and kept in the field so the button listeners can
		// dismiss it.
		dialog = new Dialog(mContext, R.style.MyDialog);
		View textEntryView = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_cancel_ordered, null);
		tvScheduleTip = (TextView) textEntryView
				.findViewById(R.id.tv_schedule_content);
		// The message joins the booking's YYTMC name, its YYRQ date and its YYSD slot into the
		// notice text.
		tvScheduleTip.setText("尊敬的用户:您已经预约在" + objEntity.getYYTMC()
				+ objEntity.getYYRQ() + " " + objEntity.getYYSD()
				+ "办理业务，请在预约时间内凭手机短信到营业厅指定窗口优先办理用电业务。");

		btnRepeat = (Button) textEntryView.findViewById(R.id.btn_confirm);
		btnCancel = (Button) textEntryView.findViewById(R.id.btn_cancel);

		dialog.setContentView(textEntryView);

		// Both buttons dismiss the dialog first and then pass the mResp0502Entity field as it
		// stands at click time, not the objEntity parameter.
		btnRepeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				repeatScheduleInfo(mResp0502Entity);

			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				cancelScheduleInfo(mResp0502Entity);
			}
		});

		// Only the two buttons, or the back key, close the dialog; touches outside it do not.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 重发预约
	 */
	private void repeatScheduleInfo(final Resp0502Entity objEntity) {
		showLoadingDialog(
				mContext,
				"",
				"正在加载数据...",
				true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					Req0505Entity entity = new Req0505Entity();
					// The request carries the booking's YYJLID record id and the LXSJ value from
					// the booking.
					entity.setYYJLID(objEntity.getYYJLID());
					entity.setSJH(objEntity.getLXSJ());//用户手机号

					String reqJson = JsonUtil.getReqJsonString(entity);
					Logger.d("0505 req json == " + reqJson);
					baseEntity0505 = (BaseResponseEntity) mApp
							.getRequestManager().queryInfos(
									InterfaceConfig.I0505, reqJson);

					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dealResp0505Data();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage("重发预约失败");
						}
					});
				}
			}
		});
	}

	private void dealResp0505Data() {
		JSONObject obj = (JSONObject) baseEntity0505.getRESPONSEDATA();
		if (obj != null) {
			mComEntity0505 = JSON.parseObject(obj.toJSONString(),
					CommonInfoRespEntity.class);
			Logger.d("0505 resp json==" + obj.toJSONString());

			// Only success gives feedback; a non-"0000" code or a null RESPONSEDATA ends silently.
			if (mComEntity0505.getREPLYCODE().equals("0000")) {
				mApp.showToastMessage("重发预约成功");
			}
		}
	}

	/*
	 * 取消预约
	 */
	private void cancelScheduleInfo(final Resp0502Entity objEntity) {
		showLoadingDialog(
				mContext,
				"",
				"正在加载数据...",
				true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					Req0504Entity entity = new Req0504Entity();
					// Same request fields as the resend call, sent to I0504 instead.
					entity.setYYJLID(objEntity.getYYJLID());
					entity.setSJH(objEntity.getLXSJ());//用户手机号

					String reqJson = JsonUtil.getReqJsonString(entity);
					Logger.d("0504 req json == " + reqJson);
					baseEntity0504 = (BaseResponseEntity) mApp
							.getRequestManager().queryInfos(
									InterfaceConfig.I0504, reqJson);

					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dealResp0504Data();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage("取消预约失败");
						}
					});
				}
			}
		});
	}

	private void dealResp0504Data() {
		JSONObject obj = (JSONObject) baseEntity0504.getRESPONSEDATA();
		if (obj != null) {
			mComEntity0504 = JSON.parseObject(obj.toJSONString(),
					CommonInfoRespEntity.class);
			Logger.d("0504 resp json==" + obj.toJSONString());

			// On success the banner is hidden, but mResp0502Entity keeps the cancelled booking
			// until the next I0502 reply replaces it.
			if (mComEntity0504.getREPLYCODE().equals("0000")) {
				llSchedule.setVisibility(View.GONE);
			} else {
				mApp.showToastMessage("取消预约失败");
			}
		}
	}

	/**
	 * 判断是否已经预约业务
	 */
	private void checkIsSchedule() {
		showLoadingDialog(
				mContext,
				"",
				"正在加载数据...",
				true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					Req0502Entity entity = new Req0502Entity();
					// Queries by the logged-in user's name with type "UC" and empty start and end
					// dates.
					entity.setCXBH(mApp.getLoginName());
					entity.setCXLX("UC");
					entity.setKSRQ("");
					entity.setJZRQ("");

					String reqJson = JsonUtil.getReqJsonString(entity);
					Logger.d("0502 req json == " + reqJson);
					baseEntity1 = (BaseResponseEntity) mApp
							.getRequestManager().queryInfos(
									InterfaceConfig.I0502, reqJson);

					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dealResp0502Data();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage("加载数据失败");
						}
					});
				}
			}
		});
	}

	private void dealResp0502Data() {
		// Reset to a new empty list on each reply.
		this.mResp0502Datas = new ArrayList<Resp0502Entity>();
		JSONObject obj = (JSONObject) baseEntity1.getRESPONSEDATA();
		if (obj != null) {
			mComEntity1 = JSON.parseObject(obj.toJSONString(),
					CommonInfoRespEntity.class);
			Logger.d("0502 resp json==" + obj.toJSONString());

			// A non-"0000" code hides the banner; a null RESPONSEDATA leaves the banner as it was.
			if (mComEntity1.getREPLYCODE().equals("0000")) {
				JSONArray objItems = JSON.parseArray(((JSONObject) mComEntity1
						.getITEMLIST()).getString("ITEM"));

				// Each iteration overwrites mResp0502Entity and the banner text, so with several
				// bookings the last item in ITEM is the one shown and acted on. An empty ITEM
				// array leaves the banner's visibility unchanged.
				for (int i = 0; i < objItems.size(); i++) {
					Resp0502Entity objTemp = JSON.parseObject(
							objItems.getString(i), Resp0502Entity.class);
					mResp0502Entity = objTemp;
					llSchedule.setVisibility(View.VISIBLE);
					tvSchedule
							.setText("已经预约" + objTemp.getYYRQ() + " "
									+ objTemp.getYYSD());
				}
			} else
				llSchedule.setVisibility(View.GONE);
		}
	}

	/**
	 * Adapter over a group list and a parallel list of child lists; it builds plain TextViews
	 * instead of inflating layouts.
	 */
	class ZonesAdapter extends BaseExpandableListAdapter {
		private List<ZoneEntity> mGroups;
		private List<List<Resp0001Entity>> mChilds;

		public ZonesAdapter() {
			mGroups = new ArrayList<ZoneEntity>();
			mChilds = new ArrayList<List<Resp0001Entity>>();
		}

		/**
		 * Stores the given references, not copies; the group list is the activity's mGroup itself.
		 */
		public void setDatas(List<ZoneEntity> groupDatas,
				List<List<Resp0001Entity>> childDatas) {
			mGroups = groupDatas;
			mChilds = childDatas;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return mChilds.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, which matches hasStableIds returning false.
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return mChilds.get(groupPosition).size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {// 二级标题
			String name = mChilds.get(groupPosition).get(childPosition)
					.getYYTMC();
			return getGenericView(name);
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mGroups.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return mGroups.size();
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {// 一级标题
			String name = mGroups.get(groupPosition).getZONENAME();
			return getGroupView(name);
		}

		/**
		 * Group rows are 80 px high with 56 px left padding; setTextSize(float) takes scaled
		 * pixels, so the text is 18 sp.
		 */
		public TextView getGroupView(String name) {
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 80);
			TextView text = new TextView(mContext);
			text.setLayoutParams(lp);
			text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			text.setPadding(56, 10, 0, 10);
			text.setTextSize(18);
			text.setText(name);
			return text;
		}

		public TextView getGenericView(String name) {
			// Layout parameters for the ExpandableListView
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 80);
			TextView text = new TextView(mContext);
			text.setLayoutParams(lp);
			// Center the text vertically
			text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			text.setPadding(56, 10, 0, 10);
			// 15 sp text on a grey background sets children apart from the 18 sp group rows.
			text.setTextSize(15);
			text.setBackgroundColor(Color.GRAY);
			text.setText(name);
			return text;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must be selectable for the OnChildClickListener in initViews to fire.
			return true;
		}
	}
}
