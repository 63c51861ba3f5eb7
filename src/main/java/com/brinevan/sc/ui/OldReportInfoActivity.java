/*
 * Activity for a report form with content, name, phone and email inputs, a location text, a commit
 * button and a map button. onCreate binds the views, builds a MessageHandler on the current looper
 * and then calls loadDataFromServer. loadDataFromServer shows a progress dialog and starts a
 * thread that sends message 6 to that handler before dismissing the dialog. Both the back image
 * and the back layout lead to onBackPressed.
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
import android.widget.TextView;

import com.brarotix.psd.R;

public class OldReportInfoActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * The activity itself serves as the context that owns the progress dialog.
     */
    private Context context = this;
    
    private TextView tvTitle;
    
    private ImageView btn_back;
    private LinearLayout llBack;
    
    private EditText etContent;
    private EditText etName;
    private EditText etPhone;
    private EditText etEmail;
    private TextView tvLocation;
    
    private Button btnCommit;
    
    private ImageView ivMap;
    
    /**
     * Final ints initialised from R.id constants are compile-time constants, which is what lets
     * onClick use llBackId as a case label.
     */
    private final int 
    tvTitleId = R.id.tv_title_id,
    llBackId = R.id.ll_back_id,
    etContentId = R.id.et_content_id,
    etNameId = R.id.et_name_id,
    etPhoneId = R.id.et_phone_id,
    etEmailId = R.id.et_email_id,
    tvLocationId = R.id.tv_location_id,
    btnCommitId = R.id.commit_btn,
    ivMapId = R.id.map_btn_id;
    
    private ProgressDialog progressDialog;
    
    private Looper looper;
    private Handler messageHandler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_report_info);
        // onCreate runs on the main thread, so myLooper returns the main looper and MessageHandler
        // receives its messages on the UI thread.
        looper = Looper.myLooper();
        messageHandler = new MessageHandler(looper);
        initView();
        // Views are bound first so the screen is fully set up before the progress dialog is shown
        // over it.
        loadDataFromServer();
    }

    /**
     * 初始化控件
     */
    private void initView()
    {
        tvTitle = (TextView)findViewById(tvTitleId);
        tvTitle.setText(R.string.report_info);
        
        btn_back = (ImageView)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        llBack = (LinearLayout)findViewById(llBackId);
        llBack.setOnClickListener(this);
        
        etContent = (EditText)findViewById(etContentId);
        etName = (EditText)findViewById(etNameId);
        etPhone = (EditText)findViewById(etPhoneId);
        etEmail = (EditText)findViewById(etEmailId);
        tvLocation = (TextView)findViewById(tvLocationId);
        btnCommit = (Button)findViewById(btnCommitId);
        btnCommit.setOnClickListener(this);
        ivMap = (ImageView)findViewById(ivMapId);
        ivMap.setOnClickListener(this);
    }
    
    private void loadDataFromServer()
    {
        progressDialog = ProgressDialog.show(context, "请稍等...", "获取数据中...", true);
        
        new Thread(){
            public void run()
            {
                try
                {
                    // sendEmptyMessage only queues message 6 with no payload. The message is
                    // processed later on the handler's looper, not on this thread.
                    messageHandler.sendEmptyMessage(6);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }.start();
    }

    @Override
    public void onClick(View v)
    {
        // Either back control, the image or the enclosing layout, closes the screen the same way.
        switch(v.getId()){
        case llBackId:
            onBackPressed();
            break;
        case R.id.btn_back:
            onBackPressed();
            break;
        }
    }
    
    /**
     * Handler bound to the looper passed in from onCreate; handleMessage chooses its action by
     * msg.what.
     */
    class MessageHandler extends Handler
    {
        public MessageHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what){
                
            }
        }
        
    }
    
}
