/*
 * Fills the business application forms under Robolectric, answering each camera request with a
 * small JPEG written to the file the screen asked for, then commits and reads the stored
 * application back from the backend. login logs in through TestSupport and returns the first bound
 * user, and form starts a screen with that user as its extra. commit returns any synchronous
 * input-check toast, and confirmSuccess acknowledges the success dialog. assertStored queries
 * interface 0401 for the newest application and 0403 for its detail through the app's own request
 * manager.
 */
package com.brinevan.sc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.TestSupport;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.util.FileUtil;
import com.brarotix.psd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The business application forms with photos, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FormsJobsTest {
    /**
     * inputChecks shows that 440106199001011234, which differs from ID only in its last character,
     * is rejected, so this exact check character is what makes ID valid.
     */
    private static final String PHONE = "13800000001", ID = "440106199001011235";
    /**
     * Kept so errorPaths can stop it.
     */
    private backend.BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    /** New supply with two photos; submitted with 0402, stored with its photos, form cleared. */
    @Test
    public void applyNewSupply() throws IOException {
        login();
        // A new supply has no bound user, so the screen is built with no extras.
        ApplyUseEleActivity a = Robolectric.buildActivity(ApplyUseEleActivity.class).setup().get();
        type(a, R.id.et_yhmc, "李明", R.id.et_yddz, "广州市白云区机场路1号", R.id.et_sfzh, ID, R.id.et_lxr, "李明",
                R.id.et_sjhm, "13912345678", R.id.et_jzmj, "90", R.id.et_bzrl, "8");
        // With all fields filled, commit is refused until photos exist: the property papers first,
        // then the owner's ID.
        assertEquals("物业产权资料必须拍照", commit(a));
        photo(a, R.id.oprator_capture_id);
        assertEquals("产权人身份证必须拍照", commit(a));
        photo(a, R.id.owner_prove_capture_id);
        // One capture adds one thumbnail to its container.
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.use_owner_images_container)).getChildCount());
        commit(a);
        confirmSuccess();
        assertEquals("", text(a, R.id.et_yhmc));
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.use_oprator_images_container)).getChildCount());
        // After success the fields and thumbnail containers are cleared, and no files remain in
        // the wycqzl folder under the app's root directory.
        assertEquals(0, FileUtil.getFilePathsformSdCard(new File(FileUtil.getPsbRootDir(), "wycqzl")).size());
        assertStored("低压居民新装", 2);
    }

    /** Terminate, change capacity (+ appliance list), change category; pre-filled by 0201, sent with 0406. */
    @Test
    public void changeBoundUser() throws IOException {
        LoginInfoRespEntity user = login();
        StopUseEleActivity stop = form(StopUseEleActivity.class, user);
        // The phone field is filled from the backend's reply for this user, and the rest of the
        // form is typed only after it arrives.
        TestSupport.waitFor(() -> PHONE.equals(text(stop, R.id.et_sjh)));
        type(stop, R.id.et_lxr, "张伟", R.id.et_sfz, ID, R.id.et_reason, "房屋出售");
        photo(stop, R.id.stop_oprator_capture_id);
        photo(stop, R.id.stop_owner_capture_id);
        commit(stop);
        confirmSuccess();
        assertStored("终止用电", 2);

        ChangeQuaActivity qua = form(ChangeQuaActivity.class, user);
        TestSupport.waitFor(() -> PHONE.equals(text(qua, R.id.et_sjh)));
        qua.findViewById(R.id.btn_add_dev).performClick();
        Intent devIntent = shadowOf(qua).getNextStartedActivity();
        assertEquals(UseELeDevInfoActivity.class.getName(), devIntent.getComponent().getClassName());
        UseELeDevInfoActivity dev = Robolectric.buildActivity(UseELeDevInfoActivity.class, devIntent).setup().get();
        ListView devices = dev.findViewById(R.id.dev_info_list);
        // The appliance list loads four rows.
        TestSupport.waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 4);
        dev.findViewById(R.id.add_btn_id).performClick();
        assertEquals(5, devices.getAdapter().getCount());
        // Clicking the child with id 4 in the fifth row removes that row, leaving four again.
        devices.getAdapter().getView(4, null, devices).findViewById(4).performClick();
        assertEquals(4, devices.getAdapter().getCount());
        type(qua, R.id.et_lxr, "张伟", R.id.et_sfz, ID, R.id.et_jzmj, "120", R.id.et_bzrl, "16");
        photo(qua, R.id.oprator_capture_id);
        photo(qua, R.id.owner_prove_capture_id);
        photo(qua, R.id.oprator_card_capture);
        commit(qua);
        confirmSuccess();
        assertStored("增加用电容量", 3);

        ChangeTypeActivity type = form(ChangeTypeActivity.class, user);
        TestSupport.waitFor(() -> PHONE.equals(text(type, R.id.et_sjh)));
        ((Spinner) type.findViewById(R.id.change_type_new_elec_type_spin)).setSelection(2);
        type(type, R.id.et_lxr, "张伟", R.id.et_sfz, ID, R.id.et_reason, "改为商铺");
        photo(type, R.id.oprator_capture_id);
        photo(type, R.id.owner_prove_capture_id);
        // Choosing this proof option brings in the zhizhao photo, so three photos are stored.
        type.findViewById(R.id.rb_prove_id).performClick();
        photo(type, R.id.zhizhao_capture_id);
        commit(type);
        confirmSuccess();
        assertStored("变更用电类别", 3);
    }

    /** Merge, time-of-use, low-income (0406) and their old versions (multipart FILEn to channelUpload.html). */
    @Test
    public void otherApplications() throws IOException {
        LoginInfoRespEntity user = login();
        // screens and kinds are read by the same index. Indices 0 to 3 take a description; 4 and 5
        // are the low-income forms with their extra fields.
        Class<?>[] screens = {CombineApplyActivity.class, ApplyCombineActivity.class, DivideTimeApplyActivity.class,
                ApplyDivideTimeActivity.class, LowUseEleActivity.class, LowObjectUserActivity.class};
        String[] kinds = {"合表申请", "合表申请", "分时电价申请", "分时电价申请", "低保户免费用电", "低保户免费用电"};
        for (int i = 0; i < screens.length; i++) {
            Activity a = form(screens[i].asSubclass(Activity.class), user);
            TestSupport.waitFor(() -> PHONE.equals(text(a, R.id.et_sjh)));
            type(a, R.id.et_lxr, "张伟", R.id.et_sfz, ID);
            if (i < 4) {
                type(a, R.id.et_xqms, "一户一表");
            } else {
                type(a, R.id.et_bh_no, "DB2024001", R.id.et_bh_name, "张伟", R.id.et_bh_id, ID);
                a.findViewById(R.id.rb_wbh).performClick();
                a.findViewById(R.id.rb_dbh).performClick();
                // After clicking rb_wbh and then rb_dbh, only the last choice counts.
                assertTrue(a.findViewById(R.id.rb_dbh).isSelected());
                a.findViewById(R.id.low_start_time_lilayout).performClick();
                PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // Submitting the date picker unchanged writes today's date as yyyyMMdd.
                picker.getContentView().findViewById(R.id.btnSubmit).performClick();
                assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), text(a, R.id.low_start_time_txt));
            }
            photo(a, R.id.oprator_capture_id);
            photo(a, R.id.owner_prove_capture_id);
            a.findViewById(R.id.btn_com).performClick();
            // These screens report success with a toast, not with the dialog confirmSuccess waits
            // for.
            TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
            assertStored(kinds[i], 2);
            // Cleared so the next iteration's wait cannot end on this toast.
            ShadowToast.reset();
        }
    }

    /** The forms' own input checks, in order, including the ID number rules. */
    @Test
    public void inputChecks() {
        // No login is needed; checks stop at the first failure and run field by field. The ID rows
        // fail on length, a letter, 30 February, birth year 2099, region 99 and a wrong check
        // character. The last two rows are valid 15- and 18-character IDs, one ending in lowercase
        // x, so the contact field fails next.
        ApplyUseEleActivity a = Robolectric.buildActivity(ApplyUseEleActivity.class).setup().get();
        assertEquals("用户名称不能为空", commit(a));
        type(a, R.id.et_yhmc, "李明", R.id.et_yddz, "广州市白云区机场路1号");
        assertEquals("身份证号不能为空", commit(a));
        String[][] ids = {{"4401061990010112", "身份证号码长度应该为15位或18位。"},
                {"4401061990010112A5", "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。"},
                {"440106199002301233", "身份证生日无效。"}, {"440106209901011234", "身份证生日不在有效范围。"},
                {"990106199001011236", "身份证地区编码错误。"}, {"440106199001011234", "身份证无效，不是合法的身份证号码。"},
                {"440106900101123", "联系人不能为空"}, {"11010519491231002x", "联系人不能为空"}};
        for (String[] id : ids) {
            type(a, R.id.et_sfzh, id[0]);
            // The ID itself is the assertion message, so a failure names the row.
            assertEquals(id[0], id[1], commit(a));
        }
        // Ten digits, one short of a valid mobile number.
        type(a, R.id.et_lxr, "李明", R.id.et_sjhm, "1391234567");
        assertEquals("手机号码有误，请检查！", commit(a));
        type(a, R.id.et_sjhm, "13912345678");
        assertEquals("建筑面积不能为空", commit(a));
    }

    /** An unreachable server, then an error reply: the message is shown and the form stays. */
    @Test
    public void errorPaths() throws IOException {
        LoginInfoRespEntity user = login();
        // With the backend down, both the pre-fill and the submission fail, and the form keeps
        // what was typed.
        backend.stop();
        ChangeQuaActivity qua = form(ChangeQuaActivity.class, user);
        TestSupport.waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        type(qua, R.id.et_lxr, "张伟", R.id.et_sjh, "13912345678", R.id.et_sfz, ID, R.id.et_jzmj, "120", R.id.et_bzrl, "16");
        photo(qua, R.id.oprator_capture_id);
        photo(qua, R.id.owner_prove_capture_id);
        qua.findViewById(R.id.btn_com).performClick();
        TestSupport.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张伟", text(qua, R.id.et_lxr));

        // A new backend is started but not kept in the field; the test does not use it directly.
        TestSupport.startBackend();
        // This user number is unknown to the backend, so its error reply is shown as the toast.
        user.setYHBH("3000009999");
        StopUseEleActivity stop = form(StopUseEleActivity.class, user);
        type(stop, R.id.et_lxr, "张伟", R.id.et_sjh, "13912345678", R.id.et_sfz, ID, R.id.et_reason, "房屋出售");
        photo(stop, R.id.stop_oprator_capture_id);
        photo(stop, R.id.stop_owner_capture_id);
        stop.findViewById(R.id.btn_com).performClick();
        TestSupport.waitFor(() -> "用户编号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in as the app does; returns the account's first bound user. */
    private static LoginInfoRespEntity login() {
        TestSupport.login(PHONE, "abc123");
        // The first bound user of PHONE, as ordered by the login reply.
        return PsbApplication.getInstance().getUserInfos().get(0);
    }

    /** Started as SelectUseActivity starts a form: extra "LoginInfoRespEntity". */
    private static <T extends Activity> T form(Class<T> screen, LoginInfoRespEntity user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        Bundle bundle = new Bundle();
        // The key matches the one the forms read their user from.
        bundle.putSerializable("LoginInfoRespEntity", user);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a capture button and answers the camera intent as a camera app would. */
    private static void photo(Activity a, int button) throws IOException {
        a.findViewById(button).performClick();
        // The screen asks for a photo with startActivityForResult, naming the output file in
        // EXTRA_OUTPUT.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream os = new FileOutputStream(out.getPath())) {
            // A valid 8 by 8 JPEG at quality 90 is enough for the screen to accept it as a photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // No result data is passed; the screen reads the file it named.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static void type(Activity a, Object... idText) {
        // Arguments alternate id and text, so an odd count throws at idText[i + 1].
        for (int i = 0; i < idText.length; i += 2) {
            ((TextView) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the commit button; returns the toast it shows at once (an input check), or null. */
    private static String commit(Activity a) {
        ShadowToast.reset();
        a.findViewById(R.id.btn_com).performClick();
        // Runs posted work so a check toast is present. A null result means every check passed and
        // the request was sent.
        shadowOf(a.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the "提交成功！" dialog and confirms it. */
    private static void confirmSuccess() {
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "提交成功！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(dialog.getContext().getMainLooper()).idle();
        // Cleared so the next confirmSuccess cannot see this dialog.
        ShadowAlertDialog.reset();
    }

    /** The newest application in the progress list (0401) is of this kind; its detail (0403) has its photos and first step. */
    private static void assertStored(String kind, int photos) {
        PsbApplication app = PsbApplication.getInstance();
        // Lists the applications for the account phone, with BHLX "ZH"; item 0 is the newest.
        JSONObject list = (JSONObject) ((BaseResponseEntity) app.getRequestManager().queryInfos(InterfaceConfig.I0401,
                "{\"REQUESTDATA\":{\"NODEINFO1\":{\"CXBH\":\"" + PHONE + "\",\"BHLX\":\"ZH\"}}}")).getRESPONSEDATA();
        JSONObject newest = list.getJSONObject("ITEMLIST").getJSONArray("ITEM").getJSONObject(0);
        assertEquals(kind, newest.getString("SQLB"));
        // Its BZBH is the application number used to fetch the detail.
        JSONObject detail = (JSONObject) ((BaseResponseEntity) app.getRequestManager().queryInfos(InterfaceConfig.I0403,
                "{\"REQUESTDATA\":{\"NODEINFO1\":{\"SQBH\":\"" + newest.getString("BZBH") + "\"}}}")).getRESPONSEDATA();
        // FJSL holds the photo count as a string.
        assertEquals(String.valueOf(photos), detail.getString("FJSL"));
        // The first step of a stored application's progress is checked by name.
        assertEquals("业务受理", detail.getJSONObject("ITEMLIST1").getJSONArray("ITEM").getJSONObject(0).getString("HJMC"));
    }
}
