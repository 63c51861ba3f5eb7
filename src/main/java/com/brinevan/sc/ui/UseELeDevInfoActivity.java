/*
 * Shows a list of electrical appliances that the user can add to with a button and remove from
 * through the adapter's callback. onCreate binds a MessageHandler to the creating thread's looper
 * and sets up the views. It then calls loadDataFromServer, which fills devList on a worker thread
 * from a fixed four-item list and sends message code 24. The handler reacts to that code by
 * calling dealData, which binds a new DevInfoAdapter over devList. Additions in onClick append to
 * devList and rebuild the adapter; removals arrive as index strings through the NotifyInter
 * callback.
 */
package com.brinevan.sc.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.sc.ui.adapter.DevInfoAdapter;
import com.brinevan.sc.ui.entity.DevInfoEntity;
import com.brinevan.sc.ui.inter.NotifyInter;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用电器信息
 */
public class UseELeDevInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private Context context = this;

	/**
	 * Captured in onCreate, so handleMessage runs on the thread that created the activity.
	 */
	private Looper looper;
	private TextView tvTitle;
	private ImageView btn_back;
	private LinearLayout llBack;
	private final int tvTitleId = R.id.tv_title_id;
	private final int llBackId = R.id.ll_back_id;
	private ListView lvDev;
	private DevInfoAdapter devAdapter;
	/**
	 * Replaced as a whole by loadDataFromServer; onClick and the remove callback change whichever
	 * list is current.
	 */
	private List<DevInfoEntity> devList = new ArrayList<DevInfoEntity>();
	private final int lvDevId = R.id.dev_info_list;
	private ImageView btnAdd;
	private final int btnAddId = R.id.add_btn_id;

	private ProgressDialog progressDialog;
	private Handler messageHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_ele_dev_info);

		looper = Looper.myLooper();
		// The handler must exist before loadDataFromServer starts the worker thread that sends to
		// it.
		messageHandler = new MessageHandler(looper);

		initView();

		loadDataFromServer();
	}

	private void initView() {
		tvTitle = (TextView) findViewById(tvTitleId);
		tvTitle.setText(R.string.use_ele_dev_info);

		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		llBack = (LinearLayout) findViewById(llBackId);
		llBack.setOnClickListener(this);

		lvDev = (ListView) findViewById(lvDevId);
		btnAdd = (ImageView) findViewById(btnAddId);
		btnAdd.setOnClickListener(this);
	}

	private void loadDataFromServer() {
		progressDialog = ProgressDialog.show(context, "请稍等...", "获取数据中...",
				true);
		new Thread() {
			public void run() {
				try {

					// Assigned on the worker thread before the message is sent, so handleMessage
					// reads the loaded list.
					devList = getDevInfoEntityList();
					messageHandler.sendEmptyMessage(24);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs whether the load succeeded or threw, so the dialog closes in both cases.
				progressDialog.dismiss();
			}
		}.start();
	}

	private List<DevInfoEntity> getDevInfoEntityList() {
		// Builds four fixed entries with values "1" to "4" locally; nothing is fetched over the
		// network here.
		List<DevInfoEntity> testList = new ArrayList<DevInfoEntity>();
		DevInfoEntity entity1 = new DevInfoEntity();
		entity1.setType("电热水器");
		entity1.setValue("1");

		DevInfoEntity entity2 = new DevInfoEntity();
		entity2.setType("空调");
		entity2.setValue("2");

		DevInfoEntity entity3 = new DevInfoEntity();
		entity3.setType("洗衣机");
		entity3.setValue("3");

		DevInfoEntity entity4 = new DevInfoEntity();
		entity4.setType("电磁炉");
		entity4.setValue("4");

		testList.add(entity1);
		testList.add(entity2);
		testList.add(entity3);
		testList.add(entity4);
		return testList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back_id:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		// Appends an air-conditioner entry with no value and rebuilds the adapter, so the new row
		// appears at the end.
		case btnAddId:
			DevInfoEntity entity = new DevInfoEntity();
			entity.setType("空调");
			devList.add(entity);
			dealData(devList);
			break;
		default:
			break;
		}
	}

	// 数据处理
	private void dealData(final List<DevInfoEntity> list) {
		NotifyInter ni = new NotifyInter() {

			@Override
			public void notityInfo(String data) {
				// Parses the string as an index into the displayed list and removes that element;
				// a non-numeric string or an out-of-range index throws here.
				list.remove(Integer.parseInt(data));
				devAdapter.notifyDataSetChanged();
			}
		};
		devAdapter = new DevInfoAdapter(context, list, ni);
		lvDev.setAdapter(devAdapter);
	}

	class MessageHandler extends Handler {
		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The same code that the worker thread in loadDataFromServer sends; all other codes
			// are ignored.
			case 24:
				dealData(devList);
				break;
			default:
				break;
			}
		}
	}
}
