/*
 * Robolectric tests that drive the hall-booking screens, the hall map, the subject-to-article flow
 * and the asset-backed info pages against a BackendServer started in setUp. Screens are never
 * launched by the framework: each test captures the Intent an activity tried to start with
 * shadowOf(...).getNextStartedActivity() and builds the next activity from it. Replies arrive
 * asynchronously, so results are polled with TestSupport.waitFor. A few helpers at the end of the
 * class hold the shared steps. These are expanding a zone and picking a hall, tapping a slot,
 * waiting for a loading dialog to close, reading one row's text, and checking a bundled asset.
 */
package com.brinevan.sc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.TestSupport;
import com.brinevan.sc.entity.response.Resp0001Entity;
import com.brinevan.sc.map.MallMapActivity;
import com.brinevan.sc.ui.entity.ArticleEntity;
import com.brinevan.sc.util.DateUtil;
import com.brarotix.psd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Scanner;

import backend.BackendServer;

/** Hall booking, hall map, articles, local info pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {
    /**
     * The phone number typed into the booking dialog; the backend's recorded SMS is looked up
     * under this same number.
     */
    private static final String PHONE = "13712345678";
    private BackendServer backend;

    @Before
    public void setUp() {
        // Each test gets the server returned by TestSupport and uses it later for its port and its
        // SMS log; a login name is also set on the application so the booking screens have a user.
        backend = TestSupport.startBackend();
        ((PsbApplication) RuntimeEnvironment.getApplication()).setLoginName("13800000002");
    }

    /** Zone -> hall -> slot booked; the banner shows it; resend SMS; cancel hides it for good. */
    @Test
    public void bookResendAndCancel() {
        ActivityController<ScheduleActivity> c = Robolectric.buildActivity(ScheduleActivity.class).setup();
        ScheduleActivity schedule = c.get();
        View banner = schedule.findViewById(R.id.ll_ordered_id);
        // The zone list loads behind a loading dialog, and the banner is only checked once that
        // dialog has closed, so it reflects a finished load.
        waitLoaded();
        assertEquals(View.GONE, banner.getVisibility());

        // Group 3 is expanded and its first hall chosen; the returned Intent is the one the
        // schedule screen tried to start, carrying the hall code as "jlh".
        Intent timeIntent = openHall(schedule, 3, 0); // 天河 -> 天河供电营业厅
        assertEquals("YYT0106001", timeIntent.getStringExtra("jlh"));
        ScheduleTimeActivity time = Robolectric.buildActivity(ScheduleTimeActivity.class, timeIntent).setup().get();
        ListView morning = time.findViewById(R.id.lvMorning);
        // Slots load asynchronously; the hall offers three morning and two afternoon slots for the
        // default day.
        TestSupport.waitFor(() -> morning.getCount() == 3);
        assertEquals(2, ((ListView) time.findViewById(R.id.lvAfternoon)).getCount());
        // tapSlot returns the latest dialog, which is the booking dialog opened by tapping the
        // first morning slot.
        Dialog dialog = tapSlot(morning, 0);
        ((TextView) dialog.findViewById(R.id.dialog_tip_phone)).setText(PHONE);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // String.valueOf turns a missing toast into "null", so equals never throws while polling
        // before any toast exists.
        TestSupport.waitFor(() -> "预约申请成功,请留意手机短信".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The default day is tomorrow, so the backend's SMS must name tomorrow's date with the
        // first morning slot, 8:30-9:30.
        String tomorrow = DateUtil.getDateStr(DateUtil.getNowDayAfter(1).getTime());
        assertTrue(backend.lastSms(PHONE).contains(tomorrow + " 8:30-9:30"));

        // Pausing and resuming the schedule screen makes it fetch the booking again, which is what
        // brings the banner back.
        c.pause().resume();
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("已经预约" + tomorrow + " 8:30-9:30", ((TextView) schedule.findViewById(R.id.ordered_id)).getText().toString());

        // Tapping the banner opens a dialog; its confirm button resends the booking SMS.
        banner.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> "重发预约成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The same dialog's cancel button cancels the booking, and the banner hides after the
        // reply.
        banner.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        TestSupport.waitFor(() -> banner.getVisibility() == View.GONE);
        // A second pause/resume followed by a finished load proves the cancellation holds after a
        // fresh query, not just in the view state.
        c.pause().resume();
        waitLoaded();
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(backend.lastSms(PHONE).contains("已取消"));
    }

    /** Errors: empty phone, a day without slots, a full slot (珠江新城 tomorrow 8:30 is taken twice). */
    @Test
    public void bookingRefusals() {
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        waitLoaded();
        // Hall 1 of group 3 is the hall whose first morning slot is already fully booked.
        Intent timeIntent = openHall(schedule, 3, 1);
        ScheduleTimeActivity time = Robolectric.buildActivity(ScheduleTimeActivity.class, timeIntent).setup().get();
        ListView morning = time.findViewById(R.id.lvMorning);
        TestSupport.waitFor(() -> morning.getCount() == 3);
        // The list marks slot 0 as not bookable, yet the test still taps it to check that the
        // server refuses it.
        assertEquals("不可预约", text(morning, 0, R.id.tv_time_available));
        assertEquals("可预约", text(morning, 1, R.id.tv_time_available));

        Dialog dialog = tapSlot(morning, 0);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The empty-phone check runs before any request: the toast is read at once with no
        // polling, and the dialog stays open.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.dialog_tip_phone)).setText(PHONE);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // With a phone filled in, the request reaches the backend, which rejects the full slot.
        TestSupport.waitFor(() -> "预约申请失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // a day without slots: today, or past the 14 days the backend offers
        ViewPager pager = time.findViewById(R.id.pager);
        // A day qualifies as empty if it is today or later than the 14th day from now, the span
        // for which the backend returns slots.
        String today = DateUtil.getDateStr(Calendar.getInstance().getTime());
        String last = DateUtil.getDateStr(DateUtil.getNowDayAfter(14).getTime());
        int[] cells = {R.id.zero_id, R.id.one_id, R.id.two_id, R.id.three_id, R.id.four_id, R.id.five_id, R.id.six_id};
        View empty = null;
        // The outer loop stops at the first page holding a match, and the inner null check keeps
        // the first matching cell on that page.
        for (int p = 0; p < pager.getChildCount() && empty == null; p++) {
            for (int id : cells) {
                // Each day cell's tag holds a Calendar, which is turned into the same date string
                // format as today and last.
                String day = DateUtil.getDateStr(((Calendar) pager.getChildAt(p).findViewById(id).getTag()).getTime());
                if (empty == null && (day.equals(today) || day.compareTo(last) > 0)) {
                    empty = pager.getChildAt(p).findViewById(id);
                }
            }
        }
        empty.performClick();
        TestSupport.waitFor(() -> "该日期暂不可预约，不便之处，敬请谅解".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Picking a day without slots clears the morning list as well as showing the toast.
        assertEquals(0, morning.getCount());
    }

    /** One marker per hall from 0001 CXBH 01, none for the hall without coordinates; tapping one shows its info window, tapping that hides it. */
    @Test
    public void mallMapMarkers() {
        MallMapActivity map = Robolectric.buildActivity(MallMapActivity.class).setup().get();
        BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // The overlays are added after the hall data arrives; four are expected once loading ends.
        TestSupport.waitFor(() -> baidu.getOverlays().size() == 4);
        // The overlay at index 1 is expected to be the marker of hall YYT0106002, placed at its
        // coordinates with the marker icon. The full hall entity rides in the marker's extra
        // bundle under "object".
        Marker marker = (Marker) baidu.getOverlays().get(1);
        assertEquals(23.1238, marker.getPosition().latitude, 1e-9);
        assertEquals(113.3312, marker.getPosition().longitude, 1e-9);
        assertEquals(R.drawable.icon_marker, marker.getIcon().getResourceId());
        assertEquals("YYT0106002", ((Resp0001Entity) marker.getExtraInfo().getSerializable("object")).getJLH());

        // Clicking the marker shows an info window whose view lists the hall's name, address and
        // weekday and weekend hours.
        baidu.performMarkerClick(marker);
        View popup = baidu.getInfoWindow().getView();
        assertEquals("珠江新城供电营业厅", ((TextView) popup.findViewById(R.id.popupwindow_map_name_txt)).getText().toString());
        assertEquals("广州市天河区华夏路28号", ((TextView) popup.findViewById(R.id.popupwindow_map_address_txt)).getText().toString());
        assertEquals("工作日：8:30-17:30", ((TextView) popup.findViewById(R.id.popupwindow_map_week_date_txt)).getText().toString());
        assertEquals("周末：休息", ((TextView) popup.findViewById(R.id.popupwindow_map_week_end_date_txt)).getText().toString());
        // Clicking the popup view itself removes the info window, so getInfoWindow returns null
        // afterwards.
        popup.performClick();
        assertNull(baidu.getInfoWindow());
    }

    /** Home subject -> its articles (newest first) -> the article page served by the backend; an unknown subject. */
    @Test
    public void subjectArticlesAndPage() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ListView subjectList = TestSupport.homeLists(home)[1];
        TestSupport.waitFor(() -> subjectList.getCount() == 3);
        // Tapping the first subject is expected to start ArticleListActivity; the captured Intent
        // carries the subject into the list screen.
        subjectList.performItemClick(null, 0, 0);
        Intent listIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), listIntent.getComponent().getClassName());

        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, listIntent).setup().get();
        ListView rows = list.findViewById(R.id.msg_list);
        // The two articles arrive newest first, so row 1, dated 2024-05-10, is the older one.
        TestSupport.waitFor(() -> rows.getCount() == 2);
        assertEquals("天河北片区计划停电检修通知", text(rows, 0, R.id.item_article_title_txt));
        assertEquals("2024-05-10", text(rows, 1, R.id.item_article_date_txt));
        // Tapping row 1 starts the message screen with that row's ArticleEntity as a serializable
        // extra.
        rows.performItemClick(null, 1, 1);
        Intent msgIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("A0101", ((ArticleEntity) msgIntent.getExtras().getSerializable("ArticleEntity")).getINFO_ID());

        ArticleMsgActivity msg = Robolectric.buildActivity(ArticleMsgActivity.class, msgIntent).setup().get();
        assertEquals("关于居民阶梯电价执行标准的公告", ((TextView) msg.findViewById(R.id.tv_title_id)).getText().toString());
        String url = shadowOf((WebView) msg.findViewById(R.id.webview)).getLastLoadedUrl();
        // The web view loads an article page from the local backend, built from the loopback
        // address, the server's port and the article's infoId.
        assertEquals("http://127.0.0.1:" + backend.getPort() + "/epower/kaChannelArticleMobile.html?infoId=A0101", url);
        // Fetching that same URL shows that the backend really serves HTML whose heading is the
        // article title. The "\\A" delimiter makes the Scanner return the whole body as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h3>关于居民阶梯电价执行标准的公告</h3>"));
        }

        // A subject key the backend has no articles for produces the "暂无资讯" toast instead of a
        // list.
        Robolectric.buildActivity(ArticleListActivity.class, new Intent().putExtra("key", "S99")).setup();
        TestSupport.waitFor(() -> "暂无资讯".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** CommHtmlActivity's 8 keys, EleKnowledgeActivity's 3 tabs, NewInfoActivity's lists, all from bundled pages. */
    @Test
    public void localInfoPages() throws Exception {
        // Each row holds the "key" extra, the expected title and the asset path; two keys share
        // safetyKnowledge.html.
        String[][] keys = {{"dfzx", "电费资讯", "html/ElectricityInfo.html"}, {"jtjn", "家庭节能", "html/jtjn.html"},
                {"ydcs", "用电常识", "html/safetyKnowledge.html"}, {"ywzy", "业务指引", "html/BusIntroduction.html"},
                {"dlfg", "电力法规", "html/dlfg.html"}, {"shzr", "社会责任", "html/shzr.html"},
                {"zxgg", "最新公告", "html/safetyKnowledge.html"}, {"tghd", "推广活动", "html/tghd.html"}};
        for (String[] k : keys) {
            Activity a = Robolectric.buildActivity(CommHtmlActivity.class, new Intent().putExtra("key", k[0])).setup().get();
            assertEquals(k[1], ((TextView) a.findViewById(R.id.tv_title_id)).getText().toString());
            assertEquals("file:///android_asset/" + k[2], shadowOf((WebView) a.findViewById(R.id.wv_id)).getLastLoadedUrl());
            asset(k[2]);
        }

        Activity ek = Robolectric.buildActivity(EleKnowledgeActivity.class).setup().get();
        assertEquals("用电知识", ((TextView) ek.findViewById(R.id.tv_title_id)).getText().toString());
        int[] tabs = {R.id.tv_view1_id, R.id.tv_view2_id, R.id.tv_view3_id};
        int[] webViews = {R.id.wv1_id, R.id.wv2_id, R.id.wv3_id};
        // Walking the tabs from last to first means each click moves the pager away from its
        // previous page, so the getCurrentItem check follows a real page change.
        for (int i = 2; i >= 0; i--) {
            ek.findViewById(tabs[i]).performClick();
            assertEquals(i, ((ViewPager) ek.findViewById(R.id.vPager)).getCurrentItem());
            WebView page = ek.findViewById(webViews[i]);
            assertEquals("file:///android_asset/view" + (i + 1) + ".html", shadowOf(page).getLastLoadedUrl());
            asset("view" + (i + 1) + ".html");
        }

        Activity ni = Robolectric.buildActivity(NewInfoActivity.class).setup().get();
        assertEquals("电费资讯", ((TextView) ni.findViewById(R.id.tv_title_id)).getText().toString());
        ListView news = ni.findViewById(R.id.new_info_list);
        ListView history = ni.findViewById(R.id.history_info_list);
        // Both lists fill asynchronously; the test polls until there are 3 entries in the news
        // list and 6 in the history list.
        TestSupport.waitFor(() -> news.getCount() == 3 && history.getCount() == 6);
        assertEquals("为什么有时自来水会变白色", text(news, 0, R.id.tv_title));
        // The back control finishes the activity rather than navigating elsewhere.
        ni.findViewById(R.id.ll_back_id).performClick();
        assertTrue(ni.isFinishing());
    }

    /** Expands a zone group (loading its halls) and taps one hall; returns the intent that opens the booking screen. */
    private static Intent openHall(ScheduleActivity schedule, int group, int hall) {
        // Flat positions count visible rows, so with no earlier group expanded, group g sits at
        // position g and its first child at g + 1. Tapping the group loads its halls.
        ExpandableListView zones = schedule.findViewById(R.id.expandlist);
        zones.performItemClick(null, group, group);
        // Polls until the expanded group reports its two halls, since they arrive after the tap.
        TestSupport.waitFor(() -> zones.getExpandableListAdapter().getChildrenCount(group) == 2);
        // Example: with group 3 and hall 0, the hall row is at flat position 3 + 1 + 0 = 4.
        zones.performItemClick(null, group + 1 + hall, 0);
        return shadowOf(schedule).getNextStartedActivity();
    }

    private static Dialog tapSlot(ListView list, int position) {
        // The item click opens the booking dialog, so the newest dialog returned is that one.
        list.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the loading dialog of the last request is closed. */
    private static void waitLoaded() {
        // Only the most recent dialog is checked, so a caller must first trigger a request that
        // shows a loading dialog.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(ListView list, int position, int id) {
        // Asks the adapter for a fresh row view with no recycled view, so a row's text can be read
        // even if the ListView has not laid it out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void asset(String path) throws Exception {
        // AssetManager.open throws if the file is not bundled, which fails the test; the path is
        // also the assertion message.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            assertTrue(path, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>"));
        }
    }
}
