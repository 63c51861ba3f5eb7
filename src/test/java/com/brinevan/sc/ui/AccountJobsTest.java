/*
 * Drives the account screens under Robolectric against the BackendServer that
 * TestSupport.startBackend returns before each test. Each test types into views, clicks buttons,
 * and then checks the latest toast, dialog or started intent, or the login state held by
 * PsbApplication. Replies from the backend arrive asynchronously, so checks on them go through
 * toast or TestSupport.waitFor, while local input checks are read straight after the click. Static
 * fields of PsbApplication are reset in setUp, and every HomePageActivity built is kept so
 * tearDown can destroy it.
 */
package com.brinevan.sc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.TestSupport;
import com.brinevan.sc.common.Content;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.service.SharePreferenceService;
import com.brarotix.psd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Account jobs against the backend replacement, plus their input checks and error replies. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The tests expect this account to have exactly two bound users, 3000000001 and 3000000002,
     * and to accept PWD until j8ModifyPassword changes it.
     */
    private static final String PHONE = "13800000001", PWD = "abc123";
    /**
     * Kept so tests can read the SMS codes and message texts the backend recorded for a phone
     * number.
     */
    private BackendServer backend;
    private PsbApplication app;
    /**
     * Controllers of every HomePageActivity built by home(); start() drops its controller, so
     * these are the only activities torn down.
     */
    private final List<ActivityController<?>> homes = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        app = PsbApplication.getInstance();
        // These are static fields and outlive a test, so each test starts from the same values.
        // Only j5LogIn and j9AccountMenuAndLogout install a SharePreferenceService, because they
        // check what login and logout write through it.
        PsbApplication.sharePreferenceService = null;
        PsbApplication.isOperate = true;
    }

    /** HomePageActivity stays registered on EventBus until destroyed. */
    @After
    public void tearDown() {
        for (ActivityController<?> c : homes) {
            // The lifecycle is unwound in Android's order; destroy is the step that ends the
            // EventBus registration.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() takes the activity through creation to resumed and visible, so its views exist
        // and its start-up work has run before the test touches them.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private <T extends Activity> T start(Class<T> c) {
        // The intent carries no extras, so this only suits screens that need none.
        return start(c, new Intent(app, c));
    }

    private HomePageActivity home() {
        // Unlike start(), this keeps the controller so tearDown can destroy the page.
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        homes.add(c);
        return c.get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Clearing first means getTextOfLatestToast returns null unless this click produced a
        // toast. A synchronous input check can therefore be asserted on the very next line.
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }

    private static void toast(String text) {
        // Polls until the latest toast equals text, which is how asynchronous replies are awaited.
        // It depends on click() having reset the toasts, or an older identical toast would end the
        // wait at once.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void clickDialog(int which) {
        // Assumes a dialog is already showing; callers first wait for it or trigger it
        // synchronously.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ShadowToast.reset();
        d.getButton(which).performClick();
        // Runs the tasks the button handler posted, so effects such as finishing the activity are
        // visible to the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static void idle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog is the one the preceding click opened; waiting for it to close marks
        // the end of the request, so the backend has recorded the SMS code by then.
        TestSupport.waitFor(() -> !d.isShowing());
    }

    /** Logs in from LoginActivity, as the user does. */
    private LoginActivity logIn(String phone, String pwd) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.btn_login);
        // Either outcome ends the wait: a successful login finishes the activity, and a refusal
        // shows a toast. The caller checks which one happened.
        TestSupport.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /**
     * Keeps the order of getUserInfos, so assertEquals also checks the order of the bound users.
     */
    private static List<String> yhbh(List<LoginInfoRespEntity> users) {
        List<String> l = new ArrayList<>();
        for (LoginInfoRespEntity u : users) {
            l.add(u.getYHBH());
        }
        return l;
    }

    private void saveLogin(String phone, String pwd) {
        // Writes the two preference files directly, and j2AutoLogin shows HomePageActivity logs in
        // from them. commit() is synchronous, so the values are on disk before home() builds the
        // page.
        app.getSharedPreferences("currentUser", Context.MODE_PRIVATE).edit()
                .putString("phone", phone).putString("password", pwd).commit();
        app.getSharedPreferences("loginCondition", Context.MODE_PRIVATE).edit().putBoolean("isAutoLogin", true).commit();
    }

    @Test
    public void j5LogIn() {
        // A real service lets the login persist the password and the auto-login flag, which the
        // last two asserts read back.
        PsbApplication.sharePreferenceService = new SharePreferenceService(app);
        LoginActivity login = logIn(PHONE, PWD);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals(PHONE, app.getLoginName());
        assertEquals(Arrays.asList("3000000001", "3000000002"), yhbh(app.getUserInfos()));
        assertEquals(PWD, PsbApplication.sharePreferenceService.getPreferenceCurrentUserData().get("password"));
        assertTrue(PsbApplication.sharePreferenceService.getLoginConditionData());
    }

    @Test
    public void loginChecksAndRefusals() {
        LoginActivity login = start(LoginActivity.class);
        // Only the phone is typed, so the empty-field check fires synchronously and its toast is
        // asserted without waiting.
        type(login, R.id.et_login_phone, PHONE);
        click(login, R.id.btn_login);
        assertEquals("手机号或者密码为空", ShadowToast.getTextOfLatestToast());

        // A wrong password: the activity stays open and the login name stays the empty string.
        login = logIn(PHONE, "abc999");
        toast("登录失败，密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", app.getLoginName());

        // Saving the wrong password makes auto-login on the home page fail with its own toast, and
        // it also leaves the login name empty.
        saveLogin(PHONE, "abc999");
        ShadowToast.reset();
        home();
        toast("自动登录失败，密码错误");
        assertEquals("", app.getLoginName());
    }

    @Test
    public void j2AutoLogin() {
        saveLogin(PHONE, PWD);
        home();
        toast("自动登录成功");
        assertEquals(PHONE, app.getLoginName());
        assertEquals(Arrays.asList("3000000001", "3000000002"), yhbh(app.getUserInfos()));
    }

    @Test
    public void j3UpdatePromptAndDownload() throws Exception {
        saveLogin(PHONE, PWD);
        home();
        // The update prompt appears only after the home page's asynchronous version check, so the
        // test waits for a dialog with this exact message.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "有新版本是否需要更新？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // the backend's update file is a placeholder, not an apk signed like the app: AsyncApkTask refuses it
        toast("下载失败请联系相关工作人员");
        // The download itself completed: the file saved under Content.SDCARDHOME has the same
        // content as the file the backend serves, compared as UTF-8 text.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/backend/data/files/update/psd-1.1.apk")), "UTF-8"),
                new String(Files.readAllBytes(Paths.get(Content.SDCARDHOME + "android_szhrrq.apk")), "UTF-8"));
    }

    @Test
    public void j6Register() {
        // A number with no account yet, so registration is accepted.
        String phone = "13900000009";
        RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
        type(step1, R.id.et_register_phone, phone);
        click(step1, R.id.btn_register_phone_code);
        // The code must be sent before it can be read from the backend, hence the wait for the
        // request's dialog to close.
        idle();
        type(step1, R.id.et_register_code, backend.lastSmsCode(phone));
        ((CheckBox) step1.findViewById(R.id.cbAgree)).setChecked(true);
        click(step1, R.id.btn_verify_phone);
        toast("手机验证成功");
        // After verification, step 1 starts step 2 and passes the phone number in the
        // "registerphone" extra.
        Intent toStep2 = shadowOf(step1).getNextStartedActivity();
        assertEquals(phone, toStep2.getStringExtra("registerphone"));

        RegisterStep2Activity step2 = start(RegisterStep2Activity.class, toStep2);
        type(step2, R.id.et_register_name, "3000000003");
        type(step2, R.id.et_register_pwd, "new123");
        type(step2, R.id.et_register_pwd_repeat, "new123");
        click(step2, R.id.btn_register);
        toast("注册成功");
        assertTrue(step2.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
        // Robolectric does not route results between activities, so step 2's result intent is
        // handed to step 1 by hand. Step 1 then finishes and passes the password on as "psd".
        shadowOf(step1).receiveResult(toStep2, Activity.RESULT_OK, shadowOf(step2).getResultIntent());
        assertTrue(step1.isFinishing());
        assertEquals("new123", shadowOf(step1).getResultIntent().getStringExtra("psd"));

        // Logging in with the new password proves the backend stored the account.
        logIn(phone, "new123");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksAndRefusals() {
        // Step 1 runs its checks in a fixed order: empty phone, then empty phone or code, then
        // unticked agreement, and only then the backend request.
        RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
        click(step1, R.id.btn_register_phone_code);
        assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.et_register_phone, "13900000009");
        click(step1, R.id.btn_verify_phone);
        assertEquals("手机号码或者验证码为空", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.et_register_code, "123456");
        click(step1, R.id.btn_verify_phone);
        assertEquals("请阅读注意事项！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) step1.findViewById(R.id.cbAgree)).setChecked(true);
        click(step1, R.id.btn_verify_phone);
        // 123456 is not a code the backend sent, so verification is refused.
        toast("手机验证失败");

        // Step 2 is started directly with PHONE, an existing account, so a form that passes every
        // local check is still refused.
        Intent in = new Intent(app, RegisterStep2Activity.class).putExtra("registerphone", PHONE);
        RegisterStep2Activity step2 = start(RegisterStep2Activity.class, in);
        // Each row holds the user number, email, password, repeat and the expected toast. Every
        // field is retyped on each row, so no value carries over. The fourth row shows that seven
        // letters with no digit trip the password rule behind R.string.pwd_show.
        String[][] cases = {
                {"", "", "", "", "用户编号为空"},
                {"3000000001", "bad@", "", "", "邮箱类型不正确"},
                {"3000000001", "a@b.cn", "", "", "密码不能为空"},
                {"3000000001", "", "abcdefg", "abcdefg", step2.getString(R.string.pwd_show)},
                {"3000000001", "", "abc1234", "abc1235", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(step2, R.id.et_register_name, c[0]);
            type(step2, R.id.register_emails_edit, c[1]);
            type(step2, R.id.et_register_pwd, c[2]);
            type(step2, R.id.et_register_pwd_repeat, c[3]);
            click(step2, R.id.btn_register);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // The repeat now matches abc1234, so the form passes local checks and reaches the backend.
        type(step2, R.id.et_register_pwd_repeat, "abc1234");
        click(step2, R.id.btn_register);
        toast("注册失败"); // the phone already has an account (0102)
        assertFalse(step2.isFinishing());
    }

    @Test
    public void j7FindPassword() {
        // An existing account whose password this test resets.
        String phone = "13800000002";
        FindPassWordActivity find = start(FindPassWordActivity.class);
        type(find, R.id.find_password_phone_edit, phone);
        click(find, R.id.find_password_verify_code_btn);
        toast("已发送验证码");
        type(find, R.id.find_password_verify_code_edit, backend.lastSmsCode(phone));
        click(find, R.id.find_password_find_password_btn);
        toast("密码已重置，并发送到指定的手机上，请注意查收！");
        assertTrue(find.isFinishing());

        // After the reset the backend's last code for this phone is the new password, and the SMS
        // text contains it.
        String newPwd = backend.lastSmsCode(phone);
        assertTrue(backend.lastSms(phone).contains(newPwd));
        logIn(phone, newPwd);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findPasswordChecksAndRefusals() {
        FindPassWordActivity find = start(FindPassWordActivity.class);
        click(find, R.id.find_password_verify_code_btn);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // 12345 passes the empty-phone check, and the next click fails on the empty code first.
        type(find, R.id.find_password_phone_edit, "12345");
        click(find, R.id.find_password_find_password_btn);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(find, R.id.find_password_verify_code_btn);
        // The backend refuses to send a code to 12345.
        toast("发送验证码失败");

        type(find, R.id.find_password_phone_edit, "13900000007"); // no account
        click(find, R.id.find_password_verify_code_btn);
        toast("已发送验证码");
        // With an "x" prefix the code no longer matches, so verification fails before any reset is
        // attempted.
        type(find, R.id.find_password_verify_code_edit, "x" + backend.lastSmsCode("13900000007"));
        click(find, R.id.find_password_find_password_btn);
        toast("手机验证失败");
        type(find, R.id.find_password_verify_code_edit, backend.lastSmsCode("13900000007"));
        click(find, R.id.find_password_find_password_btn);
        // The correct code is accepted, but the reset fails because the number has no account.
        toast("找回密码失败");
        assertFalse(find.isFinishing());
    }

    private ModifyPwdActivity modify(String old, String pwd, String sure) {
        // A fresh screen on every call, so one attempt's fields and state never leak into the
        // next.
        ModifyPwdActivity m = start(ModifyPwdActivity.class);
        type(m, R.id.old_pwd_id, old);
        type(m, R.id.new_pwd_id, pwd);
        type(m, R.id.new_pwd_sure_id, sure);
        click(m, R.id.btn_confirm);
        return m;
    }

    @Test
    public void j8ModifyPassword() {
        // The login name identifies whose password is changed; no login through the backend is
        // needed.
        app.setLoginName(PHONE);
        ModifyPwdActivity m = modify(PWD, "abc999", "abc999");
        toast("密码修改成功");
        assertTrue(m.isFinishing());
        // The login name is cleared so logIn works from a logged-out state and proves the backend
        // now holds abc999.
        app.setLoginName("");
        logIn(PHONE, "abc999");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modifyPasswordChecksAndRefusal() {
        app.setLoginName(PHONE);
        modify(PWD, "", "");
        assertEquals("原密码或新密码为空", ShadowToast.getTextOfLatestToast());
        // Six digits with no letter trip the same pwd_show rule that seven letters did in
        // registerChecksAndRefusals.
        modify(PWD, "123456", "123456");
        assertEquals(app.getString(R.string.pwd_show), ShadowToast.getTextOfLatestToast());
        modify(PWD, "abc999", "abc998");
        assertEquals("新密码与确认新密码不一致", ShadowToast.getTextOfLatestToast());
        // Every local check passes here, so the backend compares abc000 with the stored password
        // and refuses.
        ModifyPwdActivity m = modify("abc000", "abc999", "abc999");
        toast("原密码错误");
        assertFalse(m.isFinishing());
    }

    @Test
    public void j9AccountMenuAndLogout() {
        PsbApplication.sharePreferenceService = new SharePreferenceService(app);
        HomePageActivity home = home();
        // Before login, the user area opens LoginActivity.
        click(home, R.id.ll_user_info_id);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The same home page is reused. Login state lives on the application, so afterwards both
        // the button and the user area open UserInfoActivity.
        logIn(PHONE, PWD);
        click(home, R.id.btn_user_info);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.ll_user_info_id);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        UserInfoActivity info = start(UserInfoActivity.class);
        assertEquals(PHONE, ((TextView) info.findViewById(R.id.tv_username)).getText().toString());
        List<String> opened = new ArrayList<>();
        // The three account rows are clicked first and then every grid item, and each started
        // class is recorded without its package.
        for (int id : new int[] {R.id.ll_account_id, R.id.ll_ele_info_id, R.id.ll_subscribe_id}) {
            click(info, id);
            opened.add(shadowOf(info).getNextStartedActivity().getComponent().getClassName().replace("com.brinevan.sc.ui.", ""));
        }
        GridView grid = info.findViewById(R.id.gv_menu);
        for (int i = 0; i < grid.getCount(); i++) {
            // A null view is enough here, since the click is identified by position and id. The
            // expected list below shows the grid has five items.
            grid.performItemClick(null, i, i);
            opened.add(shadowOf(info).getNextStartedActivity().getComponent().getClassName().replace("com.brinevan.sc.ui.", ""));
        }
        assertEquals(Arrays.asList("ManagerAccountActivity", "EleInfoActivity", "SubscribeActivity", "ModifyPwdActivity",
                "PowerCutNewActivity", "MyElePayActivity", "PowerBillNewActivity", "MessageActivity"), opened);

        click(info, R.id.btn_logout);
        assertEquals("退出当前账号", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming logout finishes the screen, clears the login name and the bound-user list,
        // and turns off the auto-login flag.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        assertEquals("", app.getLoginName());
        assertNull(app.getUserInfos());
        assertFalse(PsbApplication.sharePreferenceService.getLoginConditionData());
    }

    private static void waitRows(ListView list, int n) {
        // The adapter may be absent or stale until the asynchronous load finishes, so both
        // conditions are polled.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
    }

    @Test
    public void j10BoundUsersUnbindAndReload() {
        app.setLoginName(PHONE);
        ManagerAccountActivity ma = start(ManagerAccountActivity.class);
        ListView list = ma.findViewById(R.id.id_listview);
        // The two bound users of PHONE load from the backend.
        waitRows(list, 2);
        Button status = list.getAdapter().getView(0, null, list).findViewById(R.id.iv_status);
        assertEquals("正常", status.getText().toString());

        // A long press on row 0 asks to unbind; after confirmation the list reloads without
        // 3000000001.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("确认解绑吗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitRows(list, 1);
        assertEquals("3000000002", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_code)).getText().toString());

        click(ma, R.id.btn_bind_more);
        Intent toBind = shadowOf(ma).getNextStartedActivity();
        BindUserInfoActivity bind = start(BindUserInfoActivity.class, toBind);
        // 3000000001 is bound again through the screen that bind-more starts.
        bind(bind, PHONE, "3000000001");
        toast("绑定用户成功!");
        // The result is handed back by hand, and RESULT_OK makes the manager reload the list to
        // two rows.
        shadowOf(ma).receiveResult(toBind, Activity.RESULT_OK, null);
        waitRows(list, 2);
    }

    private static void bind(BindUserInfoActivity b, String phone, String yhbh) {
        // Fills the first page of the bind screen: the phone registered for the user, then the
        // user number.
        type(b, R.id.et_bind_phone, phone);
        type(b, R.id.bind_user_cons_edit, yhbh);
        click(b, R.id.btn_query);
    }

    @Test
    public void j11BindPowerUser() {
        app.setLoginName(PHONE);
        BindUserInfoActivity b = start(BindUserInfoActivity.class);
        // 13800000003 is the phone registered for 3000000003, so the bind is accepted.
        bind(b, "13800000003", "3000000003");
        toast("绑定用户成功!");
        assertTrue(b.isFinishing());
        // Logging in again reloads the bound users, and the new one comes last.
        logIn(PHONE, PWD);
        assertEquals(Arrays.asList("3000000001", "3000000002", "3000000003"), yhbh(app.getUserInfos()));
    }

    @Test
    public void bindChecksAndRefusals() {
        app.setLoginName(PHONE);
        BindUserInfoActivity b = start(BindUserInfoActivity.class);
        // These three are local checks, so their toasts are asserted without waiting.
        String[][] cases = {{"", "3000000003", "请输入手机号码"}, {"12345", "3000000003", "请输入正确的手机号码"},
                {"13800000003", "", "请输入用户编号"}};
        for (String[] c : cases) {
            bind(b, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // These refusals come from the backend: wrong phone for the record, unknown user number,
        // and a user already bound to this account.
        bind(b, "13800000009", "3000000003");
        toast("手机号码与用户档案登记的号码不一致");
        bind(b, "13800000003", "3999999999");
        toast("用户编号不存在");
        bind(b, PHONE, "3000000001");
        toast("该用户已绑定");
        assertFalse(b.isFinishing());

        // the second page binds by user number
        click(b, R.id.rbYHBH);
        // The radio button switches the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) b.findViewById(R.id.viewPager)).getCurrentItem());
        type(b, R.id.et_bind_phone2, "13800000003");
        type(b, R.id.et_bind_yhbh, "3000000003");
        click(b, R.id.btn_bind);
        toast("绑定用户成功!");
    }

    @Test
    public void j12SelectUserOpensForm() {
        logIn(PHONE, PWD);
        // The "tag" extra names the form the selection screen opens.
        Intent in = new Intent(app, SelectUseActivity.class).putExtra("tag", "ChangeQuaActivity");
        SelectUseActivity sel = start(SelectUseActivity.class, in);
        ListView list = sel.findViewById(R.id.user_list);
        assertEquals(2, list.getCount());
        // Row 1 is the second bound user. Its entity goes to the form as a Serializable extra, and
        // the selection screen finishes.
        list.performItemClick(null, 1, 1);
        Intent form = shadowOf(sel).getNextStartedActivity();
        assertEquals(ChangeQuaActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("3000000002", ((LoginInfoRespEntity) form.getSerializableExtra("LoginInfoRespEntity")).getYHBH());
        assertTrue(sel.isFinishing());
    }

    @Test
    public void j32StubScreens() {
        // Both screens are checked only for their title, back button and result.
        ChangePwdActivity cp = start(ChangePwdActivity.class);
        assertEquals("修改密码", ((TextView) cp.findViewById(R.id.tv_title_id)).getText().toString());
        click(cp, R.id.ll_back_id);
        assertTrue(cp.isFinishing());

        BindUserActivity bu = start(BindUserActivity.class);
        click(bu, R.id.bind_btn_id);
        // Polled because the finish may be posted rather than done inside the click.
        TestSupport.waitFor(bu::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bu).getResultCode());
        assertTrue(shadowOf(bu).getResultIntent().getBooleanExtra("bBind", false));
    }
}
