/*
 * Drives the fault report form, the older report info screen, and the progress list and detail
 * against a fresh backend. It checks the order of input validation and the area picker dialog. It
 * also checks that a successful submit closes the screen, and the toasts when an account has no
 * applications or the backend is down.
 */
package com.brinevan.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarotix.psd.R;
import com.brinevan.sc.ui.OldReportInfoActivity;
import com.brinevan.sc.ui.QueryScheduleActivity;
import com.brinevan.sc.ui.QueryScheduleDetailActivity;
import com.brinevan.sc.ui.ReportInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Fault report, progress list and detail. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
	/**
	 * Kept so progressErrorPaths can stop this test's backend partway through.
	 */
	private BackendServer backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String commit(Activity a) {
		a.findViewById(R.id.commit_btn).performClick();
		// The toast is read right after the click, so this helper only sees messages shown
		// synchronously; when no new toast appears it returns the previous one.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the area dialog, checks it lists the given first name, and picks that item. */
	private static void pickArea(Activity a, String first) {
		a.findViewById(R.id.area_name).performClick();
		// The area chooser is the latest alert dialog: item 0 is checked and picked, and its name
		// must then fill the area field.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(first, d.getListView().getAdapter().getItem(0).toString());
		shadowOf(d).clickOnItem(0);
		assertEquals(first, ((EditText) a.findViewById(R.id.et_report_area)).getText().toString());
	}

	@Test
	public void j27ReportsAFaultInATown() {
		// The screen is built with an empty intent and without any login.
		ReportInfoActivity a = Robolectric.buildActivity(ReportInfoActivity.class, new Intent()).setup().get();
		a.findViewById(R.id.tv_link_id).performClick();
		AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
		// The link opens a tips dialog showing the report_tip string, and confirming it returns to
		// the form.
		assertEquals(a.getString(R.string.report_tip), shadowOf(tips).getMessage().toString());
		tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The form stays hidden until the checkbox is tapped.
		assertEquals(View.GONE, a.findViewById(R.id.ll_report_id).getVisibility());
		a.findViewById(R.id.cb_report_id).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_report_id).getVisibility());
		type(a, R.id.et_report_content, "整栋楼停电");
		a.findViewById(R.id.rb_town_id).performClick();
		// The two radio buttons exclude each other, and choosing town shows the town address
		// fields.
		assertFalse(((RadioButton) a.findViewById(R.id.rb_city_id)).isChecked());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_town).getVisibility());
		pickArea(a, "番禺区");
		type(a, R.id.et_report_name, "李四");
		type(a, R.id.et_report_phone, "13900001111");
		type(a, R.id.et_town_street, "石基镇");
		type(a, R.id.et_town_country, "前锋村");
		type(a, R.id.et_town_lane, "三巷");
		type(a, R.id.et_report_house_no, "8号");
		a.findViewById(R.id.commit_btn).performClick();
		// A successful submit finishes the screen, and the toast confirms the report was accepted.
		TestSupport.waitFor(a::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("报障已受理"));
	}

	@Test
	public void reportInputChecks() {
		// Each commit returns the message for the first missing item, so filling fields one at a
		// time walks the checks in order.
		ReportInfoActivity a = Robolectric.buildActivity(ReportInfoActivity.class, new Intent()).setup().get();
		a.findViewById(R.id.cb_report_id).performClick();
		assertEquals("请填写我要报障内容", commit(a));
		type(a, R.id.et_report_content, "停电");
		assertEquals("请选择区域", commit(a));
		pickArea(a, "白云区");
		assertEquals("请输入姓名", commit(a));
		type(a, R.id.et_report_name, "李四");
		assertEquals("请输入联系电话", commit(a));
		type(a, R.id.et_report_phone, "1390000111");
		// A ten-digit number is refused as an invalid mobile number.
		assertEquals("请输入正确的手机号码", commit(a));
		type(a, R.id.et_report_phone, "13900001111");
		assertEquals("请输入路/街/马路", commit(a));
		type(a, R.id.et_city_road, "机场路");
		assertEquals("请输入门牌号码", commit(a));
		// a city area does not count once the town button is checked
		a.findViewById(R.id.rb_town_id).performClick();
		// The area must be picked again, from the town list, before the town fields are checked.
		assertEquals("请选择区域", commit(a));
		pickArea(a, "番禺区");
		assertEquals("请输入镇/街道", commit(a));
		type(a, R.id.et_town_street, "石基镇");
		assertEquals("请输入村", commit(a));
		type(a, R.id.et_town_country, "前锋村");
		assertEquals("请输入社/队/街/路/巷", commit(a));
		type(a, R.id.et_town_lane, "三巷");
		// The house number is the last check on both paths, and the form is never submitted, so
		// the screen stays open.
		assertEquals("请输入门牌号码", commit(a));
		assertFalse(a.isFinishing());
	}

	@Test
	public void oldReportInfoOpensAndGoesBack() {
		OldReportInfoActivity a = Robolectric.buildActivity(OldReportInfoActivity.class, new Intent()).setup().get();
		// The title shows the report_info string resource.
		assertEquals(a.getString(R.string.report_info), ((TextView) a.findViewById(R.id.tv_title_id)).getText().toString());
		a.findViewById(R.id.ll_back_id).performClick();
		// Back finishes the screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void j28ListsTheAccountsApplicationsAndShowsTheSteps() {
		TestSupport.login("13800000001", "abc123");
		QueryScheduleActivity qs = Robolectric.buildActivity(QueryScheduleActivity.class, new Intent()).setup().get();
		ListView list = qs.findViewById(R.id.business_list);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// This account has two applications.
		assertEquals(2, list.getAdapter().getCount());
		// getView with a null convertView builds a fresh row for position 1 without relying on
		// rows laid out on screen.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("BZ202405080001", ((TextView) row.findViewById(R.id.tv_code)).getText().toString());
		assertEquals("增加用电容量", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
		assertEquals("现场勘查", ((TextView) row.findViewById(R.id.tv_sign_type)).getText().toString());
		// Clicking the row starts the detail screen with the application number as the bzbh extra.
		list.performItemClick(row, 1, 1);
		Intent next = shadowOf(qs).getNextStartedActivity();
		assertEquals(QueryScheduleDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("BZ202405080001", next.getStringExtra("bzbh"));

		QueryScheduleDetailActivity qsd = Robolectric.buildActivity(QueryScheduleDetailActivity.class, next).setup().get();
		ListView steps = qsd.findViewById(R.id.business_detail_list);
		TestSupport.waitFor(() -> steps.getAdapter() != null);
		// The detail header shows the application number, the applicant's name and phone, and two
		// progress steps below.
		assertEquals("BZ202405080001", ((TextView) qsd.findViewById(R.id.code_id)).getText().toString());
		assertEquals("张伟", ((TextView) qsd.findViewById(R.id.name_id)).getText().toString());
		assertEquals("13800000001", ((TextView) qsd.findViewById(R.id.phone_id)).getText().toString());
		assertEquals(2, steps.getAdapter().getCount());
		View step = steps.getAdapter().getView(1, null, steps);
		assertEquals("现场勘查", ((TextView) step.findViewById(R.id.tv_type)).getText().toString());
	}

	@Test
	public void progressErrorPaths() {
		TestSupport.login("13800000002", "abc456");
		QueryScheduleActivity qs = Robolectric.buildActivity(QueryScheduleActivity.class, new Intent()).setup().get();
		// An account without applications gets a toast, and the list never receives an adapter.
		TestSupport.waitFor(() -> "该帐号没有进度查询".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, ((ListView) qs.findViewById(R.id.business_list)).getAdapter());

		// With the backend stopped, the detail request fails: the screen toasts and still sets an
		// empty adapter.
		backend.stop();
		QueryScheduleDetailActivity qsd = Robolectric.buildActivity(QueryScheduleDetailActivity.class,
				new Intent().putExtra("bzbh", "BZ202405080001")).setup().get();
		TestSupport.waitFor(() -> "没拿到数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) qsd.findViewById(R.id.business_detail_list)).getAdapter().getCount());
	}
}
