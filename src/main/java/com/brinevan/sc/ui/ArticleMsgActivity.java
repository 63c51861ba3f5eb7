/*
 * Shows one article in a WebView. It reads the ArticleEntity from the intent extras, puts its
 * title in the header and loads a page built from BaseRequestEntity's base URL plus the article's
 * INFO_ID. Without an entity, only the back button is wired up.
 */
package com.brinevan.sc.ui;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.entity.request.BaseRequestEntity;
import com.brinevan.sc.ui.entity.ArticleEntity;
import com.brarotix.psd.R;

/**
 * 
 * 类名称ArticleMsgActivity
 * <p>
 * 类描述：文章详情的Webview展示
 * <p>
 * 
 */
public class ArticleMsgActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private ArticleEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_msg);
        initView();
    }

    private void initView() {
        // Extras may be absent, in which case entity stays null and no page is loaded.
        Bundle bundle  = this.getIntent().getExtras();
        if(bundle!=null){
            entity = (ArticleEntity) bundle.getSerializable("ArticleEntity");
        }
        webView = (WebView) findViewById(R.id.webview);
        if(entity!=null){
        TextView titleTv = (TextView) findViewById(R.id.tv_title_id);
        titleTv.setText(entity.getINFO_TITLE());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置网页排版为自适应
        // On any SSL error the handler is cancelled, so the page load stops.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
            
        // Built only to obtain the base URL from getUrlString.
        BaseRequestEntity re = new BaseRequestEntity("");
        String reUrl = re.getUrlString();
        PsbApplication.logger.debug("文章infoId："+entity.getINFO_ID());
        StringBuilder sb = new StringBuilder();
        // Produces base URL + "/epower/kaChannelArticleMobile.html?infoId=" + INFO_ID.
        sb.append(reUrl).append("/epower/kaChannelArticleMobile.html?infoId=").append(entity.getINFO_ID());
        PsbApplication.logger.debug("文章完整路径："+sb.toString());
        webView.loadUrl(sb.toString());
        }
        findViewById(R.id.btn_back).setOnClickListener(this);
  }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:// 返回
                onBackPressed();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            default:
                break;
        }
    }

}
