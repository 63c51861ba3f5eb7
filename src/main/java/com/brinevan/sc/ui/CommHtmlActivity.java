/*
 * Shows one bundled HTML page from the app's assets with a matching title, chosen by the "key"
 * string extra of the launching intent. onCreate binds the views first, then loadHtmlPage maps the
 * key to a title and an asset URL; the back button returns to the previous screen with a slide
 * animation.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.sc.config.HtmlConfig;
import com.brarotix.psd.R;

/**
 * 展示本地html页面
 * 
 */
public class CommHtmlActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btn_back;
	private Context mContext = this;

	private WebView mWebView;
	private TextView tvTitle;
	private final int tvTitleId = R.id.tv_title_id;

	private String key = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm_html);
		// The intent must carry "key", because loadHtmlPage calls key.equals on it directly.
		key = getIntent().getStringExtra("key");
		initView();
		loadHtmlPage(key);
	}

	private void initView() {
		tvTitle = (TextView) findViewById(tvTitleId);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		mWebView = (WebView) findViewById(R.id.wv_id);
		// Used as the text encoding for pages that do not declare their own.
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:// 跳转到上一级界面
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		default:
			break;
		}
	}

	/**
	 * 根据key设置标题并加载对应的本地html页面
	 *
	 * @param key
	 */
	private void loadHtmlPage(String key) {
		// A key matching none of the branches leaves both as empty strings, so the title is blank
		// and an empty URL is loaded.
		String title = "";
		String url = "";

		if (key.equals(HtmlConfig.DFZX)) {// 电费资讯
			title = "电费资讯";
			url = "file:///android_asset/html/ElectricityInfo.html";
		} else if (key.equals(HtmlConfig.JTJN)) {// 家庭节能
			title = "家庭节能";
			url = "file:///android_asset/html/jtjn.html";
		} else if (key.equals(HtmlConfig.YDCS)) {// 用电常识
			title = "用电常识";
			url = "file:///android_asset/html/safetyKnowledge.html";
		} else if (key.equals(HtmlConfig.YWZY)) {// 业务指引
			title = "业务指引";
			url = "file:///android_asset/html/BusIntroduction.html";
		} else if (key.equals(HtmlConfig.DLFG)) {// 电力法规
			title = "电力法规";
			url = "file:///android_asset/html/dlfg.html";
		} else if (key.equals(HtmlConfig.SHZR)) {// 社会责任
			title = "社会责任";
			url = "file:///android_asset/html/shzr.html";
		} else if (key.equals(HtmlConfig.ZXGG)) {// 最新公告
			// ZXGG opens the same safetyKnowledge page as YDCS, only under a different title.
			title = "最新公告";
			url = "file:///android_asset/html/safetyKnowledge.html";
		} else if (key.equals(HtmlConfig.TGHD)) {// 推广活动
			title = "推广活动";
			url = "file:///android_asset/html/tghd.html";
		}

		tvTitle.setText(title);

		mWebView.loadUrl(url);
	}
}
