/*
 * Lets the user pick one of the accounts held by the application and forwards it to the screen
 * named by the "tag" extra. onCreate reads the tag, then lists copies of the mApp.getUserInfos()
 * entries in a SelectUserAdapter. Tapping a row puts that LoginInfoRespEntity into the intent as a
 * Serializable under "LoginInfoRespEntity", starts the target and finishes this screen. An
 * unrecognised tag makes taps do nothing.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.ui.adapter.SelectUserAdapter;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class SelectUseActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private Context mContext = SelectUseActivity.this;
	private TextView tvTitle;
	private ImageView btn_back;
	private ListView lvUser;
	private SelectUserAdapter mAdapter;
	private List<LoginInfoRespEntity> listData;
	private String avtivityTag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_user);
		// getStringExtra returns null when the extra is absent; the later comparisons call equals
		// on the literal, so a null tag matches nothing without throwing.
		avtivityTag = getIntent().getStringExtra("tag");

		initViews();
		initListViewDatas();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.select_user);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		lvUser = (ListView) findViewById(R.id.user_list);
	}

	private void initListViewDatas() {
		listData = new ArrayList<LoginInfoRespEntity>();
		// With no accounts the toast is shown and the list stays empty, so there is nothing to tap
		// and the screen stays open.
		if (mApp.getUserInfos() == null || mApp.getUserInfos().isEmpty()) {
			Toast.makeText(getApplicationContext(), "请先绑定用户再办理该业务。",
					Toast.LENGTH_LONG).show();
		} else {
			listData.addAll(mApp.getUserInfos());
		}
		mAdapter = new SelectUserAdapter(mContext, listData);
		lvUser.setAdapter(mAdapter);
		lvUser.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		// Tags are matched as exact strings and do not always equal the target class name; for
		// example, "ApplyCombineActivity" opens CombineApplyActivity.
		if ("StopUseEleActivity".equals(avtivityTag))// 拟暂停用电
			intent = new Intent(mContext, StopUseEleActivity.class);
		else if ("ChangeQuaActivity".equals(avtivityTag))// 减容、增容
			intent = new Intent(mContext, ChangeQuaActivity.class);
		else if ("ChangeTypeActivity".equals(avtivityTag))// 替换类型
			intent = new Intent(mContext, ChangeTypeActivity.class);
		else if ("ApplyCombineActivity".equals(avtivityTag))// 合并申请
			intent = new Intent(mContext, CombineApplyActivity.class);
		else if ("ApplyDivideTimeActivity".equals(avtivityTag))// 分时申请
			intent = new Intent(mContext, DivideTimeApplyActivity.class);
		else if ("LowObjectUserActivity".equals(avtivityTag))// 低保低收
			intent = new Intent(mContext, LowUseEleActivity.class);

		// The tapped entity is read whatever the tag, but it is used only when a target intent was
		// chosen.
		LoginInfoRespEntity entity = (LoginInfoRespEntity) parent
				.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("LoginInfoRespEntity", entity);
		if (intent != null) {
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			// Finishing here means pressing back in the target screen skips this selection list.
			this.finish();
		}
	}
}
