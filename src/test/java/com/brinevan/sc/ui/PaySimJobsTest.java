/*
 * Robolectric tests for the arrears-payment screens, both by typed user number and for bound
 * users, and for the tariff simulation screens. The backend runs in setUp, and
 * UPPayAssistEx.setAnswer picks the result the payment call reports. Small helpers build a screen,
 * type into fields, pick months in the date dialog and poll for toasts or for a new list adapter.
 * Most results arrive after backend replies, so they are polled with TestSupport.waitFor. Only
 * checks raised before any request are read at once.
 */
package com.brinevan.sc.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.TestSupport;
import com.brinevan.sc.ui.entity.ElePayMonthEntity;
import com.brarotix.psd.R;
import com.unionpay.UPPayAssistEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/** Paying arrears (typed number, bound users), tariff simulation, the local simulation screens. */
@RunWith(RobolectricTestRunner.class)
public class PaySimJobsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Returns the month n months before the current one as six digits in yyyyMM form, matching the
     * month strings in the arrears list.
     */
    private static String monthsAgo(int n) {
        return YearMonth.now().minusMonths(n).format(DateTimeFormatter.ofPattern("yyyyMM"));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the month of adapter item 0; in these tests the oldest unpaid month comes first.
     */
    private static String firstMonth(ListView list) {
        return ((ElePayMonthEntity) list.getAdapter().getItem(0)).getMonth();
    }

    /**
     * Polls because payment and query toasts appear after the reply; expected.equals also copes
     * with no toast yet.
     */
    private static void toast(String expected) {
        TestSupport.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Typing the number and sending IME_ACTION_SEARCH starts the query; the method returns at
     * once, so callers must poll for the result.
     */
    private static ElePayActivity queryTyped(String number) {
        ElePayActivity a = Robolectric.buildActivity(ElePayActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_user_code_id);
        et.setText(number);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a;
    }

    /** Typed number owing two months; UnionPay's default answer leaves them; success pays the oldest. */
    @Test
    public void payArrearsByTypedNumber() {
        // User 3000000002 owes two months, and the list starts with the one from two months ago.
        ElePayActivity a = queryTyped("3000000002");
        ListView list = a.findViewById(R.id.ele_pay_month_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(monthsAgo(2), firstMonth(list));
        assertEquals("张建国", text(a, R.id.cb_ConsName));

        // With no answer set, the payment call reports a cancel, and both months stay unpaid.
        a.findViewById(R.id.btn_pay_id).performClick();
        toast("用户取消了支付");

        UPPayAssistEx.setAnswer("success");
        a.findViewById(R.id.btn_pay_id).performClick();
        // A successful payment settles the oldest month for the total shown, after which the list
        // reloads with only last month left.
        toast("缴费成功，" + monthsAgo(2) + "电费" + text(a, R.id.tv_total_money) + "元已销账");
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(monthsAgo(1), firstMonth(list));
    }

    /** Error paths: unknown number, no number and no login, a failed payment, a bank-debit user's warning. */
    @Test
    public void elePayErrorsAndWarning() {
        // An unknown number shows an error text on the screen rather than a toast.
        ElePayActivity a = queryTyped("3999999999");
        TestSupport.waitFor(() -> a.findViewById(R.id.ele_pay_error_txt).getVisibility() == View.VISIBLE);
        assertEquals("用户编号不存在，请核对后重新输入", text(a, R.id.ele_pay_error_txt));

        // An empty number with no login in this test gets a prompt to enter a number.
        ElePayActivity noLogin = queryTyped("");
        TestSupport.waitFor(() -> "请输入用户编号".equals(text(noLogin, R.id.ele_pay_error_txt)));

        ElePayActivity b = queryTyped("3000000002");
        ListView list = b.findViewById(R.id.ele_pay_month_list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Keeping the old adapter lets the later poll tell a real reload apart from the list as it
        // stood before paying.
        Object before = list.getAdapter();
        UPPayAssistEx.setAnswer("fail");
        b.findViewById(R.id.btn_pay_id).performClick();
        toast("支付未成功，电费未销账");
        // After the failed payment the list is rebuilt with a new adapter but still holds both
        // months, so nothing was settled.
        TestSupport.waitFor(() -> list.getAdapter() != before && list.getAdapter().getCount() == 2);

        // User 3000000003 pays by bank debit: the warning view shows, and paying first opens an
        // AlertDialog with that warning message.
        ElePayActivity c = queryTyped("3000000003");
        TestSupport.waitFor(() -> c.findViewById(R.id.pay_Warning).getVisibility() == View.VISIBLE);
        c.findViewById(R.id.btn_pay_id).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(c.getString(R.string.yinghang_huakou_warning), shadowOf(confirm).getMessage().toString());
        // The next user's months pay without that warning
        EditText et = c.findViewById(R.id.et_user_code_id);
        // Re-querying another user in the same activity hides the warning, and paying then goes
        // straight to the payment call without the dialog.
        et.setText("3000000002");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> c.findViewById(R.id.pay_Warning).getVisibility() == View.GONE);
        c.findViewById(R.id.btn_pay_id).performClick();
        toast("用户取消了支付");
    }

    /** Three bound users after a real auto-login (0100); switching shows each neighbour and stops at the ends; paying. */
    @Test
    public void payArrearsOfBoundUsers() {
        // Logs in, binds a third user (the bind screen finishes when it succeeds), then logs in
        // again so the application reloads its bound-user list, now three.
        TestSupport.login("13800000001", "abc123");
        BindUserInfoActivity bind = Robolectric.buildActivity(BindUserInfoActivity.class).setup().get();
        ((TextView) bind.findViewById(R.id.et_bind_phone)).setText("13800000003");
        ((TextView) bind.findViewById(R.id.bind_user_cons_edit)).setText("3000000003");
        bind.findViewById(R.id.btn_query).performClick();
        TestSupport.waitFor(bind::isFinishing);
        TestSupport.login("13800000001", "abc123");
        TestSupport.waitFor(() -> PsbApplication.getInstance().getUserInfos().size() == 3);

        // The screen starts on the first bound user, who owes one month.
        MyElePayActivity a = Robolectric.buildActivity(MyElePayActivity.class).setup().get();
        ListView list = a.findViewById(R.id.ele_pay_month_list);
        assertEquals("3000000001", text(a, R.id.ele_code_id));
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // step checks the code shown right after each tap and then waits for that user's arrears
        // to load.
        step(a, R.id.next_id, "3000000002");
        assertEquals("张建国", text(a, R.id.name_id));
        assertEquals(2, list.getAdapter().getCount());
        step(a, R.id.proir_id, "3000000001");
        step(a, R.id.next_id, "3000000002");
        step(a, R.id.next_id, "3000000003");
        // Next on the last user leaves it in place. step is not used here because no new adapter
        // would arrive to end its wait.
        a.findViewById(R.id.next_id).performClick();
        assertEquals("3000000003", text(a, R.id.ele_code_id));
        step(a, R.id.proir_id, "3000000002");
        step(a, R.id.proir_id, "3000000001");
        // Likewise, previous on the first user stays put and keeps that user's single month.
        a.findViewById(R.id.proir_id).performClick();
        assertEquals("3000000001", text(a, R.id.ele_code_id));
        assertEquals(1, list.getAdapter().getCount());

        // Paying the first user's only month leaves nothing owing, so the no-arrears panel and its
        // message appear.
        UPPayAssistEx.setAnswer("success");
        a.findViewById(R.id.btn_pay_id).performClick();
        TestSupport.waitFor(() -> a.findViewById(R.id.ll_not_owing_money).getVisibility() == View.VISIBLE);
        assertEquals("当前没有欠费！", text(a, R.id.prompt_tv));
    }

    /** Taps previous or next: the user shown, and its arrears once they arrive. */
    private static void step(MyElePayActivity a, int button, String code) {
        // The code label changes as soon as the button is tapped, but the arrears arrive later as
        // a new adapter, hence the reference comparison.
        ListView list = a.findViewById(R.id.ele_pay_month_list);
        Object before = list.getAdapter();
        a.findViewById(button).performClick();
        assertEquals(code, text(a, R.id.ele_code_id));
        TestSupport.waitFor(() -> list.getAdapter() != before);
    }

    /** Opens 模拟计费 from its home tile. */
    private static SimulationCostActivity openSimulation() {
        // tapTile returns the Intent the home tile started, which must target
        // SimulationCostActivity.
        Intent next = TestSupport.tapTile("模拟计费");
        assertEquals(SimulationCostActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SimulationCostActivity.class, next).setup().get();
    }

    private static void pickMonth(int year, int month) {
        // The month is zero-based as in DatePickerDialog.updateDate and the day is fixed at 1.
        // Idling the main looper lets the dialog's result be handled before the caller continues.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(SimulationCostActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** 合表 for January (start month sent as yyyyMM), 非合表 非分时 over the tiers and 分时 峰/平/谷. */
    @Test
    public void tariffSimulation() {
        SimulationCostActivity a = openSimulation();
        a.findViewById(R.id.frament_sheet_date_txt).performClick();
        // Month 0 is January, shown as 2016年01月; the docstring notes the start month is sent as
        // yyyyMM.
        pickMonth(2016, 0);
        assertEquals("2016年01月", text(a, R.id.frament_sheet_date_txt));
        type(a, R.id.frament_sheet_eletrity_num_edit, "100");
        a.findViewById(R.id.frament_sheet_sure_btn).performClick();
        // Worked example: 100 kWh at 0.6103 gives 61.03, the amount shown.
        TestSupport.waitFor(() -> "￥ 61.03".equals(text(a, R.id.frament_sheet_eletrity_money_txt)));
        assertEquals("电价 0.6103", text(a, R.id.frament_sheet_eletrity_price_txt));

        // The menu item tagged 1 switches the pager to page 1, the non-combined fragment.
        a.findViewById(R.id.menu_horiscroview).findViewWithTag(1).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.main_vpager)).getCurrentItem());
        a.findViewById(R.id.frament_unsheet_date_txt).performClick();
        pickMonth(2016, 0);
        type(a, R.id.frament_unsheet_chao_eletrity_num_edit, "300");
        type(a, R.id.frament_unsheet_he_eletrity_num_edit, "10");
        a.findViewById(R.id.frament_unsheet_sure_btn).performClick();
        // 300 kWh read plus 10 combined gives ￥ 184.59. The second tier shows 40 kWh, and the
        // combined row's 6.10 matches 10 × 0.6103 rounded to two places.
        TestSupport.waitFor(() -> "￥ 184.59".equals(text(a, R.id.frament_unsheet_eletrity_money_txt)));
        assertEquals("第二档", text(a, R.id.frament_unsheet_two_txt));
        assertEquals("40", text(a, R.id.frament_unsheet_two_eletrity_num_txt));
        assertEquals("6.10", text(a, R.id.frament_unsheet_zero_eletrity_money_txt));

        // The time-of-use button hides the tier panel and uses the peak, valley and flat inputs
        // instead. 100, 50 and 80 kWh with 0 combined give ￥ 159.04, of which 97.06 is peak.
        a.findViewById(R.id.frament_unsheet_share_time_btn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.frament_unsheet_data_show_lilayout).getVisibility());
        type(a, R.id.frament_unsheet_feng_eletrity_num_edit, "100");
        type(a, R.id.frament_unsheet_gu_eletrity_num_edit, "50");
        type(a, R.id.frament_unsheet_ping_eletrity_num_edit, "80");
        type(a, R.id.frament_unsheet_he2_eletrity_num_edit, "0");
        a.findViewById(R.id.frament_unsheet_sure_btn).performClick();
        TestSupport.waitFor(() -> "￥ 159.04".equals(text(a, R.id.frament_unsheet_eletrity_money_txt)));
        assertEquals("峰", text(a, R.id.frament_unsheet_one_txt));
        assertEquals("97.06", text(a, R.id.frament_unsheet_one_eletrity_money_txt));
    }

    /**
     * Asserts without polling, so it only suits checks raised before any request is sent.
     */
    private static void sureShows(SimulationCostActivity a, int button, String message) {
        a.findViewById(button).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Checks: each fragment's empty fields in order, and the server's error reply. */
    @Test
    public void simulationInputChecks() {
        SimulationCostActivity a = openSimulation();
        int sheet = R.id.frament_sheet_sure_btn;
        sureShows(a, sheet, "请选择日期！");
        a.findViewById(R.id.frament_sheet_date_txt).performClick();
        pickMonth(2016, 5);
        sureShows(a, sheet, "请输入电量！");
        // "1,5" passes the empty check; the format error comes back from the server, so it is
        // polled with toast() rather than sureShows.
        type(a, R.id.frament_sheet_eletrity_num_edit, "1,5");
        a.findViewById(sheet).performClick();
        toast("电量格式不正确");

        int unsheet = R.id.frament_unsheet_sure_btn;
        // The non-combined checks run in a fixed order. First come the read and combined amounts;
        // after switching to time-of-use, peak, valley and flat come before combined.
        sureShows(a, unsheet, "抄见电量不能为空");
        type(a, R.id.frament_unsheet_chao_eletrity_num_edit, "1");
        sureShows(a, unsheet, "合表电量不能为空");
        a.findViewById(R.id.frament_unsheet_share_time_btn).performClick();
        sureShows(a, unsheet, "峰抄见电量不能为空");
        type(a, R.id.frament_unsheet_feng_eletrity_num_edit, "1");
        sureShows(a, unsheet, "谷抄见电量不能为空");
        type(a, R.id.frament_unsheet_gu_eletrity_num_edit, "1");
        sureShows(a, unsheet, "平抄见电量不能为空");
        type(a, R.id.frament_unsheet_ping_eletrity_num_edit, "1");
        sureShows(a, unsheet, "合表电量不能为空");
    }

    /** The two local simulation screens show their fixed results. */
    @Test
    public void localSimulationScreens() {
        SimulationCalCostActivity a = Robolectric.buildActivity(SimulationCalCostActivity.class).setup().get();
        // The first local screen shows fixed values: the combined amount and unit price, then the
        // peak row for the stepped time-of-use case.
        a.findViewById(R.id.ok_btn_id).performClick();
        assertEquals("¥50.45", text(a, R.id.hebiao_money_id));
        assertEquals("0.647元", text(a, R.id.hebiao_danjia_id));
        a.findViewById(R.id.rb_jieti_time_id).performClick();
        a.findViewById(R.id.not_hebiao_ok_btn_id).performClick();
        assertEquals("峰", text(a, R.id.one_id));
        assertEquals("78.0", text(a, R.id.tv_one_1_id));

        SimulationCalculateCostActivity b = Robolectric.buildActivity(SimulationCalculateCostActivity.class).setup().get();
        // The second screen shows the non-combined table. Switching to time-of-use, then combined,
        // then back to non-combined still labels row one with the hebiao string.
        b.findViewById(R.id.rb_not_hb_id).performClick();
        b.findViewById(R.id.ok_btn_id).performClick();
        assertEquals(View.VISIBLE, b.findViewById(R.id.tl_feihebiao_id).getVisibility());
        assertEquals(b.getString(R.string.hebiao), text(b, R.id.one_id));
        assertEquals("0.66", text(b, R.id.tv_three_2_id));
        b.findViewById(R.id.rb_jieti_time_id).performClick();
        b.findViewById(R.id.rb_hb_id).performClick();
        b.findViewById(R.id.rb_not_hb_id).performClick(); // back to 阶梯
        b.findViewById(R.id.ok_btn_id).performClick();
        assertEquals(b.getString(R.string.hebiao), text(b, R.id.one_id));
    }
}
