/*
 * Drives a form for applying for electricity supply. The user fills seven text fields, picks an
 * area from CityContent, and photographs documents into six folders under FileUtil's root
 * directory, one folder per document kind. Each capture button stores its kind in flag before
 * takePhotos, and onActivityResult uses that flag to refresh the matching thumbnail container. On
 * commit, isAllWrite checks the form and the two required photo folders; submit then builds the
 * 0402 request entities inside a TaskExecutor task and passes them, with the photo paths of the
 * selected tab, to CommonService.submit. handler receives the outcome, and clearUI wipes the form
 * and the photos after success.
 */
package com.brinevan.sc.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.request.Req0402SQYDEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.map.CityContent;
import com.brinevan.sc.network.HttpClientManager;
import com.brinevan.sc.service.CommonService;
import com.brinevan.sc.util.FileUtil;
import com.brinevan.sc.util.IdCardUtil;
import com.brinevan.sc.util.ImageTools;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.LogUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 申请用电
 */
public class ApplyUseEleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself, passed to ImageTools and to the loading dialog as their Context.
     */
    private Context mContext = this;
    private TextView tvTitle;
    private ImageView btn_back;
    private Button mBtnCom;
    /**
     * Selection is tracked through View.setSelected, set by hand in onClick.
     * mRbOprator.isSelected() is what the submit methods read to decide which optional photo
     * folders go with the request.
     */
    private RadioButton mRbOprator, mRbBank;
    /**
     * Groups of capture rows for the two tabs; onClick keeps exactly one of them visible.
     */
    private LinearLayout llOprator, llBank;
    private LinearLayout llAddDev;
    private ImageButton btnAddDev;
    private ImageButton btnOpratorCapture;
    private ImageButton btnOwnerCapture;
    private ImageButton btnOpratorBookCapture;
    private ImageButton btnOpratorCardCapture;
    private ImageButton btnBankInfoCapture;
    private ImageButton btnAccountCardCapture;
    private LinearLayout llOpratorImages;
    private LinearLayout llOwnerImages;
    private LinearLayout llBookImages;
    private LinearLayout llCardImages;
    private LinearLayout llBankInfoImages;
    private LinearLayout llBankCardImages;
    private EditText mEtYhmc;// 用户名称
    private EditText mEtYddz;// 用电地址
    private EditText mEtSfzh;// 身份证件号和组织机构代码
    private EditText mEtLxr;// 联系人
    private EditText mEtSjhm;// 手机号码
    private EditText mEtJzmj;// 建筑面积
    private EditText mEtBzrl;// 报装容量
    private Button arreaNameBtn;
    /**
     * Absolute folder paths under FileUtil.getPsbRootDir(), one per photographed document kind.
     * They are null until initAllPhotoPaths runs, so every method that reads them must run after
     * it.
     */
    private String mWYCQZLPath;
    private String mCQRSFZPath;
    private String mJBRWTSPath;
    private String mJBRSFZPath;
    private String mYHHZZLPath;
    private String mZHRSFZPath;
    /**
     * Holds the kind of the capture button pressed last: operator, owner, book, card, bankinfo,
     * bankcard, or empty. onActivityResult reads it to pick the folder and container to refresh.
     * It is saved in onSaveInstanceState so the choice survives the activity being recreated while
     * the camera is in front.
     */
    private String flag = "";
    /**
     * Area names from CityContent.getAllArrea(). Entry 0 is the default shown on arreaNameBtn, and
     * the chosen text is mapped back to a code with CityContent.getCode when the request is built.
     */
    CharSequence[] items = null;
    // 0402接口申请用电
    private BaseResponseEntity base0402Entity = new BaseResponseEntity();
    /**
     * Parsed form of base0402Entity's RESPONSEDATA; it is replaced on each response.
     */
    private CommonInfoRespEntity mCom0402Entity = new CommonInfoRespEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_use);
        // Views must exist first because initImages fills their containers, and the paths must be
        // set before both deleteAllPhotos and initImages, which read them.
        initViews();
        initAllPhotoPaths();
        // A null bundle means a fresh start, so photos left in the folders from an earlier session
        // are removed. With a bundle the activity is being recreated, so the files are kept, the
        // last capture kind is restored and the thumbnails are redrawn from disk.
        if (savedInstanceState == null) {
            deleteAllPhotos();
        } else {
            flag = savedInstanceState.getString("flag", "");
            initImages();
        }
    }

    /**
     * 初始化拍摄照片的全路径
     */
    private void initAllPhotoPaths() {
        // Each folder is created before its path is stored. The path strings repeat the same
        // folder names, so renaming a kind means changing both lines.
        FileUtil.createFloderBaseOnPsb("wycqzl");
        FileUtil.createFloderBaseOnPsb("cqrsfz");
        FileUtil.createFloderBaseOnPsb("jbrwts");
        FileUtil.createFloderBaseOnPsb("jbrsfz");
        FileUtil.createFloderBaseOnPsb("yhhzzl");
        FileUtil.createFloderBaseOnPsb("zhrsfz");
        mWYCQZLPath = FileUtil.getPsbRootDir() + "/" + "wycqzl";
        mCQRSFZPath = FileUtil.getPsbRootDir() + "/" + "cqrsfz";
        mJBRWTSPath = FileUtil.getPsbRootDir() + "/" + "jbrwts";
        mJBRSFZPath = FileUtil.getPsbRootDir() + "/" + "jbrsfz";
        mYHHZZLPath = FileUtil.getPsbRootDir() + "/" + "yhhzzl";
        mZHRSFZPath = FileUtil.getPsbRootDir() + "/" + "zhrsfz";
    }

    /**
     * 初始化试图
     */
    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title_id);
        tvTitle.setText(R.string.apply_use);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        mBtnCom = (Button) findViewById(R.id.btn_com);
        mBtnCom.setText(getResources().getString(R.string.comm_commit));
        mBtnCom.setVisibility(View.VISIBLE);
        mBtnCom.setOnClickListener(this);
        // 取出默认选择物业产权
        mRbOprator = (RadioButton) findViewById(R.id.rb_oprator_id);
        // The property-ownership tab starts selected and keeps the text colour the layout gives
        // it, while the bank tab is greyed out.
        mRbOprator.setSelected(true);
        mRbOprator.setOnClickListener(this);
        // 取出银行户主
        mRbBank = (RadioButton) findViewById(R.id.rb_bank_id);
        mRbBank.setSelected(false);
        mRbBank.setOnClickListener(this);
        mRbBank.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
        llOprator = (LinearLayout) findViewById(R.id.ll_oprator_info);
        llBank = (LinearLayout) findViewById(R.id.ll_bank_info);
        // 设备添加
        llAddDev = (LinearLayout) findViewById(R.id.ll_capacity_add_dev);
        llAddDev.setOnClickListener(this);
        btnAddDev = (ImageButton) findViewById(R.id.btn_add_dev);
        btnAddDev.setOnClickListener(this);
        btnOpratorCapture = (ImageButton) findViewById(R.id.oprator_capture_id);
        btnOpratorCapture.setOnClickListener(this);
        llOpratorImages = (LinearLayout) findViewById(R.id.use_oprator_images_container);
        btnOwnerCapture = (ImageButton) findViewById(R.id.owner_prove_capture_id);
        btnOwnerCapture.setOnClickListener(this);
        llOwnerImages = (LinearLayout) findViewById(R.id.use_owner_images_container);
        // 1.上传委托书
        btnOpratorBookCapture = (ImageButton) findViewById(R.id.oprator_book_capture);
        btnOpratorBookCapture.setOnClickListener(this);
        llBookImages = (LinearLayout) findViewById(R.id.book_images_container);
        // 2.上传经办人身份证
        btnOpratorCardCapture = (ImageButton) findViewById(R.id.oprator_card_capture);
        btnOpratorCardCapture.setOnClickListener(this);
        llCardImages = (LinearLayout) findViewById(R.id.card_images_container);
        // The bank buttons and containers are interleaved here. The pairing of each button with
        // its container is set in onClick and onActivityResult through flag, not by the order of
        // these lines.
        btnAccountCardCapture = (ImageButton) findViewById(R.id.account_card_capture);
        btnAccountCardCapture.setOnClickListener(this);
        llBankInfoImages = (LinearLayout) findViewById(R.id.bank_info_images_container);
        btnBankInfoCapture = (ImageButton) findViewById(R.id.bank_info_capture);
        btnBankInfoCapture.setOnClickListener(this);
        llBankCardImages = (LinearLayout) findViewById(R.id.bank_card_images_container);
        mEtYhmc = (EditText) findViewById(R.id.et_yhmc);
        mEtYddz = (EditText) findViewById(R.id.et_yddz);
        mEtSfzh = (EditText) findViewById(R.id.et_sfzh);
        mEtLxr = (EditText) findViewById(R.id.et_lxr);
        mEtSjhm = (EditText) findViewById(R.id.et_sjhm);
        mEtJzmj = (EditText) findViewById(R.id.et_jzmj);
        mEtBzrl = (EditText) findViewById(R.id.et_bzrl);
        arreaNameBtn = (Button) findViewById(R.id.apply_area_name_btn);
        arreaNameBtn.setOnClickListener(this);
        // items must hold at least one entry, because element 0 becomes the button's initial text.
        items = CityContent.getAllArrea();
        arreaNameBtn.setText("" + items[0]);
    }

    /**
     * 显示各目录下已拍摄的照片
     */
    private void initImages() {
        // Each container is paired with the folder of the same document kind; the pairs match the
        // ones in onActivityResult.
        ImageTools.showImages(mContext, llOpratorImages, mWYCQZLPath);
        ImageTools.showImages(mContext, llOwnerImages, mCQRSFZPath);
        ImageTools.showImages(mContext, llBookImages, mJBRWTSPath);
        ImageTools.showImages(mContext, llCardImages, mJBRSFZPath);
        ImageTools.showImages(mContext, llBankInfoImages, mYHHZZLPath);
        ImageTools.showImages(mContext, llBankCardImages, mZHRSFZPath);
    }

    /**
     * 删除所有照片
     */
    private void deleteAllPhotos() {
        // Clears every folder, both on a fresh start and after a successful submit in clearUI, so
        // the files on disk and the thumbnails on screen stay in step.
        ImageTools.deleteAllPhoto(mWYCQZLPath);
        ImageTools.deleteAllPhoto(mCQRSFZPath);
        ImageTools.deleteAllPhoto(mJBRWTSPath);
        ImageTools.deleteAllPhoto(mJBRSFZPath);
        ImageTools.deleteAllPhoto(mYHHZZLPath);
        ImageTools.deleteAllPhoto(mZHRSFZPath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back, with an empty string as the default.
        outState.putString("flag", flag);
    }

    @Override
    public void onClick(View v) {
        // Each capture case records its document kind before takePhotos so the result can be
        // routed in onActivityResult. The two tab cases swap the selected state, the text colours
        // and which group of capture rows is visible.
        switch (v.getId()) {
            case R.id.oprator_capture_id:
                flag = "operator";
                takePhotos();
                break;
            case R.id.owner_prove_capture_id:
                flag = "owner";
                takePhotos();
                break;
            case R.id.apply_area_name_btn:
                showSelectAreaDialog();
                break;
            case R.id.rb_oprator_id:
                mRbBank.setSelected(false);
                mRbOprator.setTextColor(getResources().getColor(R.color.white));
                mRbBank.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
                mRbOprator.setSelected(true);
                llOprator.setVisibility(View.VISIBLE);
                llBank.setVisibility(View.GONE);
                break;
            case R.id.rb_bank_id:
                mRbOprator.setSelected(false);
                mRbOprator.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
                mRbBank.setTextColor(getResources().getColor(R.color.white));
                mRbBank.setSelected(true);
                llBank.setVisibility(View.VISIBLE);
                llOprator.setVisibility(View.GONE);
                break;
            case R.id.oprator_book_capture:
                flag = "book";
                takePhotos();
                break;
            case R.id.oprator_card_capture:
                flag = "card";
                takePhotos();
                break;
            case R.id.bank_info_capture:
                flag = "bankinfo";
                takePhotos();
                break;
            case R.id.account_card_capture:
                flag = "bankcard";
                takePhotos();
                break;
            case R.id.btn_back:
                // overridePendingTransition follows the call that starts the exit so the slide
                // animation replaces the default transition.
                this.onBackPressed();
                this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_com:
                // submit runs only when validation passes; otherwise isAllWrite has already shown
                // a toast for the first failing field.
                if (isAllWrite()) {
                    submit();
                }
                break;
        }
    }

    /**
     * 选择区域
     */
    private void showSelectAreaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ApplyUseEleActivity.this);
        builder.setTitle("选择区域");
        // The -1 leaves no entry preselected. The tapped entry's text becomes the button text,
        // which is later mapped back to an area code.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int p) {
                arreaNameBtn.setText(items[p]);
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 是否已经填写完整并照相
     *
     * @return
     */
    private boolean isAllWrite() {
        // A local boolean that shadows the flag field; it stays false unless every check passes.
        boolean flag = false;
        // The checks run in a fixed order and stop at the first failure, showing one toast. For
        // example, with the name filled but the address empty, only the address toast appears and
        // false is returned.
        if (Utils.isNull(mEtYhmc.getText().toString())) {
            Utils.showToast("用户名称不能为空");
        } else if (Utils.isNull(mEtYddz.getText().toString())) {
            Utils.showToast("用电地址不能为空");
        } else if (Utils.isNull(mEtSfzh.getText().toString())) {
            Utils.showToast("身份证号不能为空");
        } else {
            try {
                // A non-empty message from IDCardValidate means the number failed, so false is
                // returned at once. If validation throws ParseException, the trace is printed and
                // checking continues as if the number had passed.
                String msg = IdCardUtil.IDCardValidate(mEtSfzh.getText().toString());
                if (Utils.isNotNull(msg)) {
                    Utils.showToast(msg);
                    return flag;
                }
            } catch (ParseException e) {
                e.printStackTrace();

            }
            if (Utils.isNull(mEtLxr.getText().toString())) {
                Utils.showToast("联系人不能为空");
            } else if (Utils.isNull(mEtSjhm.getText().toString())) {
                Utils.showToast("手机号码不能为空");
            }else if(!Utils.isMobileNO(mEtSjhm.getText().toString())) {
				Utils.showToast("手机号码有误，请检查！");
			} else if (Utils.isNull(mEtJzmj.getText().toString())) {
                Utils.showToast("建筑面积不能为空");
            } else if (Utils.isNull(mEtBzrl.getText().toString())) {
                Utils.showToast("报装容量不能为空");
            } else {
                // Only the property-document and owner-ID folders are required. The proxy and bank
                // folders are not checked here, even when their tab is selected. A null or empty
                // list counts as no photo.
                List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
                List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
                if (operatorPaths == null || operatorPaths.size() == 0) {
                    Utils.showToast("物业产权资料必须拍照");
                } else if (ownerPaths == null || ownerPaths.size() == 0) {
                    Utils.showToast("产权人身份证必须拍照");
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 23 is the camera capture, and result code -1 is Activity.RESULT_OK, so a
        // cancelled capture changes nothing.
        switch (requestCode) {
            case 23:// 系统拍照
                if (resultCode == -1) {
                    // flag picks the container and folder to refresh; an empty or unknown flag
                    // refreshes none of them.
                    if ("operator".equals(flag)) {
                        ImageTools.initPhotos(mContext, llOpratorImages, mWYCQZLPath, "NEW", "PR");
                    } else if ("owner".equals(flag)) {
                        ImageTools.initPhotos(mContext, llOwnerImages, mCQRSFZPath, "NEW", "ID");
                    } else if ("book".equals(flag)) {
                        ImageTools.initPhotos(mContext, llBookImages, mJBRWTSPath, "NEW", "OTHER1");
                    } else if ("card".equals(flag)) {
                        ImageTools.initPhotos(mContext, llCardImages, mJBRSFZPath, "NEW", "ID");
                    } else if ("bankinfo".equals(flag)) {
                        ImageTools.initPhotos(mContext, llBankInfoImages, mYHHZZLPath, "NEW", "BA9");
                    } else if ("bankcard".equals(flag)) {
                        ImageTools.initPhotos(mContext, llBankCardImages, mZHRSFZPath, "NEW", "ID");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the 0402 request in the task passed to TaskExecutor.executeTask and sends it with its
     * attachments through the request manager. The response is then handed to deal0402ZXLYRespData
     * via runTaskOnUiThread.
     */
    private void commitInfos() {
        // The texts are copied into final locals before the task starts, so the task works with
        // fixed values.
        final String yhmc = mEtYhmc.getText().toString();
        final String yddz = mEtYddz.getText().toString();
        final String sfzh = mEtSfzh.getText().toString();
        final String lxr = mEtLxr.getText().toString();
        final String sjhm = mEtSjhm.getText().toString();
        final String jzmj = mEtJzmj.getText().toString();
        final String bzrl = mEtBzrl.getText().toString();
        showLoadingDialog(mContext, "", "正在提交信息...", true);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // 申请用电
                    Req0402ComEntity obj0402ComEntity = new Req0402ComEntity();
                    // Most fields are sent as empty strings. The user's inputs fill the name,
                    // address, area code, contact, contact ID number and mobile number, and
                    // LXRZJLX is fixed to 1.
                    obj0402ComEntity.setYWLX("NEW.ADD.INFO_NEW_INSTALL");
                    obj0402ComEntity.setDLZH(mApp.getLoginName());
                    obj0402ComEntity.setYHBH("");
                    obj0402ComEntity.setYHMC(yhmc);
                    obj0402ComEntity.setYDDZ(yddz);
                    obj0402ComEntity.setYDQY(CityContent.getCode(arreaNameBtn.getText().toString()));
                    obj0402ComEntity.setCQZLX("");
                    obj0402ComEntity.setCQZJH("");
                    obj0402ComEntity.setZZBZ("");
                    obj0402ComEntity.setDWMC("");
                    obj0402ComEntity.setTXDZ("");
                    obj0402ComEntity.setYDLB("");
                    obj0402ComEntity.setBZRL("");
                    obj0402ComEntity.setBYQTS("");
                    obj0402ComEntity.setJLFS("");
                    obj0402ComEntity.setFSQK("");
                    obj0402ComEntity.setJBR("");
                    obj0402ComEntity.setJBRZJLX("");
                    obj0402ComEntity.setJBRZJH("");
                    obj0402ComEntity.setJBRDH("");
                    obj0402ComEntity.setHBRYX("");
                    obj0402ComEntity.setYZBM("");
                    obj0402ComEntity.setYJDZ("");
                    obj0402ComEntity.setJFR("");
                    obj0402ComEntity.setJFRZJH("");
                    obj0402ComEntity.setJFRZJLX("");
                    obj0402ComEntity.setJFYH("");
                    obj0402ComEntity.setJFZH("");
                    obj0402ComEntity.setLXRJLH("");
                    obj0402ComEntity.setLXR(lxr);
                    obj0402ComEntity.setLXRZJH(sfzh);
                    obj0402ComEntity.setLXRZJLX("1");
                    obj0402ComEntity.setGDDH("");
                    obj0402ComEntity.setSJ(sjhm);
                    obj0402ComEntity.setYX("");
                    // 申请用电
                    Req0402SQYDEntity obj0402SQYD = new Req0402SQYDEntity();
                    // Here the entered capacity goes into XZRL, BZRL in the common entity stays
                    // empty, and YYRL is 0. submit instead puts the capacity in the common
                    // entity's BZRL.
                    obj0402SQYD.setBZMJ(jzmj);
                    obj0402SQYD.setYDLB("");
                    obj0402SQYD.setYYRL("0");
                    obj0402SQYD.setXZRL(bzrl);
                    obj0402SQYD.setHJRL("");
                    obj0402SQYD.setXJZBZ("");
                    obj0402SQYD.setYDLBSM("");
                    obj0402SQYD.setYDSB("");
                    String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(obj0402ComEntity, obj0402SQYD);
                    Logger.d("0402 申请用电 req json == " + reqJson);
                    // Attachments come in this order: property documents, owner ID, then the two
                    // folders of the selected tab. These are the proxy letter and agent ID for the
                    // property tab, or the bank documents and holder ID for the bank tab.
                    List<String> allpaths = new ArrayList<String>();
                    List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
                    List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
                    allpaths.addAll(operatorPaths);
                    allpaths.addAll(ownerPaths);
                    if (mRbOprator.isSelected()) {
                        List<String> bookPaths = FileUtil.getFilePathsformSdCard(new File(mJBRWTSPath));
                        List<String> cardPaths = FileUtil.getFilePathsformSdCard(new File(mJBRSFZPath));
                        allpaths.addAll(bookPaths);
                        allpaths.addAll(cardPaths);
                    } else {
                        List<String> bankinfoPaths = FileUtil.getFilePathsformSdCard(new File(mYHHZZLPath));
                        List<String> bankcardPaths = FileUtil.getFilePathsformSdCard(new File(mZHRSFZPath));
                        allpaths.addAll(bankinfoPaths);
                        allpaths.addAll(bankcardPaths);
                    }

                    for (int i = 0; i < allpaths.size(); i++) {
                        Logger.d("images path ==" + allpaths.get(i));
                    }

                    if (allpaths.isEmpty()) {
                        obj0402ComEntity.setFJBZ("N");
                    } else {
                        obj0402ComEntity.setFJBZ("Y");
                    }
                    // base0402Entity is assigned here inside the task, and the UI-thread runnable
                    // that reads it is posted only after this assignment.
                    base0402Entity = (BaseResponseEntity) mApp.getRequestManager().commitInfosWithAttachments(InterfaceConfig.I0402, reqJson,
                            allpaths);
                    TaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            deal0402ZXLYRespData();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    TaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            mApp.showToastMessage(getResources().getString(R.string.error_msg));
                        }
                    });
                }
            }
        });
    }

    private void deal0402ZXLYRespData() {
        // RESPONSEDATA is cast to fastjson's JSONObject and serialised again so that
        // JSON.parseObject can map it onto CommonInfoRespEntity.
        JSONObject obj = (JSONObject) base0402Entity.getRESPONSEDATA();
        if (obj != null) {
            mCom0402Entity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
            Logger.d("0402 申请用电 resp json==" + obj.toJSONString());
            // Code "0000" marks success. Both branches close the loading dialog and show the
            // server's ERRMSG. When RESPONSEDATA is null, only the dialog is closed.
            if (mCom0402Entity.getREPLYCODE().equals("0000")) {
                // 成功操作
                dismissLoadingDialog();
                String retMsg = mCom0402Entity.getERRMSG();
                mApp.showToastMessage(retMsg);
            } else {
                // 失败操作
                dismissLoadingDialog();
                String retMsg = mCom0402Entity.getERRMSG();
                mApp.showToastMessage(retMsg);
            }
        } else {
            dismissLoadingDialog();
        }
    }

    /*
     * 返回 第一层文件夹的内容
     *
     * @param file
     *
     * @return
     */
    private ArrayList<String> getFileFullPaths(File file) {
        // Gathers the absolute paths of the entries inside each child of file, one level down. For
        // example, a folder holding a/x.jpg and b/y.jpg yields the full paths of x.jpg and y.jpg.
        ArrayList<File> dirs = new ArrayList<File>();
        ArrayList<String> filePaths = new ArrayList<String>();
        File[] files = file.listFiles();
        for (File f : files) {
            dirs.add(f);
        }
        for (int i = 0; i < dirs.size(); i++) {
            File[] subFiles = dirs.get(i).listFiles();
            for (File subFile : subFiles) {
                filePaths.add(subFile.getAbsolutePath());
            }
        }
        Logger.d("list2==>" + filePaths.toString());
        return filePaths;
    }

    /**
     * 以表单上传附件的方式提交申请用电信息
     */
    private void commitInfoByNewWay() {
        // Sends the same 0402 data as a multipart form through HttpClientManager.post instead of
        // the request manager. The JSON goes in SRCS beside QDLX and GNDM, and each photo becomes
        // a file part. Both callbacks only log or close the loading dialog.
        final String yhmc = mEtYhmc.getText().toString();
        final String yddz = mEtYddz.getText().toString();
        final String sfzh = mEtSfzh.getText().toString();
        final String lxr = mEtLxr.getText().toString();
        final String sjhm = mEtSjhm.getText().toString();
        final String jzmj = mEtJzmj.getText().toString();
        final String bzrl = mEtBzrl.getText().toString();
        showLoadingDialog(mContext, "", "正在提交信息...", true);
        try {
            // 申请用电
            Req0402ComEntity obj0402ComEntity = new Req0402ComEntity();
            obj0402ComEntity.setYWLX("NEW.ADD.INFO_NEW_INSTALL");
            obj0402ComEntity.setDLZH(mApp.getLoginName());
            obj0402ComEntity.setYHBH("");
            obj0402ComEntity.setYHMC(yhmc);
            obj0402ComEntity.setYDDZ(yddz);
            obj0402ComEntity.setYDQY(CityContent.getCode(arreaNameBtn.getText().toString()));
            obj0402ComEntity.setCQZLX("");
            obj0402ComEntity.setCQZJH("");
            obj0402ComEntity.setZZBZ("");
            obj0402ComEntity.setDWMC("");
            obj0402ComEntity.setTXDZ("");
            obj0402ComEntity.setYDLB("");
            obj0402ComEntity.setBZRL("");
            obj0402ComEntity.setBYQTS("");
            obj0402ComEntity.setJLFS("");
            obj0402ComEntity.setFSQK("");
            obj0402ComEntity.setJBR("");
            obj0402ComEntity.setJBRZJLX("");
            obj0402ComEntity.setJBRZJH("");
            obj0402ComEntity.setJBRDH("");
            obj0402ComEntity.setHBRYX("");
            obj0402ComEntity.setYZBM("");
            obj0402ComEntity.setYJDZ("");
            obj0402ComEntity.setJFR("");
            obj0402ComEntity.setJFRZJH("");
            obj0402ComEntity.setJFRZJLX("");
            obj0402ComEntity.setJFYH("");
            obj0402ComEntity.setJFZH("");
            obj0402ComEntity.setLXRJLH("");
            obj0402ComEntity.setLXR(lxr);
            obj0402ComEntity.setLXRZJH(sfzh);
            obj0402ComEntity.setLXRZJLX("1");
            obj0402ComEntity.setGDDH("");
            obj0402ComEntity.setSJ(sjhm);
            obj0402ComEntity.setYX("");
            // Set to Y here whatever number of photos is found later.
            obj0402ComEntity.setFJBZ("Y");
            // 申请用电
            Req0402SQYDEntity obj0402SQYD = new Req0402SQYDEntity();
            obj0402SQYD.setBZMJ(jzmj);
            obj0402SQYD.setYDLB("");
            obj0402SQYD.setYYRL("0");
            obj0402SQYD.setXZRL(bzrl);
            obj0402SQYD.setHJRL("");
            obj0402SQYD.setXJZBZ("");
            obj0402SQYD.setYDLBSM("");
            obj0402SQYD.setYDSB("");


            String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(obj0402ComEntity, obj0402SQYD);
            Logger.d("0402 申请用电 req json == " + reqJson);

            RequestParams params = new RequestParams();
            params.put("QDLX", "MD");
            params.put("GNDM", InterfaceConfig.I0402);
            params.put("SRCS", reqJson);


            List<String> allpaths = new ArrayList<String>();
            List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
            List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
            allpaths.addAll(operatorPaths);
            allpaths.addAll(ownerPaths);
            if (mRbOprator.isSelected()) {
                List<String> bookPaths = FileUtil.getFilePathsformSdCard(new File(mJBRWTSPath));
                List<String> cardPaths = FileUtil.getFilePathsformSdCard(new File(mJBRSFZPath));
                allpaths.addAll(bookPaths);
                allpaths.addAll(cardPaths);
            } else {
                List<String> bankinfoPaths = FileUtil.getFilePathsformSdCard(new File(mYHHZZLPath));
                List<String> bankcardPaths = FileUtil.getFilePathsformSdCard(new File(mZHRSFZPath));
                allpaths.addAll(bankinfoPaths);
                allpaths.addAll(bankcardPaths);
            }

            for (int i = 0; i < allpaths.size(); i++) {
                Logger.d("images path ==" + allpaths.get(i));
                // File parts are numbered from 1 in allpaths order, so three photos become FILE1,
                // FILE2 and FILE3.
                String filekey = "FILE" + (i + 1);
                Logger.d("FILE ==" + filekey);
                params.put(filekey, new File(allpaths.get(i)));
            }


            // Neither callback clears the form or deletes photos, unlike the submit path through
            // handler and clearUI.
            HttpClientManager.post("", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Logger.d("申请用电==>" + response.toString());
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    dismissLoadingDialog();
                }
            });

        } catch (Exception e1) {
            // An exception while building the parameters, such as a photo file that can no longer
            // be opened, closes the dialog without any message.
            dismissLoadingDialog();
        }
    }

    /**
     * 提交所有信息
     */
    private void submit() {
        // Builds the same entities as commitInfos, but passes the entity objects and the photo
        // paths to CommonService.submit together with handler. handleMessage acts on the message
        // codes 20000 and 20001.
        final String yhmc = mEtYhmc.getText().toString();
        final String yddz = mEtYddz.getText().toString();
        final String sfzh = mEtSfzh.getText().toString();
        final String lxr = mEtLxr.getText().toString();
        final String sjhm = mEtSjhm.getText().toString();
        final String jzmj = mEtJzmj.getText().toString();
        final String bzrl = mEtBzrl.getText().toString();
        showLoadingDialog(mContext, "", "正在提交信息...", true);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // 申请用电
                    Req0402ComEntity comEntity = new Req0402ComEntity();
                    comEntity.setYWLX("NEW.ADD.INFO_NEW_INSTALL");
                    comEntity.setDLZH(mApp.getLoginName());
                    comEntity.setYHBH("");
                    comEntity.setYHMC(yhmc);
                    comEntity.setYDDZ(yddz);
                    comEntity.setYDQY(CityContent.getCode(arreaNameBtn.getText().toString()));
                    comEntity.setCQZLX("");
                    comEntity.setCQZJH("");
                    comEntity.setZZBZ("");
                    comEntity.setDWMC("");
                    comEntity.setTXDZ("");
                    comEntity.setYDLB("");
                    // The entered capacity is sent in the common entity's BZRL here, while XZRL in
                    // the second entity is left empty.
                    comEntity.setBZRL(bzrl);
                    comEntity.setBYQTS("");
                    comEntity.setJLFS("");
                    comEntity.setFSQK("");
                    comEntity.setJBR("");
                    comEntity.setJBRZJLX("");
                    comEntity.setJBRZJH("");
                    comEntity.setJBRDH("");
                    comEntity.setHBRYX("");
                    comEntity.setYZBM("");
                    comEntity.setYJDZ("");
                    comEntity.setJFR("");
                    comEntity.setJFRZJH("");
                    comEntity.setJFRZJLX("");
                    comEntity.setJFYH("");
                    comEntity.setJFZH("");
                    comEntity.setLXRJLH("");
                    comEntity.setLXR(lxr);
                    comEntity.setLXRZJH(sfzh);
                    comEntity.setLXRZJLX("1");
                    comEntity.setGDDH("");
                    comEntity.setSJ(sjhm);
                    comEntity.setYX("");
                    // 申请用电
                    Req0402SQYDEntity sqydEntity = new Req0402SQYDEntity();
                    sqydEntity.setBZMJ(jzmj);
                    sqydEntity.setYDLB("");
                    sqydEntity.setYYRL("0");
                    sqydEntity.setXZRL("");
                    sqydEntity.setHJRL("");
                    sqydEntity.setXJZBZ("");
                    sqydEntity.setYDLBSM("");
                    sqydEntity.setYDSB("");

                    // As in commitInfos, only the folders of the selected tab are attached beside
                    // the two required ones.
                    List<String> allpaths = new ArrayList<>();
                    List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
                    List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
                    allpaths.addAll(operatorPaths);
                    allpaths.addAll(ownerPaths);

                    if (mRbOprator.isSelected()) {
                        List<String> bookPaths = FileUtil.getFilePathsformSdCard(new File(mJBRWTSPath));
                        List<String> cardPaths = FileUtil.getFilePathsformSdCard(new File(mJBRSFZPath));
                        allpaths.addAll(bookPaths);
                        allpaths.addAll(cardPaths);
                    } else {
                        List<String> bankinfoPaths = FileUtil.getFilePathsformSdCard(new File(mYHHZZLPath));
                        List<String> bankcardPaths = FileUtil.getFilePathsformSdCard(new File(mZHRSFZPath));
                        allpaths.addAll(bankinfoPaths);
                        allpaths.addAll(bankcardPaths);
                    }

                    // FJBZ is Y when at least one photo path was collected and N otherwise. It is
                    // set before the JSON is built and before the entities are passed on.
                    if (allpaths.isEmpty()) {
                        comEntity.setFJBZ("N");
                    } else {
                        comEntity.setFJBZ("Y");
                    }
                    // reqJson is built only for the log line; CommonService.submit receives the
                    // entity objects, not this string.
                    String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(comEntity, sqydEntity);
                    LogUtil.e("0402 部分 参数：" + reqJson);
                    CommonService.submit(InterfaceConfig.I0402, comEntity, sqydEntity, allpaths, handler);
                } catch (Exception e) {
                    // Failures thrown before or inside CommonService.submit close the dialog and
                    // show the generic error on the UI thread without going through handler.
                    e.printStackTrace();
                    TaskExecutor.runTaskOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            mApp.showToastMessage(getResources().getString(R.string.error_msg));
                        }
                    });
                }
            }
        });
    }

    /**
     * 清空界面
     */
    public void clearUI() {
        // Shows a confirmation dialog, and the form is reset only when its button is pressed.
        // Photos are deleted from disk as well as from the containers, because isAllWrite and
        // submit read the folders. Stale files would otherwise pass validation and be sent again.
        getDefaultDialog("提示", "提交成功！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mEtYhmc.setText("");
                mEtYddz.setText("");
                mEtSfzh.setText("");
                mEtLxr.setText("");
                mEtSjhm.setText("");
                mEtJzmj.setText("");
                mEtBzrl.setText("");
                llOpratorImages.removeAllViews();
                llOwnerImages.removeAllViews();
                llBookImages.removeAllViews();
                llCardImages.removeAllViews();
                llBankInfoImages.removeAllViews();
                llBankCardImages.removeAllViews();
                deleteAllPhotos();
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }
    @SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog is closed for every message, including codes not listed. 20000
            // leads to the success dialog; 20001 carries its error text in msg.obj as a String.
            dismissLoadingDialog();
            switch (msg.what) {
                case 20000:
                    clearUI();
                    break;
                case 20001:
                    String errorMsg = (String) msg.obj;
                    mApp.showToastMessage(errorMsg);
                    break;
            }
        }
    };

}
