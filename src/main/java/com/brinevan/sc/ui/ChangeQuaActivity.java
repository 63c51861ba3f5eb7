/*
 * Shows a form for changing a user's contact details and capacity, with photo attachments in six
 * categories, and submits it to the server. onCreate reads the login entity from the intent,
 * creates one photo folder per category and starts a query whose reply fills in the phone number.
 * Each capture button sets `flag` before calling takePhotos, so onActivityResult knows which
 * folder and container to refresh. The commit button runs isAllWrite, then commitInfos builds two
 * request entities plus every photo path on a background task. Replies from both the query and the
 * submit arrive as codes on the shared `handler`.
 */
package com.brinevan.sc.ui;

import android.annotation.SuppressLint;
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

import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.request.Req0402SQYDEntity;
import com.brinevan.sc.entity.response.ElectricRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.service.CommonService;
import com.brinevan.sc.util.FileUtil;
import com.brinevan.sc.util.IdCardUtil;
import com.brinevan.sc.util.ImageTools;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.LogUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 变更信息
 */

public class ChangeQuaActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llOprator;
    private LinearLayout llBank;
    private EditText mEtLxr;
    private RadioButton mRbOprator;
    private RadioButton mRbBank;
    private EditText mEtSjh;
    private EditText mEtSfz;
    private EditText mEtJzmj;
    private EditText mEtBzrl;
    private ImageButton btnAddDev;
    private LinearLayout llAddDev;
    /**
     * Held as a field so anonymous listeners and background runnables can pass the activity as a
     * Context without writing ChangeQuaActivity.this.
     */
    private Context mContext = this;
    private final int btnAddDevId = R.id.btn_add_dev;
    private final int btnOpratorCaptureId = R.id.oprator_capture_id;
    private final int btnOwnerCaptureId = R.id.owner_prove_capture_id;
    private final int btnOpratorBookCaptureId = R.id.oprator_book_capture;
    private final int btnOpratorCardCaptureId = R.id.oprator_card_capture;
    private final int btnBankInfoCaptureId = R.id.bank_info_capture;
    private final int btnAccountCardCaptureId = R.id.account_card_capture;

    private ImageButton btnOpratorCapture;
    private ImageButton btnOwnerCapture;
    private ImageButton btnOpratorBookCapture;
    private ImageButton btnOpratorCardCapture;
    private ImageButton btnBankInfoCapture;
    private ImageButton btnAccountCardCapture;

    /**
     * The six path fields are null until initAllPhotoPaths runs. Each one is the folder for a
     * single capture button and is shown in a single image container.
     */
    private String mWYCQZLPath;// 拍照目录，用于存放上传图片

    private String mCQRSFZPath;// 拍照目录，用于存放上传图片

    private String mJBRWTSPath;// 拍照目录，用于存放上传图片

    private String mJBRSFZPath;// 拍照目录，用于存放上传图片

    private String mYHHZZLPath;// 拍照目录，用于存放上传图片

    private String mZHRSFZPath;// 拍照目录，用于存放上传图片
    private LinearLayout llCardImages;// 照片列表容器

    private LinearLayout llBankCardImages;// 照片列表容器
    private LinearLayout llOpratorImages;// 照片列表容器

    private LinearLayout llOwnerImages;// 照片列表容器

    private LinearLayout llBookImages;// 照片列表容器

    private LinearLayout llBankInfoImages;// 照片列表容器
    private Button mBtnCom;
    /**
     * Login data from the intent extras. Its YHBH keys the start-up query, and its name, address
     * and region fields go into the submit request.
     */
    private LoginInfoRespEntity entity;
    private TextView tvTitle;
    private ImageView btn_back;
    /**
     * Takes one of "operator", "owner", "book", "card", "bankinfo" or "bankcard". It is written to
     * and read from the saved instance state, so it survives the activity being recreated while
     * the camera is open.
     */
    private String flag = ""; // 标记当前需要开启的拍照类型，用于取照片存放的文件夹

    /**
     * Every message first closes the loading dialog, so each reply from the query or the submit
     * ends the spinner, whatever its code.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 退出加载框
            dismissLoadingDialog();
            switch (msg.what) {
            // A successful query reply. obj must be an ElectricRespEntity or the cast throws on
            // the main thread.
            case 10000: {
                ElectricRespEntity resultInfo = (ElectricRespEntity) msg.obj;
                // 刷新UI
                refreshUI(resultInfo);
                dismissLoadingDialog();
                break;
            }
            // A successful submit. clearUI only shows a confirmation dialog; the form is reset
            // when the user presses its button.
            case 20000:
                // 清空界面元素
                clearUI();
                break;
            // 错误提示
            case 20001: {
                String errorMsg = (String) msg.obj;
                mApp.showToastMessage(errorMsg);
                break;
            }
            // Only closes the loading dialog, which the top of handleMessage has already done.
            case 10001:
                // 退出加载框
                dismissLoadingDialog();
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_change_qua);
        // The intent must carry extras holding a LoginInfoRespEntity under this key. getExtras()
        // returning null would throw here, and a null entity would throw at the query below.
        entity = (LoginInfoRespEntity) getIntent().getExtras().getSerializable("LoginInfoRespEntity");
        initViews();
        // Must run before deleteAllPhotos and initImages, because both read the path fields this
        // call sets.
        initAllPhotoPaths();
        // A fresh start wipes photos left from an earlier session. On recreation the photos are
        // kept, and both the flag and the thumbnails are restored from disk.
        if (arg0 == null) {
            deleteAllPhotos();
        } else {
            flag = arg0.getString("flag", "");
            initImages();
        }
        // Runs on every onCreate, recreation included. The reply comes back through `handler` as
        // code 10000, 20001 or another code.
        CommonService.query(mApp, entity.getYHBH(), handler);
    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title_id);
        tvTitle.setText(R.string.change_qua);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        mBtnCom = (Button) findViewById(R.id.btn_com);
        mBtnCom.setText(getResources().getString(R.string.comm_commit));
        mBtnCom.setVisibility(View.VISIBLE);
        mBtnCom.setOnClickListener(this);

        mRbOprator = (RadioButton) findViewById(R.id.rb_oprator_id);
        // setSelected, not setChecked, drives the tab look. The operator tab starts selected and
        // the bank tab starts grey.
        mRbOprator.setSelected(true);
        mRbOprator.setOnClickListener(this);
        mRbBank = (RadioButton) findViewById(R.id.rb_bank_id);
        mRbBank.setSelected(false);
        mRbBank.setOnClickListener(this);
        mRbBank.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));

        llOprator = (LinearLayout) findViewById(R.id.ll_oprator_info);
        llBank = (LinearLayout) findViewById(R.id.ll_bank_info);

        llAddDev = (LinearLayout) findViewById(R.id.ll_capacity_add_dev);
        llAddDev.setOnClickListener(this);
        btnAddDev = (ImageButton) findViewById(btnAddDevId);
        btnAddDev.setOnClickListener(this);

        btnOpratorCapture = (ImageButton) findViewById(btnOpratorCaptureId);
        btnOpratorCapture.setOnClickListener(this);
        llOpratorImages = (LinearLayout) findViewById(R.id.use_oprator_images_container);
        btnOwnerCapture = (ImageButton) findViewById(btnOwnerCaptureId);
        btnOwnerCapture.setOnClickListener(this);
        llOwnerImages = (LinearLayout) findViewById(R.id.use_owner_images_container);
        btnOpratorBookCapture = (ImageButton) findViewById(btnOpratorBookCaptureId);
        btnOpratorBookCapture.setOnClickListener(this);
        llBookImages = (LinearLayout) findViewById(R.id.book_images_container);
        btnOpratorCardCapture = (ImageButton) findViewById(btnOpratorCardCaptureId);
        btnOpratorCardCapture.setOnClickListener(this);
        llCardImages = (LinearLayout) findViewById(R.id.card_images_container);
        btnAccountCardCapture = (ImageButton) findViewById(btnAccountCardCaptureId);
        btnAccountCardCapture.setOnClickListener(this);
        llBankInfoImages = (LinearLayout) findViewById(R.id.bank_info_images_container);
        btnBankInfoCapture = (ImageButton) findViewById(btnBankInfoCaptureId);
        btnBankInfoCapture.setOnClickListener(this);
        llBankCardImages = (LinearLayout) findViewById(R.id.bank_card_images_container);

        mEtLxr = (EditText) findViewById(R.id.et_lxr);
        mEtSjh = (EditText) findViewById(R.id.et_sjh);
        mEtSfz = (EditText) findViewById(R.id.et_sfz);
        mEtJzmj = (EditText) findViewById(R.id.et_jzmj);
        mEtBzrl = (EditText) findViewById(R.id.et_bzrl);

    }

    /**
     * Creates the six folders, then builds each path as root + "/" + name. For example, a root of
     * R gives R/wycqzl for the property documents.
     */
    private void initAllPhotoPaths() {

        FileUtil.createFloderBaseOnPsb("wycqzl"); // 物业产权证路劲
        FileUtil.createFloderBaseOnPsb("cqrsfz");// 产权人身份证路劲
        FileUtil.createFloderBaseOnPsb("jbrwts");// 经办人委托书路劲
        FileUtil.createFloderBaseOnPsb("jbrsfz"); // 经办人身份证路劲
        FileUtil.createFloderBaseOnPsb("yhhzzl"); // 银行账户信息路劲
        FileUtil.createFloderBaseOnPsb("zhrsfz"); // 账户人身份证路劲

        mWYCQZLPath = FileUtil.getPsbRootDir() + "/" + "wycqzl";
        mCQRSFZPath = FileUtil.getPsbRootDir() + "/" + "cqrsfz";
        mJBRWTSPath = FileUtil.getPsbRootDir() + "/" + "jbrwts";
        mJBRSFZPath = FileUtil.getPsbRootDir() + "/" + "jbrsfz";
        mYHHZZLPath = FileUtil.getPsbRootDir() + "/" + "yhhzzl";
        mZHRSFZPath = FileUtil.getPsbRootDir() + "/" + "zhrsfz";

    }

    /**
     * Rebuilds each container from the files in its folder, using the same folder-to-container
     * pairs as onActivityResult.
     */
    private void initImages() {
        ImageTools.showImages(mContext, llOpratorImages, mWYCQZLPath);// 显示物业产权资料目录下的所有照片

        ImageTools.showImages(mContext, llOwnerImages, mCQRSFZPath);// 显示产权人身份证目录下的所有照片

        ImageTools.showImages(mContext, llBookImages, mJBRWTSPath);

        ImageTools.showImages(mContext, llCardImages, mJBRSFZPath);

        ImageTools.showImages(mContext, llBankInfoImages, mYHHZZLPath);

        ImageTools.showImages(mContext, llBankCardImages, mZHRSFZPath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending capture category, so a result that arrives after recreation still
        // reaches the right folder.
        outState.putString("flag", flag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // Each capture case sets `flag` before takePhotos. Without that, onActivityResult would
        // not know which folder the new photo belongs to.
        case R.id.oprator_capture_id: // 物业产权资料
            flag = "operator";
            takePhotos();
            break;
        case R.id.owner_prove_capture_id: // 产权人身份证
            flag = "owner";
            takePhotos();
            break;

        case R.id.btn_add_dev:
        // The button and its row both open the device screen with startActivity. No result comes
        // back to this form, and the request always sends YDSB as empty.
        case R.id.ll_capacity_add_dev: {// 用电设备
            Intent addDevIntent = new Intent(mContext, UseELeDevInfoActivity.class);
            startActivity(addDevIntent);
            break;
        }

        // The two cases act as a tab switch. Each swaps the selected state and text colours and
        // shows one panel while hiding the other.
        case R.id.rb_oprator_id: {
            mRbBank.setSelected(false);
            mRbOprator.setSelected(true);
            mRbOprator.setTextColor(getResources().getColor(R.color.white));
            mRbBank.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
            llOprator.setVisibility(View.VISIBLE);
            llBank.setVisibility(View.GONE);
        }
            break;

        case R.id.rb_bank_id: {
            mRbOprator.setSelected(false);
            mRbOprator.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
            mRbBank.setTextColor(getResources().getColor(R.color.white));
            mRbBank.setSelected(true);
            llBank.setVisibility(View.VISIBLE);
            llOprator.setVisibility(View.GONE);
        }
            break;
        case R.id.oprator_book_capture: // 经办人委托书
            flag = "book";
            takePhotos();
            break;
        case R.id.oprator_card_capture: // 经办人身份证
            flag = "card";
            takePhotos();
            break;
        case R.id.bank_info_capture: // 银行卡信息
            flag = "bankinfo";
            takePhotos();
            break;
        case R.id.account_card_capture: // 账户人身份证
            flag = "bankcard";
            takePhotos();
            break;
        case R.id.btn_back:
            onBackPressed();
            // The slide-out animation is set after onBackPressed so that it replaces the default
            // exit transition.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            break;
        case R.id.btn_com: {
            // Submission starts only when every check in isAllWrite passes. Otherwise isAllWrite
            // has already shown the reason.
            if (isAllWrite()) {
                commitInfos();
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * Checks the fields in order and shows a toast for the first one that fails. It returns true
     * only when contact, phone, ID, area and capacity are filled, the phone and ID are valid, and
     * both required photo folders hold files.
     */
    private boolean isAllWrite() {
        // A local boolean that hides the String field of the same name. It stays false on every
        // early exit.
        boolean flag = false;
        if (Utils.isNull(mEtLxr.getText().toString())) {
            Utils.showToast("联系人不能为空");
        } else if (Utils.isNull(mEtSjh.getText().toString())) {
            Utils.showToast("手机号码不能为空");
        } else if (!Utils.isMobileNO(mEtSjh.getText().toString())) {
            Utils.showToast("手机号码有误，请检查！");
        } else if (Utils.isNull(mEtSfz.getText().toString())) {
            Utils.showToast("身份证号不能为空");
        } else {

            String msg;
            try {
                // IDCardValidate returns a message when the number is invalid and an empty value
                // when it is valid. A ParseException is only printed, and the checks then go on as
                // if the ID had passed.
                msg = IdCardUtil.IDCardValidate(mEtSfz.getText().toString());
                if (Utils.isNotNull(msg)) {
                    Utils.showToast(msg);
                    return flag;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (Utils.isNull(mEtJzmj.getText().toString())) {
                Utils.showToast("建筑面积不能为空");
            } else if (Utils.isNull(mEtBzrl.getText().toString())) {
                Utils.showToast("报装容量不能为空");
            } else {
                // Only the property documents and the owner ID photos are required; the other four
                // categories are optional. For example, valid text with two property photos and an
                // empty owner folder shows the owner-ID toast and returns false.
                List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
                List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
                if (operatorPaths == null || operatorPaths.size() == 0) {
                    Utils.showToast("物业产权资料必须拍照");

                } else {
                    if (ownerPaths == null || ownerPaths.size() == 0) {
                        Utils.showToast("产权人身份证必须拍照");

                    } else {
                        flag = true;
                    }
                }
            }

        }

        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 23 is handled; any other result is ignored. A cancelled capture leaves
        // the containers unchanged.
        switch (requestCode) {
        case 23:

            if (resultCode == RESULT_OK) { // 处理拍照成功返回

                // `flag` selects the folder and container to redisplay, and the last argument tags
                // the category. Owner, agent and account-holder IDs all pass "ID". An empty flag
                // matches no branch, so nothing is refreshed.
                if ("operator".equals(flag)) {
                    ImageTools.initPhotos(mContext, llOpratorImages, mWYCQZLPath, "TYPE", "PR");
                } else if ("owner".equals(flag)) {
                    ImageTools.initPhotos(mContext, llOwnerImages, mCQRSFZPath, "TYPE", "ID");
                } else if ("book".equals(flag)) {
                    ImageTools.initPhotos(mContext, llBookImages, mJBRWTSPath, "TYPE", "OTHER1");
                } else if ("card".equals(flag)) {

                    ImageTools.initPhotos(mContext, llCardImages, mJBRSFZPath, "TYPE", "ID");
                } else if ("bankinfo".equals(flag)) {
                    ImageTools.initPhotos(mContext, llBankInfoImages, mYHHZZLPath, "TYPE", "BA9");
                } else if ("bankcard".equals(flag)) {
                    ImageTools.initPhotos(mContext, llBankCardImages, mZHRSFZPath, "TYPE", "ID");
                }

            }

            break;
        }
    }

    private void commitInfos() {

        // The text is read on the UI thread before the task starts, and the runnable captures
        // these local copies instead of touching the views.
        String sfzh = mEtSfz.getText().toString();
        String lxr = mEtLxr.getText().toString();
        String sjhm = mEtSjh.getText().toString();
        String jzmj = mEtJzmj.getText().toString();
        String bzrl = mEtBzrl.getText().toString();
        // The dialog is closed by the handler when a submit reply arrives, or by the catch block
        // below.
        showLoadingDialog(mContext, "", "正在提交信息...", true);

        TaskExecutor.executeTask(new Runnable() {

            @Override
            public void run() {
                try {
                    // 构造上送参数
                    Req0402ComEntity nodeInfo1Entity = new Req0402ComEntity();
                    // A fixed business-type code tells the server which kind of change this
                    // request carries.
                    nodeInfo1Entity.setYWLX("NEW.UPDATE.INFO_NEW_ENLARGE");
                    nodeInfo1Entity.setDLZH(mApp.getLoginName());
                    // With a null entity, the account number, name, address and region are left
                    // unset instead of failing here.
                    if (entity != null) {
                        nodeInfo1Entity.setYHBH(entity.getYHBH());
                        nodeInfo1Entity.setYHMC(entity.getYHMC());
                        nodeInfo1Entity.setYDDZ(entity.getYDDZ());
                    }

                    if (entity != null) {
                        // The entity's SSQY fills both the YDQY and SSQY fields.
                        nodeInfo1Entity.setYDQY(entity.getSSQY());
                        nodeInfo1Entity.setSSQY(entity.getSSQY());
                    }
                    // Fields this form does not collect are sent as empty strings.
                    nodeInfo1Entity.setCQZLX("");
                    nodeInfo1Entity.setCQZJH("");
                    nodeInfo1Entity.setZZBZ("");
                    nodeInfo1Entity.setDWMC("");
                    nodeInfo1Entity.setTXDZ("");
                    nodeInfo1Entity.setYDLB("");
                    nodeInfo1Entity.setBZRL("");
                    nodeInfo1Entity.setBYQTS("");
                    nodeInfo1Entity.setJLFS("");
                    nodeInfo1Entity.setFSQK("");
                    nodeInfo1Entity.setJBR("");
                    nodeInfo1Entity.setJBRZJLX("");
                    nodeInfo1Entity.setJBRZJH("");
                    nodeInfo1Entity.setJBRDH("");
                    nodeInfo1Entity.setHBRYX("");
                    nodeInfo1Entity.setYZBM("");
                    nodeInfo1Entity.setYJDZ("");
                    nodeInfo1Entity.setJFR("");
                    nodeInfo1Entity.setJFRZJH("");
                    nodeInfo1Entity.setJFRZJLX("");
                    nodeInfo1Entity.setJFYH("");
                    nodeInfo1Entity.setJFZH("");
                    nodeInfo1Entity.setLXRJLH("");
                    // Only the contact name, ID number and mobile come from the form, and the
                    // contact ID type is fixed as "1".
                    nodeInfo1Entity.setLXR(lxr);
                    nodeInfo1Entity.setLXRZJH(sfzh);
                    nodeInfo1Entity.setLXRZJLX("1");
                    nodeInfo1Entity.setGDDH("");
                    nodeInfo1Entity.setSJ(sjhm);
                    nodeInfo1Entity.setYX("");

                    Req0402SQYDEntity nodeInfo2Entity = new Req0402SQYDEntity();
                    // The area goes into BZMJ, and the entered capacity goes into XZRL in this
                    // second entity, while BZRL in the first entity stays empty. YYRL is sent as
                    // "0".
                    nodeInfo2Entity.setBZMJ(jzmj);
                    nodeInfo2Entity.setYDLB("");
                    nodeInfo2Entity.setYYRL("0");
                    nodeInfo2Entity.setXZRL(bzrl);
                    nodeInfo2Entity.setHJRL("");
                    nodeInfo2Entity.setXJZBZ("");
                    nodeInfo2Entity.setYDLBSM("");
                    nodeInfo2Entity.setYDSB("");// 用电设备

                    // 上送附件路径
                    List<String> allpaths = new ArrayList<String>();

                    List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
                    List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));

                    allpaths.addAll(operatorPaths);
                    allpaths.addAll(ownerPaths);

                    List<String> bookPaths = FileUtil.getFilePathsformSdCard(new File(mJBRWTSPath));
                    List<String> cardPaths = FileUtil.getFilePathsformSdCard(new File(mJBRSFZPath));

                    allpaths.addAll(bookPaths);
                    allpaths.addAll(cardPaths);

                    List<String> bankinfoPaths = FileUtil.getFilePathsformSdCard(new File(mYHHZZLPath));
                    List<String> bankcardPaths = FileUtil.getFilePathsformSdCard(new File(mZHRSFZPath));

                    allpaths.addAll(bankinfoPaths);
                    allpaths.addAll(bankcardPaths);

                    // Sets the attachment flag. When reached through the commit button, isAllWrite
                    // has already required two non-empty folders, so the flag is "Y".
                    if (allpaths.isEmpty()) {
                        nodeInfo1Entity.setFJBZ("N");
                    } else {
                        nodeInfo1Entity.setFJBZ("Y");
                    }
                    // This JSON is built only for the log line below; the entities themselves are
                    // passed to submit.
                    String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(nodeInfo1Entity, nodeInfo2Entity);
                    LogUtil.e("0402 部分 参数：" + reqJson);
                    // The reply comes back through `handler`: 20000 on success and 20001 with a
                    // message on error.
                    CommonService.submit(InterfaceConfig.I0406, nodeInfo1Entity, nodeInfo2Entity, allpaths, handler);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Moves to the UI thread, because the dialog and the toast must be handled
                    // there.
                    TaskExecutor.runTaskOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // 退出加载框
                            dismissLoadingDialog();
                            mApp.showToastMessage(getResources().getString(R.string.error_msg));

                        }
                    });
                }
            }
        });
    }

    /**
     * Empties all six photo folders. It is called on a fresh start and after the user confirms a
     * successful submit.
     */
    private void deleteAllPhotos() {
        ImageTools.deleteAllPhoto(mWYCQZLPath);
        ImageTools.deleteAllPhoto(mCQRSFZPath);
        ImageTools.deleteAllPhoto(mJBRWTSPath);
        ImageTools.deleteAllPhoto(mJBRSFZPath);
        ImageTools.deleteAllPhoto(mYHHZZLPath);
        ImageTools.deleteAllPhoto(mZHRSFZPath);
    }

    /**
     * 查询返回数据之后刷新手机号码
     */
    private void refreshUI(ElectricRespEntity resultInfo) {
        // Only the phone number is taken from the query reply; every other field stays as the user
        // entered it.
        mEtSjh.setText(resultInfo.getSJH());
    }

    public void clearUI() {
        // The form is reset only when the dialog's button is pressed, so dismissing the dialog
        // another way would leave the fields and photos in place.
        getDefaultDialog("提示", "提交成功！", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                mEtLxr.setText("");
                mEtSjh.setText("");
                mEtSfz.setText("");
                mEtJzmj.setText("");
                mEtBzrl.setText("");
                // The thumbnails are removed before the files are deleted, so the containers never
                // point at photos that no longer exist.
                llOpratorImages.removeAllViews();
                llOwnerImages.removeAllViews();
                llBookImages.removeAllViews();
                llCardImages.removeAllViews();
                llBankInfoImages.removeAllViews();
                llBankCardImages.removeAllViews();

                deleteAllPhotos();
                // alertDialog is a base-class field set by getDefaultDialog. It is set to null
                // after dismiss so the next call starts a new dialog.
                alertDialog.dismiss();
                alertDialog = null;
            }
        });

    }

}
