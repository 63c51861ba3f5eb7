/*
 * Exercises the logged-in account screens against a fresh backend for each test. Each test logs in
 * through TestSupport, opens a screen and idles the main looper until backend data shows. It then
 * checks texts, list rows, icons, chart series and the intents started. The last test uses an
 * account with no bound users to check each screen's empty state.
 */
package com.brinevan.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.sc.entity.response.PowerBillRespEntity1;
import com.brinevan.sc.ui.AnalyzeEleMoneyActivity;
import com.brinevan.sc.ui.EleInfoActivity;
import com.brinevan.sc.ui.MessageActivity;
import com.brinevan.sc.ui.NewUserConsQuery;
import com.brinevan.sc.ui.PowerBillDetailActivity;
import com.brinevan.sc.ui.PowerBillNewActivity;
import com.brinevan.sc.ui.PowerCutNewActivity;
import com.brinevan.sc.ui.SubscribeActivity;
import com.brinevan.sc.ui.entity.EleAnalyEntity;
import com.brarotix.psd.R;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/** User data, bills, analysis, subscriptions, outages, number lookup, messages. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {

    private static final String PHONE = "13800000001"; // bound to 3000000001 and 3000000002

    @Before
    public void setUp() {
        // A new backend for each test restores the seeded data, so a subscription switched in one
        // test does not carry over into another.
        TestSupport.startBackend();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // setup runs the activity through create, start and resume, so its lifecycle callbacks
        // have all run when open returns.
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String toast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static String month(int ago) {
        // month(0) is the current month as yyyyMM and month(1) is the one before. minusMonths
        // crosses year ends, so in January month(1) is December of the previous year.
        return YearMonth.now().minusMonths(ago).format(DateTimeFormatter.ofPattern("yyyyMM"));
    }

    @Test
    public void j13EleInfoShowsArchivePerBoundUser() {
        TestSupport.login(PHONE, "abc123");
        EleInfoActivity a = open(EleInfoActivity.class);
        // The first bound user's capacity is the sign that the backend answer has been rendered,
        // so the other fields are read without further waiting.
        TestSupport.waitFor(() -> "8kW".equals(text(a, R.id.tv_capacity)));
        assertEquals("广州市天河区天河北路233号1203房", text(a, R.id.tv_send_address));
        assertEquals("居民生活用电", text(a, R.id.tv_type));
        String m = month(1);
        // The screen shows last month's yyyyMM split into year and month, joined with 年 and 月.
        assertEquals(m.substring(0, 4) + "年" + m.substring(4) + "月", text(a, R.id.eleinfo_year_txt));
        ViewPager pager = a.findViewById(R.id.pager);
        // There is one pager page per bound user.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Moving to page 1 loads the second user's archive, which shows when the capacity changes
        // from 8kW to 6kW.
        TestSupport.waitFor(() -> "6kW".equals(text(a, R.id.tv_capacity)));
        assertEquals("海珠区", text(a, R.id.tv_area));
    }

    @Test
    public void j14BillListByUserAndDetail() {
        TestSupport.login(PHONE, "abc123");
        PowerBillNewActivity a = open(PowerBillNewActivity.class);
        ListView list = a.findViewById(R.id.id_listview);
        // Six bills are expected for the first bound user.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        assertEquals(YearMonth.now().getYear() + "年电费账单", text(a, R.id.tv_year_tip));
        // populateItems creates the rows as list children, which getChildAt needs under
        // Robolectric.
        shadowOf(list).populateItems();
        View row0 = list.getChildAt(0), row2 = list.getChildAt(2);
        // Bills run newest first, starting from last month, so row 0 is month(1) and row 1 is
        // month(2).
        assertEquals(month(1), text(row0, R.id.tv_month));
        // Row 0 is unpaid and row 2 paid, checked through the resource each flag's background was
        // created from.
        assertEquals(R.drawable.icon_not_pay, shadowOf(row0.findViewById(R.id.iv_flag).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_pay, shadowOf(row2.findViewById(R.id.iv_flag).getBackground()).getCreatedFromResId());

        // swipe to the second bound user: the page is found by its position id
        ViewPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        // The same ListView is reused, so the switch is seen only once its first bill carries the
        // second user's number.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6
                && "3000000002".equals(((PowerBillRespEntity1) list.getAdapter().getItem(0)).getYHBH()));

        shadowOf(list).populateItems();
        // Clicking row 1 starts the detail screen with that user's number and that bill's yyyyMM
        // as extras.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PowerBillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3000000002", next.getStringExtra("yhbh"));
        assertEquals(month(2), next.getStringExtra("year"));
        // The detail total must match the fee held by the list item, so the expected value comes
        // from the list instead of a fixed string.
        String zdf = ((PowerBillRespEntity1) list.getAdapter().getItem(1)).getZDF();
        PowerBillDetailActivity d = Robolectric.buildActivity(PowerBillDetailActivity.class, next).setup().get();
        TestSupport.waitFor(() -> zdf.equals(text(d, R.id.tv_total_dianfei)));
        assertEquals("156", text(d, R.id.tv_total_calculate_dianliang));
        assertEquals("156", text(d, R.id.tv_jiajian_dianliang));
        assertEquals("0.89", text(d, R.id.tv_dianfei_weiyue));
        assertEquals("20", text(d, R.id.tv_hebiao_1));
        ViewPager detailPager = d.findViewById(R.id.vPager);
        d.findViewById(R.id.tv_dianliang_info).performClick();
        // Tapping the usage tab moves the detail pager to page 1.
        assertEquals(1, detailPager.getCurrentItem());
    }

    @Test
    public void j15AnalysisListAndChart() {
        TestSupport.login(PHONE, "abc123");
        // The screen is reached by tapping its home tile, so its intent carries whatever the home
        // screen puts in it.
        Intent fromTile = TestSupport.tapTile("电费分析");
        AnalyzeEleMoneyActivity a = Robolectric.buildActivity(AnalyzeEleMoneyActivity.class, fromTile).setup().get();
        ListView list = a.findViewById(R.id.ele_pay_month_list);
        android.widget.LinearLayout chart = a.findViewById(R.id.ele_money_chart_lilayout);
        // Waiting for both the six list entries and the single chart child means the chart has
        // been built from the loaded data.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 6 && chart.getChildCount() == 1);
        XYMultipleSeriesDataset data = ((GraphicalView) chart.getChildAt(0)).getDataset();
        assertEquals("今年电费", data.getSeriesAt(0).getTitle());
        assertEquals("去年电费", data.getSeriesAt(1).getTitle());
        int thisYear = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            EleAnalyEntity e = (EleAnalyEntity) list.getAdapter().getItem(i);
            // An entry goes to series 0 when its yyyyMM starts with the current year, and to
            // series 1 otherwise.
            boolean now = e.getDFYF().startsWith(String.valueOf(YearMonth.now().getYear()));
            XYSeries s = data.getSeriesAt(now ? 0 : 1);
            boolean found = false;
            for (int k = 0; k < s.getItemCount(); k++) {
                // The point must have x equal to the month number, so "05" is parsed to 5, and y
                // equal to the entry's fee.
                found |= s.getX(k) == Integer.parseInt(e.getDFYF().substring(4)) && s.getY(k) == Double.parseDouble(e.getDF());
            }
            assertTrue(e.getDFYF() + " plotted with its fee", found);
            thisYear += now ? 1 : 0;
        }
        // an empty series still gets one point at 0
        assertEquals(Math.max(thisYear, 1), data.getSeriesAt(0).getItemCount());
    }

    @Test
    public void j16SwitchSubscriptionIsStored() {
        TestSupport.login(PHONE, "abc123");
        SubscribeActivity a = open(SubscribeActivity.class);
        ListView list = a.findViewById(R.id.lv_subscribe_user_info);
        // Two rows are expected: row 0 holds the phone and the fee-notice switch, and row 1 the
        // e-mail part.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        View phoneRow = list.getChildAt(0);
        assertEquals("张伟", text(phoneRow, R.id.tv_name));
        assertEquals("13800000001", text(phoneRow, R.id.tv_phone));
        assertEquals(View.VISIBLE, phoneRow.findViewById(R.id.ll_money).getVisibility());
        assertEquals(View.GONE, phoneRow.findViewById(R.id.ll_email).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ll_email).getVisibility());

        phoneRow.findViewById(R.id.sb_money).performClick(); // was off
        // The toast is read right after the click, and the closing of the progress dialog is
        // awaited separately.
        assertEquals("短信电费通知-开", toast());
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Reopening the screen reads the stored state back, so clicking the same switch now turns
        // it off.
        SubscribeActivity again = open(SubscribeActivity.class);
        ListView list2 = again.findViewById(R.id.lv_subscribe_user_info);
        TestSupport.waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 2);
        shadowOf(list2).populateItems();
        list2.getChildAt(0).findViewById(R.id.sb_money).performClick(); // now stored as on
        assertEquals("短信电费通知-关", toast());
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // the phone row recycled for the e-mail row keeps no phone number
        View recycled = list2.getAdapter().getView(1, list2.getChildAt(0), list2);
        assertEquals("", text(recycled, R.id.tv_phone));
        // a switch the server never receives is reported
        TestSupport.startBackend().stop();
        list2.getChildAt(1).findViewById(R.id.sb_email).performClick();
        TestSupport.waitFor(() -> "订阅设置失败".equals(toast()));
        // After the failure the progress dialog is closed as well.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j17OutagesRefreshAndDetail() {
        TestSupport.login(PHONE, "abc123");
        PowerCutNewActivity a = open(PowerCutNewActivity.class);
        ListView list = a.findViewById(R.id.id_listview);
        // One entry is expected per bound user.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        View header = list.getChildAt(0);
        assertEquals("张伟", text(header, R.id.name_id));
        // Each user row nests its own outage list, which also needs populateItems before its
        // children exist.
        ListView child = header.findViewById(R.id.cut_info_list);
        shadowOf(child).populateItems();
        assertEquals("计划停电", text(child.getChildAt(0), R.id.tv_status));
        // Tapping an outage opens a dialog with its description; the dialog is dismissed so later
        // dialog checks do not find it.
        child.performItemClick(child.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("10kV天河北线设备检修", ((TextView) dialog.findViewById(R.id.tv_cut_info_desc)).getText().toString());
        dialog.dismiss();

        // pull to refresh: the layout calls its listener, which reloads into a new adapter
        Object before = list.getAdapter();
        SwipeRefreshLayout swipe = a.findViewById(R.id.id_swipe_ly);
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        // Comparing with the saved adapter detects the reload, because the new data arrives in a
        // new adapter object.
        TestSupport.waitFor(() -> list.getAdapter() != before && list.getAdapter().getCount() == 2);
        // The refresh indicator is off once the reload has finished.
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void j18NewUserNumberLookup() {
        // There is no login: the number lookup works without an account.
        NewUserConsQuery a = open(NewUserConsQuery.class);
        a.findViewById(R.id.new_user_cons_query_txt).performClick();
        // An empty old number is refused with a toast, and the result area stays hidden.
        assertEquals("旧用户编号不能为空", toast());
        assertEquals(View.GONE, a.findViewById(R.id.new_user_cons_query_content_lilayout).getVisibility());
        ((EditText) a.findViewById(R.id.new_user_cons_query_cons_edit)).setText("0105118842");
        a.findViewById(R.id.new_user_cons_query_txt).performClick();
        // The old number maps to the second bound user's new number.
        TestSupport.waitFor(() -> "3000000002".equals(text(a, R.id.new_user_cons_query_new_cons_txt)));
        assertEquals("张建国", text(a, R.id.new_user_cons_query_name_txt));
        assertEquals(View.VISIBLE, a.findViewById(R.id.new_user_cons_query_content_lilayout).getVisibility());
    }

    @Test
    public void j19MessageChecksThenSubmits() {
        TestSupport.login(PHONE, "abc123");
        MessageActivity a = open(MessageActivity.class);
        View commit = a.findViewById(R.id.commit_btn);
        // Each row gives content, name, phone and e-mail plus the expected toast. Each row repairs
        // the field the previous row failed on, which shows the checks run in this order.
        String[][] steps = {
            {"", "", "", "", "留言内容不能为空"},
            {"停电时间能否提前通知？", "", "", "", "姓名不能为空"},
            {"停电时间能否提前通知？", "张伟", "", "", "电话不能为空"},
            {"停电时间能否提前通知？", "张伟", "1380000", "", "请输入正确的手机号码"},
            {"停电时间能否提前通知？", "张伟", "13800000001", "zhangwei@", "请输入正确的邮箱"},
        };
        // ids lines up with the first four columns of each step row.
        int[] ids = {R.id.et_content_id, R.id.et_name_id, R.id.et_phone_id, R.id.et_email_id};
        for (String[] s : steps) {
            for (int i = 0; i < ids.length; i++) {
                ((EditText) a.findViewById(ids[i])).setText(s[i]);
            }
            commit.performClick();
            // Validation toasts appear synchronously, so no waiting is needed here.
            assertEquals(s[4], toast());
        }
        ((EditText) a.findViewById(R.id.et_email_id)).setText("zhangwei@example.com");
        ((EditText) a.findViewById(R.id.et_msg_yhbh)).setText("3000000001");
        commit.performClick();
        // A successful submit finishes the screen, and its toast carries a message number starting
        // with LY.
        TestSupport.waitFor(a::isFinishing);
        assertTrue(toast(), toast().startsWith("留言提交成功，留言编号LY"));
    }

    @Test
    public void screensWithoutBoundUsers() {
        // This account has no bound users, which the next assertion confirms before any screen
        // opens.
        TestSupport.login("13800000002", "abc456");
        assertTrue(PsbApplication.getInstance().getUserInfos().isEmpty());

        EleInfoActivity e = open(EleInfoActivity.class);
        // These two screens report the empty state after loading and show a placeholder view
        // instead of their content.
        TestSupport.waitFor(() -> "当前没有绑定用户！".equals(toast()));
        assertEquals(View.VISIBLE, e.findViewById(R.id.viewbg).getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.detail_scrol).getVisibility());

        // Resetting toasts keeps the previous screen's identical message from satisfying the next
        // wait.
        ShadowToast.reset();
        SubscribeActivity s = open(SubscribeActivity.class);
        TestSupport.waitFor(() -> "当前没有绑定用户！".equals(toast()));
        assertEquals(View.GONE, s.findViewById(R.id.lv_subscribe_user_info).getVisibility());

        ShadowToast.reset();
        open(PowerBillNewActivity.class);
        // The bill and analysis screens toast at once during setup, and their text lacks the
        // exclamation mark.
        assertEquals("当前没有绑定用户", toast());
        ShadowToast.reset();
        open(AnalyzeEleMoneyActivity.class);
        assertEquals("当前没有绑定用户", toast());

        PowerCutNewActivity p = open(PowerCutNewActivity.class);
        ListView list = p.findViewById(R.id.id_listview);
        // The outage screen shows no toast but still sets an adapter, and that adapter is empty.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }
}
