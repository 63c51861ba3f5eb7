/*
 * Lists articles for the subject id passed in the intent extra "key". The list is loaded once on a
 * background task from "epower/kaMobileJson.html" with method "getEchannelArticles", and the
 * results are appended to the adapter's list on the UI thread. Tapping a row opens
 * ArticleMsgActivity with the chosen ArticleEntity serialized in the intent bundle.
 */
package com.brinevan.sc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.ui.adapter.ArticleAdapter;
import com.brinevan.sc.ui.entity.ArticleEntity;
import com.brinevan.sc.ui.entity.ArticleResultEntity;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 类名称ArticleListActivity
 * <p>
 * 类描述：文章列表Activity
 * <p>
 * 
 */
public class ArticleListActivity extends BaseActivity implements View.OnClickListener {
    private ListView msgListv;// 消息列表控件
    private List<ArticleEntity> acticleEntityList;
    private ArticleAdapter aticleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articlelist);
        initView();
    }

    private void initView() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title_id);
        titleTv.setText("最新资讯");
        // The subject id is passed to the request as read; if the extra is absent it is null.
        String subjectId = this.getIntent().getStringExtra("key");
        msgListv = (ListView) findViewById(R.id.msg_list);
        acticleEntityList = new ArrayList<ArticleEntity>();
        aticleAdapter = new ArticleAdapter(getApplicationContext(), acticleEntityList);
        msgListv.setAdapter(aticleAdapter);
        msgListv.setOnItemClickListener(new ListViewItemClickListener());
        findViewById(R.id.btn_back).setOnClickListener(this);
        // Called after the adapter is attached because the success callback notifies that adapter.
        query(subjectId);
    }

    /**
     * 
     * <p>
     * 查询文章列表
     * <p>
     */
    public void query(final String subjectId) {
        showLoadingDialog(this, "", "正在查询中...", true);
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("CHANNELTYPE", "MD");
                    map.put("method", "getEchannelArticles");
                    map.put("SUBJECTID", subjectId);
                    PsbApplication.logger.debug("SUBJECTID:" + subjectId);
                    String result = (String) PsbApplication.getInstance().getRequestManager().queryData("", map, "epower/kaMobileJson.html");
                    PsbApplication.logger.debug("jda:" + result);
                    ArticleResultEntity resultEntity = JSONObject.parseObject(result, ArticleResultEntity.class);
                    if (resultEntity != null && "0000".equals(resultEntity.getReplyCode()) && resultEntity.getArticleList() != null) {
                        PsbApplication.logger.debug("ArticleListActivity 更新SUCCESS_CODE成功:");
                        final List<ArticleEntity> articles = resultEntity.getArticleList();
                        TaskExecutor.runTaskOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appends without clearing, so each successful call adds its
                                // articles after any already shown.
                                acticleEntityList.addAll(articles);
                                aticleAdapter.notifyDataSetChanged();
                                dismissLoadingDialog();
                            }
                        });
                        // The return keeps the success path from reaching the failure message.
                        return;
                    } else if (resultEntity != null) {
                        showError("暂无资讯");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showError("请求失败，请待会再试！");
            }
        };
        TaskExecutor.executeTask(mRunnable);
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

    /**
     * 
     * 类名称：ListViewItemClickListener
     * <p>
     * 类描述：文章列表点击监听器
     * <p>
     * 
     */
    private class ListViewItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter's item at the tapped position, cast to ArticleEntity.
            ArticleEntity entity = (ArticleEntity) parent.getItemAtPosition(position);
            PsbApplication.logger.debug("点击item:" + entity.toString());
            Intent intent = new Intent(ArticleListActivity.this, ArticleMsgActivity.class);
            Bundle bundle = new Bundle();
            // The key "ArticleEntity" must match the key ArticleMsgActivity reads from its extras.
            bundle.putSerializable("ArticleEntity", entity);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    /**
     * Dismisses the dialog and shows the toast on the UI thread, so background code can call it.
     */
    public void showError(final String error) {
        TaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                mApp.showToastMessage(error);
            }
        });
    }

}
